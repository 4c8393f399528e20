/*
 * Lets a load request carry its own target size; subclasses still implement every
 * ImageLoadingListener callback.
 */
package anniversary.photo.frame.editor.ui.components;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Universal Image Loader listener that also carries the size the image is decoded to;
 * ImageLoaderUtils.loadImage reads it from here.
 */
public abstract class SimpleLoadingListener implements ImageLoadingListener {
    /**
     * Fixed at construction, so reusing one listener repeats the same size.
     */
    private final ImageSize imageSize;

    public SimpleLoadingListener(ImageSize imageSize) {
        this.imageSize = imageSize;
    }

    public ImageSize getImageSize() {
        return imageSize;
    }
}
