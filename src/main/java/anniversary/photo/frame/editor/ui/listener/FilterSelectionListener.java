/*
 * Reports which overlay item was picked, counted from 1.
 */
package anniversary.photo.frame.editor.ui.listener;

/**
 * An overlay item (1-based) picked in ListOverlay.
 */
public interface FilterSelectionListener {
    void onOverlayItemClick(int index);
}
