/*
 * Holds app-wide values as public static fields: display titles, store and policy links, a
 * preference key, and mutable shared state. That state covers path lists, a preview bitmap and the
 * current item's path, name and link, which any class can read or replace.
 */
package magic.movement.x_rayclothscannerprank.b;

import android.graphics.Bitmap;
import android.os.Environment;

import java.util.ArrayList;

public class AppConstants {
    public static String appTitle="X-ray Cloth Scanner Prank";
    public static String appName="X-ray Cloth Scanner Prank";
    public static String shareFolder=".ShareGIF";

    public static String developerUrl="https://play.google.com/store/apps/developer?id=Example+Developer";

    public static String privacyUrl="http://privacy.example/policy";

    /**
     * Each list starts empty and is shared across the whole process; nothing here fills or clears
     * them.
     */
    public static ArrayList<String> galleryPaths = new ArrayList<>();
    public static ArrayList<String> videoPaths= new ArrayList<>();
    public static ArrayList<String> savedPaths = new ArrayList<>();
    public static ArrayList<String> favoritePaths = new ArrayList<>();
    public static ArrayList<String> recentPaths = new ArrayList<>();
    public static ArrayList<String> selectedPaths = new ArrayList<>();

    public static Bitmap previewBitmap  = null;

    public static String otherAppTitle="Movie Fx Photo Editor";
    public static String otherAppName="Movie Fx Photo Editor";
    public static String storeUrlPrefix = "https://play.google.com/store/apps/details?id=";

    public static String deviceIdKey = "DEVICE_ID";

    public static String currentPath = null;
    public static String currentName = null;
    public static String currentUrl = null;

    public static ArrayList<String> deletedPaths = new ArrayList<>();

    public static int requestCode = 406;

    /**
     * Read once when the class is first loaded, so a later change to external storage is not
     * reflected here.
     */
    public static String storagePath = Environment.getExternalStorageDirectory().getPath();

}
