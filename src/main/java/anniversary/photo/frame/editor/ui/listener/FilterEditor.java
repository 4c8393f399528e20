/*
 * Reports which filter item was picked, counted from 1.
 */
package anniversary.photo.frame.editor.ui.listener;

/**
 * A filter item (1-based) picked in ListFilter.
 */
public interface FilterEditor {
    void onFilterItemClick(int index);
}
