/*
 * Zoom buttons pass on the raw touch action, so the receiver can tell a press from a release.
 */
package anniversary.photo.frame.editor.ui.listener;

/**
 * Zoom buttons held down; action is the MotionEvent action (0 pressed, 1 released).
 */
public interface ZoomTouchListener {
    void onZoomIn(int action);

    void onZoomOut(int action);
}
