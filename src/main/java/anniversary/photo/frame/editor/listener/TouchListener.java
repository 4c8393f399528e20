/*
 * Gets both the tapped view and the MotionEvent, so a receiver can read where the touch happened.
 */
package anniversary.photo.frame.editor.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Called once per tap on a view wired with AppUtils.setTouchListener.
 */
public interface TouchListener {
    void onTouch(View view, MotionEvent event);
}
