/*
 * Declares three constants, NONE, FRAME_CATEGORY_CLICK and PHOTO_FRAME_ITEM_CLICK, with no fields
 * or methods.
 */
package anniversary.photo.frame.editor.ui.options;

public enum ClickEvent {
    NONE,
    FRAME_CATEGORY_CLICK,
    PHOTO_FRAME_ITEM_CLICK
}
