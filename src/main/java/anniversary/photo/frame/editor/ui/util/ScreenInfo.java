/*
 * Takes a snapshot of the display size when init runs and keeps it in static fields, so code with
 * no context at hand can read it. Every field reads 0 before init, and the values stay unchanged
 * after a rotation until init runs again.
 */
package anniversary.photo.frame.editor.ui.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, filled by init (NoTitleActivity.onCreate). width/height are the same
 * values as screenWidth/screenHeight; screenSize is the long side.
 */
public class ScreenInfo {
    public static int screenWidth;
    public static int screenHeight;
    public static int screenSize;
    public static int width;
    public static int height;

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = width = metrics.widthPixels;
        screenHeight = height = metrics.heightPixels;
        // The long side stays the same in either orientation, e.g. 2340 for a 1080x2340 portrait
        // screen.
        screenSize = Math.max(screenWidth, screenHeight);
    }
}
