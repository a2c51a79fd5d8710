package magic.movement.x_rayclothscannerprank.gcm_notification;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.iid.InstanceIDListenerService;

public class InstanceIdListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        // The stored token is stale: drop it and the sent flag, so the registration fetches a
        // new token and the server gets it.
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("device_token").apply();
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().remove("gm").apply();
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
