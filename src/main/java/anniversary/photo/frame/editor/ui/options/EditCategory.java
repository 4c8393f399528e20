/*
 * Declares six constants, FILTER through FILMY_OVERLAY, with no fields or methods.
 */
package anniversary.photo.frame.editor.ui.options;

public enum EditCategory {
    FILTER, FRAME, BACKGROUND, OVERLAY, SCRATCHES, FILMY_OVERLAY
}
