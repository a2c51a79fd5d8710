/*
 * Drives Splash under Robolectric with no server running. It covers the first screen, the start,
 * privacy, share and rate actions, the back key and the exit confirmation. Nothing can be fetched
 * here, so acLink and privacyLink keep the null setUp gives them unless a test sets them. setUp
 * clears them because other tests in the same process may have filled them.
 */
package magic.movement.x_rayclothscannerprank.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.wunderlist.slidinglayer.SlidingLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import magic.movement.x_rayclothscannerprank.R;
import magic.movement.x_rayclothscannerprank.b.AppConstants;
import magic.movement.x_rayclothscannerprank.data.AppData;
import magic.movement.x_rayclothscannerprank.gcm_notification.RegistrationIntentService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private Splash splash;

    @Before
    public void setUp() {
        AppData.acLink = null;
        AppData.privacyLink = null;
        splash = Robolectric.buildActivity(Splash.class).setup().get();
    }

    /**
     * Pops the next started intent, so each call sees a later one, and null once none remain.
     */
    private Intent nextStarted() {
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Opens the popup through the menu view, then passes the chosen item to the popup's own click
     * listener.
     */
    private void pickFromMenu(int itemId) {
        splash.findViewById(R.id.menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    @Test
    public void startScreenOpensWithItsButtonsAndStartsRegistration() {
        assertEquals("Start", ((TextView) ((ViewGroup) splash.findViewById(R.id.llStart)).getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.linearSlidingLayer).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.banner_layout).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.ivAd).getVisibility());
        // Creating Splash also starts the registration service.
        assertEquals(RegistrationIntentService.class.getName(),
                shadowOf(splash).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void startOpensTheMainScreen() {
        splash.findViewById(R.id.llStart).performClick();
        Intent intent = nextStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The main screen's first content child shows the app name.
        assertEquals(splash.getString(R.string.app_name), ((TextView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }

    @Test
    public void privacyPolicyOpensThePrivacyPage() {
        splash.findViewById(R.id.textPrivecyPolicy).performClick();
        // While neither link is known, the click only shows the offline toast and starts nothing.
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        AppData.acLink = "https://play.google.com/store/apps/developer?id=Example";
        AppData.privacyLink = "http://privacy.example/fetched";
        splash.findViewById(R.id.textPrivecyPolicy).performClick();
        Intent intent = nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(AppData.privacyLink, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // WebActivity reads privacyLink only when it is created, so a new page built after
        // clearing it falls back to the built-in address.
        AppData.privacyLink = null;
        page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(AppConstants.privacyUrl, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void menuShareAsksForStorageThenSharesTheBanner() {
        // Without the storage permission, share asks for READ_EXTERNAL_STORAGE with request code
        // 1011 and shares nothing.
        pickFromMenu(R.id.share);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1011, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Clearing here makes the chooser check below see only the second try's intent.
        shadowOf(splash).clearNextStartedActivities();

        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pickFromMenu(R.id.share);
        // With the permission granted, the banner is written to image.png in the external cache
        // directory and shared from there.
        File image = new File(splash.getExternalCacheDir(), "image.png");
        assertTrue(image.length() > 0);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(image), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rateOpensThisAppsStorePageOrSaysThereIsNoStore() {
        pickFromMenu(R.id.rate);
        // Rate opens the market URI built from this package's id.
        assertEquals(Uri.parse("market://details?id=magic.movement.x_rayclothscannerprank"), nextStarted().getData());

        // With activity checks on, an intent that no installed activity handles fails to start,
        // and Splash answers with this toast.
        shadowOf(splash.getApplication()).checkActivities(true);
        pickFromMenu(R.id.rate);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sends both key-down and key-up, as a real back press does.
     */
    private void pressBack() {
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backClosesTheOpenLayerElseExitAsksAndItsYesFinishesSplash() {
        SlidingLayer layer = (SlidingLayer) splash.findViewById(R.id.slidingLayer1);
        // A click opens the layer, so the first back has something to close.
        layer.performClick();
        assertTrue(layer.isOpened());
        pressBack();
        assertFalse(layer.isOpened());
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());

        // With the layer closed, back asks for confirmation through ExitActivity, started for a
        // result.
        pressBack();
        ShadowActivity.IntentForResult asked = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), asked.intent.getComponent().getClassName());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, asked.intent).setup().get();
        exit.findViewById(R.id.btnYes).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        assertTrue(exit.isFinishing());
        // Passing RESULT_OK back to Splash is what finishes it.
        shadowOf(splash).receiveResult(asked.intent, shadowOf(exit).getResultCode(), null);
        assertTrue(splash.isFinishing());
    }
}
