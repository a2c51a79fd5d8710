/*
 * Tests the creations gallery from start to finish. The test writes images of known sizes and
 * files that must be skipped into the folder the gallery scans, then opens the gallery from
 * Splash's button. It then checks each cell's preview, share and delete actions. writeImage makes
 * square images, so the preview bitmap's width tells which file a cell shows. That is how the test
 * checks that a recycled cell is bound to its new path.
 */
package magic.movement.x_rayclothscannerprank.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import magic.movement.x_rayclothscannerprank.R;
import magic.movement.x_rayclothscannerprank.b.AppConstants;
import magic.movement.x_rayclothscannerprank.b.ImageScanner;

import static magic.movement.x_rayclothscannerprank.Backend.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    /**
     * Taps the cell's image and returns the width of the bitmap in the dialog that opens: 40 for
     * wide.png, 30 for narrow.jpg.
     */
    private int shownWidth(View cell) {
        cell.findViewById(R.id.imgIcon).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        return ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.imgDisplay)).getDrawable()).getBitmap().getWidth();
    }

    /**
     * Confirms the delete, then idles the main looper so that work the delete posted has run
     * before any count is read.
     */
    private void delete(View cell) {
        cell.findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myCreationListsTheSavedImagesShowsSharesAndDeletesThem() throws Exception {
        File folder = new File(AppConstants.storagePath + "/" + ImageScanner.appName);
        File wide = writeImage(new File(folder, "wide.png"), 40);
        File narrow = writeImage(new File(folder, "narrow.jpg"), 30);
        writeImage(new File(folder, "tiny.png"), 4);
        Files.write(new File(folder, "notes.txt").toPath(), new byte[2048]);

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.llMycreation).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyCreation.class.getName(), intent.getComponent().getClassName());
        MyCreation creation = Robolectric.buildActivity(MyCreation.class, intent).setup().get();
        GridView grid = (GridView) creation.findViewById(R.id.gridGallery);
        ListAdapter adapter = grid.getAdapter();
        // Two of the four files are listed: the 4-pixel PNG and the text file are left out.
        assertEquals(2, adapter.getCount());
        // Positions are looked up because nothing here fixes the order the scanner returns paths
        // in.
        int first = ImageScanner.imagePaths.indexOf(wide.getPath());
        int second = ImageScanner.imagePaths.indexOf(narrow.getPath());
        assertTrue(first >= 0 && second >= 0);

        View cell = adapter.getView(first, null, grid);
        assertEquals(40, shownWidth(cell));
        // Passing the first cell as convertView checks that the adapter rebinds a reused view to
        // the new image.
        View recycled = adapter.getView(second, cell, grid);
        assertEquals(30, shownWidth(recycled));

        recycled.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(creation).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose stream is narrow.jpg's file URI.
        assertEquals(Uri.fromFile(narrow), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        delete(recycled);
        assertFalse(narrow.exists());
        // The count drops at once, so the adapter sees the deletion without a rescan.
        assertEquals(1, adapter.getCount());
        delete(adapter.getView(0, null, grid));
        assertFalse(wide.exists());
        assertEquals(0, adapter.getCount());
        // Deleting the last image empties the grid and shows this toast.
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }
}
