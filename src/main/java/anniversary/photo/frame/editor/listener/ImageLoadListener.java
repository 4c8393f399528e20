/*
 * A single no-argument callback, run once the image it was handed to has been shown.
 */
package anniversary.photo.frame.editor.listener;

/**
 * Told when AppSettings.loadImage has shown its image.
 */
public interface ImageLoadListener {
    void onLoaded();
}
