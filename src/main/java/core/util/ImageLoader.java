/*
 * Glide shows placeholderRes until the load ends, then the image or errorRes; the request follows
 * the given context's lifecycle.
 */
package core.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a remote image into a view, with a placeholder while loading and an image on error.
 */
public class ImageLoader {

    public static void loadImage(Context context, ImageView view, String url, int placeholderRes, int errorRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(view);
    }
}
