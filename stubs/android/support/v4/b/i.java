// Stand-in for the support library's local broadcast manager: in-process broadcasts delivered on the main thread.
package android.support.v4.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class i {
    private static i instance;

    private final Context appContext;
    private final List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
    private final List<IntentFilter> filters = new ArrayList<IntentFilter>();

    private i(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized i a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new i(app);
        }
        return instance;
    }

    public synchronized void a(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(receiver);
        filters.add(filter);
    }

    public synchronized boolean a(final Intent intent) {
        boolean matched = false;
        Handler main = new Handler(Looper.getMainLooper());
        for (int n = 0; n < receivers.size(); n++) {
            if (filters.get(n).match(appContext.getContentResolver(), intent, false, "i") >= 0) {
                final BroadcastReceiver receiver = receivers.get(n);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onReceive(appContext, intent);
                    }
                });
                matched = true;
            }
        }
        return matched;
    }
}
