/*
 * Declares ZOOM_OUT before ZOOM_IN, so ZOOM_OUT has ordinal 0.
 */
package anniversary.photo.frame.editor.ui.options;

public enum ZoomDirection {
    ZOOM_OUT, ZOOM_IN
}
