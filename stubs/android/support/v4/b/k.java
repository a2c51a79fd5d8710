// Stand-in for the support library's wakeful broadcast receiver: holds a wake lock while the started service works.
package android.support.v4.b;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

public abstract class k extends BroadcastReceiver {
    private static final String EXTRA_WAKE_ID = "wakeful_receiver.wake_id";
    private static final SparseArray<PowerManager.WakeLock> locks = new SparseArray<PowerManager.WakeLock>();
    private static int nextId = 1;

    public static ComponentName a(Context context, Intent intent) {
        synchronized (locks) {
            int id = nextId++;
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakeful:" + id);
            lock.setReferenceCounted(false);
            lock.acquire(60 * 1000);
            locks.put(id, lock);
            intent.putExtra(EXTRA_WAKE_ID, id);
            ComponentName started = context.startService(intent);
            if (started == null) {
                // No service will release it.
                lock.release();
                locks.remove(id);
            }
            return started;
        }
    }

    public static boolean a(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_ID, 0);
        if (id == 0) {
            return false;
        }
        synchronized (locks) {
            PowerManager.WakeLock lock = locks.get(id);
            if (lock == null) {
                return false;
            }
            lock.release();
            locks.remove(id);
            return true;
        }
    }
}
