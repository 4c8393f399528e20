/*
 * Single callback carrying the picked scratch item's index, counted from 1.
 */
package anniversary.photo.frame.editor.ui.listener;

/**
 * A scratch item (1-based) picked in ListScratch.
 */
public interface ScratchSelectionListener {
    void onScratchItemClick(int index);
}
