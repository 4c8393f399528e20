/*
 * Single callback with the tapped view and its adapter position.
 */
package anniversary.photo.frame.editor.ui.listener;

import android.view.View;

/**
 * A tap on a frame of ListPhotoFramesAdapter, with its adapter position.
 */
public interface PhotoFrameClickListener {
    void onItemClick(View view, int position);
}
