/*
 * Declares three constants, PHOTO_EDITOR, PHOTO_COLLAGE and PHOTO_FRAME, with no behaviour.
 */
package anniversary.photo.frame.editor.ui.options;

public enum EditorSource {
    PHOTO_EDITOR,
    PHOTO_COLLAGE,
    PHOTO_FRAME
}
