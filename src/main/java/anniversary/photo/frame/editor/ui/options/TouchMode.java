/*
 * Declares three constants, NONE, DRAG and ZOOM, with no fields or methods.
 */
package anniversary.photo.frame.editor.ui.options;

public enum TouchMode {
    NONE, DRAG, ZOOM
}
