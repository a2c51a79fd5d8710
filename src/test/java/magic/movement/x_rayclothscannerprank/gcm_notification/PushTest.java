/*
 * Tests push registration and incoming pushes. The registration service stores a token in the
 * default preferences, and Splash's receiver picks the token up and uploads it to the server. A
 * received push becomes a notification only when it has a play link, an icon and an app name.
 * Services are built with Robolectric and onHandleIntent is called directly, so their work runs on
 * the test thread.
 */
package magic.movement.x_rayclothscannerprank.gcm_notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import magic.movement.x_rayclothscannerprank.Backend;
import magic.movement.x_rayclothscannerprank.activity.Splash;
import magic.movement.x_rayclothscannerprank.data.AppData;

import static magic.movement.x_rayclothscannerprank.Backend.waitUntil;
import static magic.movement.x_rayclothscannerprank.Backend.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public Backend.Server backend = new Backend.Server();
    private final Application app = RuntimeEnvironment.getApplication();

    /** The library keeps one instance a process, which would hand an earlier test's application on. */
    @Before
    public void freshLocalBroadcasts() throws Exception {
        // Reading the field by its name ties this test to the support library's private field
        // mInstance.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void register(Intent intent) {
        // Builds and creates the service, then runs its handler here instead of on the service's
        // own worker thread.
        Robolectric.buildService(RegistrationIntentService.class, intent).create().get().onHandleIntent(intent);
    }

    @Test
    public void registrationUploadsTheTokenOnceSplashTakesItAndARefreshUploadsANewOne() throws Exception {
        AppData.deviceToken = null;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Splash started the registration service while it was created; its intent is reused here.
        Intent registration = shadowOf(splash).getNextStartedService();
        register(registration);
        // The service sets the token itself too: clear it, so that only Splash's receiver sets it.
        AppData.deviceToken = null;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        String token = preferences.getString("device_token", null);
        assertNotNull(token);
        assertTrue(preferences.getBoolean("sentTokenToServer", false));
        assertEquals("1", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("gm", ""));
        final File stored = new File(backend.getRoot(), "liveok/service/storeGCM/magic_movement_app");
        // The upload arrives as a file at this path under the server root; the test waits for the
        // file and for Splash's receiver to set the token.
        assertTrue(waitUntil(() -> stored.exists() && AppData.deviceToken != null));
        assertEquals(token, AppData.deviceToken);
        List<String> posts = Files.readAllLines(stored.toPath());
        // The server keeps one line per post, so one line means exactly one upload.
        assertEquals(1, posts.size());
        JSONObject post = new JSONObject(posts.get(0));
        assertEquals(AppData.appId, post.getString("app_id"));
        assertEquals(token, post.getString("device_token"));

        // A token-refresh intent to the listener service starts registration again.
        Intent refresh = new Intent("com.google.android.gms.iid.InstanceID");
        Robolectric.buildService(InstanceIdListenerService.class, refresh).create().startCommand(0, 1);
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), again.getComponent().getClassName());
        register(again);
        assertTrue(waitUntil(() -> Files.readAllLines(stored.toPath()).size() == 2));
        String fresh = preferences.getString("device_token", null);
        // Refreshing issues a new token, and that new token is the one uploaded.
        assertNotEquals(token, fresh);
        assertEquals(fresh, new JSONObject(Files.readAllLines(stored.toPath()).get(1)).getString("device_token"));
    }

    /**
     * Broadcasts an incoming push and idles the main looper so that the receiver runs and starts
     * the notification service. It then runs that service's handler directly and returns the
     * intent the receiver handed over.
     */
    private Intent push(String playLink, String icon, String appName) {
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("play_link", playLink).putExtra("icon", icon)
                .putExtra("app_name", appName).putExtra("message", "Try it"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent handed = shadowOf(app).getNextStartedService();
        assertEquals(GCMNotificationIntentService.class.getName(), handed.getComponent().getClassName());
        Robolectric.buildService(GCMNotificationIntentService.class, handed).create().get().onHandleIntent(handed);
        return handed;
    }

    @Test
    public void pushPostsANotificationThatOpensItsPlayLinkOnlyWhenComplete() throws Exception {
        // The icon URL's path matches this file under the server root, so the notification can
        // fetch the icon.
        writeImage(new File(backend.getRoot(), "liveok/images/icon/app.png"), 8);
        String icon = "http://ads.example/liveok/images/icon/app.png";
        push("https://play.google.com/store/apps/details?id=pushed", icon, "Pushed App");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=pushed"), tap.getData());

        // Each of these pushes lacks one of link, icon or name, and none of them adds a
        // notification: the count stays 1.
        push(null, icon, "Pushed App");
        push("https://play.google.com/store/apps/details?id=pushed", null, "Pushed App");
        push("https://play.google.com/store/apps/details?id=pushed", icon, null);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
