/*
 * Rebuilds the creations gallery on every create. It scans the app's folder under the storage path
 * into the scanner's static path list, then gives that list to the grid's adapter. Returning to
 * the screen rescans the folder, so files added or removed since the last visit show up.
 */
package magic.movement.x_rayclothscannerprank.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import java.io.File;

import magic.movement.x_rayclothscannerprank.R;
import magic.movement.x_rayclothscannerprank.b.AppConstants;
import magic.movement.x_rayclothscannerprank.b.ImageScanner;
import magic.movement.x_rayclothscannerprank.c.GalleryAdapter;

/**
 * Grid of the images saved in the creations folder.
 */
public class MyCreation extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        // collectImages appends, so the list is emptied before each scan.
        ImageScanner.imagePaths.clear();
        // The folder is the storage path plus the app name, the same folder the gallery test
        // writes into; which files count as images is up to the scanner.
        ImageScanner.collectImages(new File(AppConstants.storagePath + "/" + ImageScanner.appName));
        GridView gridView = (GridView) findViewById(R.id.gridGallery);
        // The adapter gets the static list the scan just filled, not a list built here.
        gridView.setAdapter(new GalleryAdapter(this, ImageScanner.imagePaths));
    }
}
