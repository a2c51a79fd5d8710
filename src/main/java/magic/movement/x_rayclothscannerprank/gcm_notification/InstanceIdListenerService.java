package magic.movement.x_rayclothscannerprank.gcm_notification;

import android.content.Intent;
import android.preference.PreferenceManager;

public class InstanceIdListenerService extends com.google.android.gms.iid.b {

    @Override
    public void b() {
        // The stored token is stale: drop it and the sent flag, so the registration fetches a
        // new token and the server gets it.
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("device_token").apply();
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().remove("gm").apply();
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
