/*
 * Reports the frame image URL that was picked and its list index.
 */
package anniversary.photo.frame.editor.ui.listener;

/**
 * A frame picked in ListFrame: the full frame image URL and its list position.
 */
public interface FrameSelectListener {
    void onFrameItemClick(String uri, int index);
}
