/*
 * Collects image file paths from one directory into a shared static list, alongside the title and
 * store link used when sharing.
 */
package magic.movement.x_rayclothscannerprank.b;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class ImageScanner {
    public static String appTitle = "Body Scanner";
    public static String appName = "Body Scanner";
    public static String appUrl = "https://play.google.com/store/apps/details?id=com.example.app";

    public static ArrayList<String> imagePaths = new ArrayList<String>();

    /**
     * Scans only direct children, last to first, and appends paths over 1024 bytes whose text
     * contains .jpg, .png or .jpeg anywhere. The list is never cleared, so repeat calls add
     * duplicates, and a null listFiles result adds nothing.
     */
    public static void collectImages(File file) {
        File[] arrayFiles = file.listFiles();
        if (arrayFiles != null) {
            for (int i = arrayFiles.length-1; i >= 0; i--) {
                String path = arrayFiles[i].toString();
                File f = new File(path);
                Log.d("" + f.length() , "" + f.length());
                if (f.length()>1024) {
                    if (f.toString().contains(".jpg") || f.toString().contains(".png") || f.toString().contains(".jpeg")) {
                        imagePaths.add(path);
                    }
                }
            }
        }
    }
}
