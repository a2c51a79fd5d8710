/*
 * Receives push broadcasts and forwards each one, retargeted at GCMNotificationIntentService,
 * through startWakefulService so the device stays awake until the service finishes handling it;
 * the result code is set to RESULT_OK for an ordered broadcast.
 */
package magic.movement.x_rayclothscannerprank.gcm_notification;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(),
                GCMNotificationIntentService.class.getName());
        // Hand the intent over to the notification service.
        startWakefulService(context, (intent.setComponent(comp)));
        setResultCode(Activity.RESULT_OK);
    }
}
