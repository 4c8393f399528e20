/*
 * Receives the events of one layer image download: its start by URL, percent progress, and then
 * the loaded bitmap or a failure.
 */
package anniversary.photo.frame.editor.ui.listener;

import android.graphics.Bitmap;

/**
 * Progress of a layer image download in the editor.
 */
public interface ImageLoadListener {
    void onStart(String url);

    void onProgress(int percent);

    void onLoaded(Bitmap bitmap);

    void onFailed();
}
