/*
 * Declares just two constants, PHOTO_COLLAGE and PHOTO_FRAME, with no behaviour.
 */
package anniversary.photo.frame.editor.ui.options;

public enum ProjectType {
    PHOTO_COLLAGE, PHOTO_FRAME
}
