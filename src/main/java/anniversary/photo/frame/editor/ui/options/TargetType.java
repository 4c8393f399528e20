/*
 * Declares just two constants, FOR_PHOTO_EDITOR and FOR_PHOTO_COLLAGE, with no behaviour.
 */
package anniversary.photo.frame.editor.ui.options;

public enum TargetType {
    FOR_PHOTO_EDITOR,
    FOR_PHOTO_COLLAGE
}
