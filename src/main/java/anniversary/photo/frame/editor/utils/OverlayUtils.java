/*
 * Looks up the overlay fragment by its shared tag, so a screen that added it under TAG can find it
 * again later.
 */
package anniversary.photo.frame.editor.utils;

import androidx.fragment.app.FragmentActivity;

import anniversary.photo.frame.editor.fragment.OverlayFragment;

public class OverlayUtils {
    public static final String TAG = "overlay";

    /**
     * The overlay fragment the activity shows under TAG, or null when there is none.
     */
    public static OverlayFragment getOverlay(FragmentActivity activity) {
        // A fragment of another class under the same tag would make this cast throw
        // ClassCastException.
        return (OverlayFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }
}
