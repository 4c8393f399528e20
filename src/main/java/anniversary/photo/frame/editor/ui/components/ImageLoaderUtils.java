/*
 * Gives callers a screen-sized target and starts an asynchronous Universal Image Loader request.
 * The first request made initialises the shared ImageLoader singleton with default settings.
 */
package anniversary.photo.frame.editor.ui.components;

import android.content.Context;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Loads remote layer images through Universal Image Loader, which is set up on first use.
 */
public class ImageLoaderUtils {

    /**
     * Images are decoded no larger than the screen, whatever the uri.
     */
    public static ImageSize getImageSize(Context context, String uri) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ImageSize(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Callbacks come on the main thread; progress is reported while the file is downloaded to the
     * disk cache.
     */
    public static void loadImage(Context context, String uri, SimpleLoadingListener listener,
                                 ImageLoadingProgressListener progressListener) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            // The application context is passed so the process-wide loader does not hold on to the
            // calling Activity.
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        // Each request caches both the decoded bitmap in memory and the file on disk, so a
        // repeated uri can be served from cache.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // The target size comes from the listener, not from getImageSize, so the caller chooses it
        // when building the listener.
        imageLoader.loadImage(uri, listener.getImageSize(), options, listener, progressListener);
    }
}
