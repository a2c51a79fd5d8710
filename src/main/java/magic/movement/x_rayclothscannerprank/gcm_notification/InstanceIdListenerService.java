package magic.movement.x_rayclothscannerprank.gcm_notification;

import android.content.Intent;

public class InstanceIdListenerService extends com.google.android.gms.iid.b {

    @Override
    public void b() {
        // Run the registration again so the server gets the device token.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
