package anniversary.photo.frame.editor.utils;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import anniversary.photo.frame.editor.fragment.OverlayFragment;

public class OverlayUtils {
    public static final String TAG = "overlay";

    /**
     * The overlay fragment the activity shows under TAG, or null when there is none.
     */
    public static OverlayFragment getOverlay(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        return (OverlayFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(TAG);
    }
}
