package magic.movement.x_rayclothscannerprank.gcm_notification;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.b.k;

public class GcmBroadcastReceiver extends k {
    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(),
                GCMNotificationIntentService.class.getName());
        // Hand the intent over to the notification service.
        a(context, (intent.setComponent(comp)));
        setResultCode(Activity.RESULT_OK);
    }
}
