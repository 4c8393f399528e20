/*
 * Reports a frame pick. The item is an Object that the receiver casts, and the folder says which
 * category it came from.
 */
package anniversary.photo.frame.editor.ui.listener;

import anniversary.photo.frame.editor.ui.options.ClickEvent;

/**
 * A frame picked in a frame list: the event, the picked item (a FrameItem), its position and its
 * category folder.
 */
public interface FrameListener {
    void onFrameItemSelected(ClickEvent clickEvent, Object item, int position, String folder);
}
