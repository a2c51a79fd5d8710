/*
 * Starts the activity that the manifest marks as launcher, using Robolectric while a local HTTP
 * server serves the stubs/data folder. It waits for the fetched list, the grid and the ad button,
 * then prints the button labels, every list row, every grid cell, and whether the ad button is
 * shown.
 */
package magic.movement.x_rayclothscannerprank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.BackendServer;

/**
 * The README's start command, not a test: launches the manifest's launcher activity as a user
 * opens the app, with the backend stand-in serving stubs/data, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Joins the text of every TextView under a view, depth first, with no separators; any other
     * leaf adds nothing.
     */
    private static String words(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        String words = "";
        // The instanceof check in the loop condition skips the loop for a view that is not a
        // group.
        for (int n = 0; view instanceof ViewGroup && n < ((ViewGroup) view).getChildCount(); n++) {
            words += words(((ViewGroup) view).getChildAt(n));
        }
        return words;
    }

    @Test
    public void start() throws Exception {
        // A relative path, so Java resolves it against the working directory the run starts from.
        HttpServer server = BackendServer.start(new File("stubs/data"));
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent's component, and setup takes the activity through
        // create, start and resume.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        final ViewGroup list = (ViewGroup) screen.findViewById(R.id.more_Apps);
        final GridView grid = (GridView) screen.findViewById(R.id.grid_More_Apps);
        final View ad = screen.findViewById(R.id.ivAd);
        // The result is ignored: after ten seconds printing goes ahead with whatever has loaded.
        Backend.waitUntil(() -> list.getChildCount() > 0 && grid.getAdapter() != null && ad.getVisibility() == View.VISIBLE);
        // The server stops before printing, since everything printed is already on screen.
        server.stop(0);

        System.out.println("Started " + screen.getClass().getName());
        for (int id : new int[]{R.id.llStart, R.id.llMycreation, R.id.llMore, R.id.textPrivecyPolicy}) {
            System.out.println("Button: " + words(screen.findViewById(id)));
        }
        for (int n = 0; n < list.getChildCount(); n++) {
            System.out.println("List: " + words(list.getChildAt(n)));
        }
        // The null check lets this loop print no grid rows if the wait timed out before an adapter
        // was set.
        for (int n = 0; grid.getAdapter() != null && n < grid.getAdapter().getCount(); n++) {
            System.out.println("Grid: " + words(grid.getAdapter().getView(n, null, grid)));
        }
        System.out.println("Ad button shown: " + (ad.getVisibility() == View.VISIBLE));
    }
}
