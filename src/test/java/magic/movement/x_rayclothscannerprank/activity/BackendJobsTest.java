/*
 * Tests Splash's network jobs against a local HTTP server rooted at a temporary folder. Each test
 * writes the JSON the server should answer with, under paths matching the service requests. The
 * tests cover the more-apps list and grid, the house-ad button and its banner dialog, the
 * more-apps link before and after it is fetched, and the offline case. AppData's links and ads and
 * Splash.adIndex are static and outlive an activity, so setUp clears them first; otherwise an
 * earlier test's link or ad position would leak into the next.
 */
package magic.movement.x_rayclothscannerprank.activity;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import magic.movement.x_rayclothscannerprank.Backend;
import magic.movement.x_rayclothscannerprank.R;
import magic.movement.x_rayclothscannerprank.data.AppData;

import static magic.movement.x_rayclothscannerprank.Backend.settle;
import static magic.movement.x_rayclothscannerprank.Backend.waitUntil;
import static magic.movement.x_rayclothscannerprank.Backend.write;
import static magic.movement.x_rayclothscannerprank.Backend.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that ask the backend, against its stand-in serving data each test writes. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    /**
     * Relative paths under the server's data folder, matching the requests the app makes for its
     * app list and ads.
     */
    private static final String APPS = "liveok/service/app_link/spalsh1_magicmovement/" + AppData.appId;
    private static final String ADS = "liveok/service/ads/" + AppData.appId;
    private static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=Test";

    @Rule
    public Backend.Server backend = new Backend.Server();
    private File data;

    @Before
    public void setUp() throws Exception {
        AppData.acLink = null;
        AppData.privacyLink = null;
        AppData.adStatus = null;
        AppData.adList.clear();
        // The ad position is static as well, so without this reset a test could start at a
        // leftover index.
        Splash.adIndex = 0;
        data = backend.getRoot();
    }

    /**
     * Writes count apps named App 0 upward, with store links ending app0 upward, plus the
     * developer and privacy links.
     */
    private void writeApps(int count) throws Exception {
        JSONArray apps = new JSONArray();
        for (int n = 0; n < count; n++) {
            apps.put(new JSONObject().put("application_name", "App " + n)
                    .put("application_link", "https://play.google.com/store/apps/details?id=app" + n)
                    .put("icon_link", "http://ads.example/icons/" + n + ".png"));
        }
        write(data, APPS, new JSONObject().put("ac_link", DEVELOPER)
                .put("privacy_link", "http://privacy.example/p").put("data", apps).toString());
    }

    /**
     * One ad entry with a main link and banner and five numbered link and banner pairs set empty;
     * a caller overrides only the pairs it needs.
     */
    private static JSONObject ad(String link, String banner) throws Exception {
        JSONObject ad = new JSONObject().put("ads_link", link).put("ads_name", "Ad").put("banner", banner);
        for (int n = 1; n <= 5; n++) {
            ad.put("ads_link" + n, "").put("banner" + n, "");
        }
        return ad;
    }

    @Test
    public void moreAppsFillsTheListWithTheFirstTenAndTheGridFromTheFifth() throws Exception {
        // Twelve apps: the list gets App 0 to App 9 (10 rows) and the grid gets App 4 to App 11 (8
        // cells), so App 4 to App 9 appear in both.
        writeApps(12);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        final ViewGroup list = (ViewGroup) splash.findViewById(R.id.more_Apps);
        final GridView grid = (GridView) splash.findViewById(R.id.grid_More_Apps);
        assertTrue(waitUntil(() -> list.getChildCount() > 0 && grid.getAdapter() != null));

        assertEquals(DEVELOPER, AppData.acLink);
        assertEquals(10, list.getChildCount());
        assertEquals("App 9", ((TextView) list.getChildAt(9).findViewById(R.id.txtname)).getText().toString());
        assertEquals(8, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("App 4", ((TextView) cell.findViewById(R.id.txtname)).getText().toString());

        // Row 2 is App 2, so its card opens the app2 store link.
        list.getChildAt(2).findViewById(R.id.cvApp).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=app2"), shadowOf(splash).getNextStartedActivity().getData());
        // Grid position 1 is App 5, since the grid begins at App 4.
        grid.performItemClick(cell, 1, 1);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=app5"), shadowOf(splash).getNextStartedActivity().getData());
    }

    @Test
    public void houseAdsShowTheButtonAndItsDialogOpensTheBannersLink() throws Exception {
        JSONObject first = ad("https://ads.example/first", "one.png")
                .put("ads_link1", "https://ads.example/second").put("banner1", "two.png")
                .put("ads_link2", "https://ads.example/no-banner")
                .put("banner3", "no-link.png");
        write(data, ADS, new JSONObject().put("status", "true").put("data", new JSONArray().put(first)).toString());
        // Only this banner is on the server; one.png is not, so the loaded banner and the link it
        // opens come from pair one.
        writeImage(new File(data, "liveok/images/banner/two.png"), 20);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        final View adButton = splash.findViewById(R.id.ivAd);
        assertTrue(waitUntil(() -> adButton.getVisibility() == View.VISIBLE));
        // Two entries remain: the main pair and pair one. Pair two has no banner and pair three no
        // link, so both are dropped.
        assertEquals(2, AppData.adList.size());

        adButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        final ImageView banner = (ImageView) dialog.findViewById(R.id.set_banner);
        assertTrue(waitUntil(() -> banner.getDrawable() != null));
        banner.performClick();
        assertEquals(Uri.parse("https://ads.example/second"), shadowOf(splash).getNextStartedActivity().getData());
        dialog.findViewById(R.id.ic_close).performClick();
        assertFalse(dialog.isShowing());

        // A later start with a shorter list begins again at its first ad.
        write(data, ADS, new JSONObject().put("status", "true").put("data", new JSONArray().put(ad("https://ads.example/only", "two.png"))).toString());
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The count falls from 2 to 1, so the fresh fetch replaces the ad list instead of adding
        // to it.
        assertTrue(waitUntil(() -> AppData.adList.size() == 1));
        splash.findViewById(R.id.ivAd).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void moreAppsButtonAndMenuOpenTheAcLinkOnceItIsKnown() throws Exception {
        // No app-list file is written, so acLink stays null through this first start.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Lets the failed fetch finish, so the null link is final and not just pending.
        settle();
        shadowOf(splash).clickMenuItem(R.id.more);
        splash.findViewById(R.id.llMore).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        // Neither the menu item nor the button started anything while the link was unknown.
        assertNull(shadowOf(splash).getNextStartedActivity());

        writeApps(1);
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        // A new Splash fetches again, now with the file present.
        assertTrue(waitUntil(() -> AppData.acLink != null));
        splash.findViewById(R.id.llMore).performClick();
        assertEquals(Uri.parse(DEVELOPER), shadowOf(splash).getNextStartedActivity().getData());
        shadowOf(splash).clickMenuItem(R.id.more);
        assertEquals(Uri.parse(DEVELOPER), shadowOf(splash).getNextStartedActivity().getData());
    }

    @Test
    public void offlineHidesTheMoreAppsAndAsksNothing() throws Exception {
        // The files are written so that an empty result shows nothing was requested, not that
        // nothing was there.
        writeApps(12);
        write(data, ADS, new JSONObject().put("status", "true").put("data", new JSONArray().put(ad("https://ads.example/a", "a.png"))).toString());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        settle();
        // Offline, the more-apps layer is hidden and the banner layout shown in its place.
        assertEquals(View.GONE, splash.findViewById(R.id.linearSlidingLayer).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.banner_layout).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.ivAd).getVisibility());
        assertNull(AppData.acLink);
        assertTrue(AppData.adList.isEmpty());
    }
}
