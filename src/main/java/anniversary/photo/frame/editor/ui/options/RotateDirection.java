/*
 * Declares just two constants, ROTATE_L and ROTATE_R, with no behaviour.
 */
package anniversary.photo.frame.editor.ui.options;

public enum RotateDirection {
    ROTATE_L, ROTATE_R
}
