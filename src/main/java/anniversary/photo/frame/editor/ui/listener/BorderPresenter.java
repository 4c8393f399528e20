/*
 * Passes the collage border, corner and spacing seek bar values to the editor.
 */
package anniversary.photo.frame.editor.ui.listener;

/**
 * Collage border seek bars (BorderLayout) to the editor.
 */
public interface BorderPresenter {
    void onBorderSizeChanged(int size);

    void onCornerChanged(int corner);

    void onSpaceChanged(int space);
}
