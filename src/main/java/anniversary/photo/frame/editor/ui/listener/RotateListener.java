/*
 * Each rotate button passes on the raw touch action, so the receiver can tell a press from a
 * release.
 */
package anniversary.photo.frame.editor.ui.listener;

/**
 * Rotate buttons; action is the MotionEvent action (0 pressed, 1 released).
 */
public interface RotateListener {
    void onRotate(int action);

    void onRotateLeft(int action);

    void onRotateRight(int action);
}
