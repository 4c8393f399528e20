/*
 * Walks a view tree depth first, releasing children before their parent clears its child list.
 */
package core.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Frees a view tree that is being torn down: drawables let go of their views and groups drop
 * their children. A null view is ignored.
 */
public class ViewUtils {

    public static void releaseView(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            // Clearing the callback stops the drawable holding a reference back to the view.
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are released first, while the group still holds them.
                releaseView(group.getChildAt(i));
            }
            // AdapterView throws UnsupportedOperationException from removeAllViews, so its
            // children stay and are left to its adapter.
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }
}
