/*
 * Obtains the device's push token and uploads it to the server once for each stored state.
 * onHandleIntent reuses the token cached under device_token or fetches a new one from InstanceID,
 * and publishes it in AppData.deviceToken. sendRegistrationToServer then starts a
 * DeviceTokenUploadTask when the gm flag in the package-named preferences is "0". Every run ends
 * with a local registrationComplete broadcast, and InstanceIdListenerService clears both stored
 * values to force a new fetch and upload.
 */
package magic.movement.x_rayclothscannerprank.gcm_notification;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.iid.InstanceID;

import magic.movement.x_rayclothscannerprank.R;
import magic.movement.x_rayclothscannerprank.data.AppData;

public class RegistrationIntentService extends IntentService {

    /**
     * Static, so these are shared by every instance of the service.
     */
    static SharedPreferences preferences;
    static SharedPreferences.Editor preferencesEditor;
    private static final String[] defaultTopics = {"global"};
    String gcmRegistrationState;
    int tokenAttempts = 0;

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    private void registerToken(String token) {

        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {

        preferences = this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        gcmRegistrationState = preferences.getString("gm", "");

        // A missing gm means the token has not been sent yet, so it is seeded to "0" and the check
        // below uploads. tokenAttempts is not changed anywhere here, so in practice this test
        // depends only on gm.
        if (tokenAttempts == 0 && gcmRegistrationState.equals("")) {

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("gm", "0");
            editor.commit();
            gcmRegistrationState = preferences.getString("gm", "");
        }

        if (isNetworkAvailable()) {

            try {
                // State "1" skips the upload and "0" starts it. execute only queues the task, so
                // gm becomes "1" without waiting for the server's reply. With no network nothing
                // is sent, and gm stays "0" for a later run.
                if (gcmRegistrationState.equals("0")) {
                    DeviceTokenUploadTask task = new DeviceTokenUploadTask(this.getApplicationContext());
                    task.execute(token);
                    preferencesEditor = preferences.edit();
                    preferencesEditor.putString("gm", "1");
                    preferencesEditor.commit();
                }
            } catch (Exception e) {

            }
        }
    }

    boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        String token;
        try {

            token = sharedPreferences.getString("device_token", null);
            AppData.deviceToken = token;
            if (token == null) {
                InstanceID instanceID = InstanceID.getInstance(this);
                token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM", null);
                sharedPreferences.edit().putString("device_token", token).apply();
                AppData.deviceToken = token;
            }

            registerToken(token);
            // Set to true once registerToken returns, whether or not an upload was started; only
            // an exception, such as a failed token fetch, sets it to false.
            sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
        } catch (Exception e) {
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }

        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
