/*
 * Sizes bitmaps so that several loaded at once fit in a share of the app's heap.
 */
package anniversary.photo.frame.editor.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ImageUtils {

    /**
     * Largest side, in pixels, that imageCount ARGB_8888 bitmaps may have together within a quarter
     * of the app's heap, and never more than maxSize.
     */
    public static int calculateMaxSize(Context context, int imageCount, float maxSize) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // imageCount must be at least 1; a value of 0 throws ArithmeticException from the long
        // division.
        long budget = activityManager.getMemoryClass() * 1024L * 1024L / 4 / imageCount;
        // Bytes become pixels at 4 bytes each, then the side of a square: a 256 MB heap and 4
        // images give 16 MB each, 4,194,304 pixels, and a side of 2048.
        int side = (int) Math.sqrt(budget / 4.0);
        return (int) Math.min(maxSize, side);
    }
}
