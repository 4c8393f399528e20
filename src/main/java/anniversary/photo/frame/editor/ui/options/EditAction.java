/*
 * Declares six constants, ROTATE_L through ZOOM_OUT, with no fields or methods.
 */
package anniversary.photo.frame.editor.ui.options;

public enum EditAction {
    ROTATE_L,
    ROTATE_R,
    FLIP_V,
    FLIP_H,
    ZOOM_IN,
    ZOOM_OUT
}
