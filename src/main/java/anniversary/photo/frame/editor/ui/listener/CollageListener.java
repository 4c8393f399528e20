/*
 * Tells the listener whether a collage cell is now selected after a touch.
 */
package anniversary.photo.frame.editor.ui.listener;

public interface CollageListener {
    void onCollageTouched(boolean isSelected);
}
