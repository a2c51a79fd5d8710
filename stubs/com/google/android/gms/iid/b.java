// Stand-in for the push service's instance id listener service: calls b() on a token-refresh start.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class b extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.android.gms.iid.InstanceID".equals(intent.getAction())) {
            b();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void b() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
