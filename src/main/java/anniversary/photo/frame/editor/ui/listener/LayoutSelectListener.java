/*
 * Single callback carrying the picked layout's index, counted from 1.
 */
package anniversary.photo.frame.editor.ui.listener;

/**
 * A collage layout (1-based asset index) picked in ListLayout.
 */
public interface LayoutSelectListener {
    void onItemLayoutClick(int index);
}
