/*
 * Static helpers that each stand alone and share no state. They read platform values, open the
 * app's settings page, create folders, save a bitmap to a file, remove a file's media store row,
 * resize a view, load an image with Glide and turn a bitmap upright by its EXIF tag.
 */
package core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import anniversary.photo.frame.editor.listener.ImageLoadListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Device, file and display helpers.
 */
public class AppSettings {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Opens the system settings page of the given package.
     */
    public static void openAppSettings(Activity activity, String packageName) {
        // The package: URI selects whose details page the system shows.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        activity.startActivity(intent);
    }

    public static void createFolder(String path) {
        // The result is ignored, so a folder that already exists and one that cannot be made both
        // pass silently.
        new File(path).mkdirs();
    }

    /**
     * Writes a PNG when the path ends in ".png", otherwise a JPEG at quality 100. The parent
     * folder is created if needed. Returns false when the bitmap is null or the write fails.
     */
    public static boolean writeBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        // A bare file name has no parent, so no folder is created.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // The path is lowercased first, so ".PNG" also gives PNG; any other ending, such as
        // ".webp", becomes JPEG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value; try-with-resources closes the stream
            // whether or not compress succeeds.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Drops a deleted file from the media store, so the gallery no longer lists it.
     */
    public static void notifyFileDeleted(Context context, String path) {
        // Matches the DATA column against the exact path string; only the media store row is
        // removed and the file itself is not touched.
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", new String[]{path});
    }

    public static DisplayMetrics getDisplayMetrics() {
        // Uses the system resources rather than an activity's.
        return Resources.getSystem().getDisplayMetrics();
    }

    public static void setViewSize(View view, int width, int height) {
        // The view must already have layout params, as it does once it is inflated or added to a
        // parent.
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    /**
     * Loads the URL into the view; listener.onLoaded runs once the image is shown.
     */
    public static void loadImage(Activity activity, ImageView view, String url, final ImageLoadListener listener) {
        Glide.with(activity).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves the failure to Glide's own handling on the view; the
                // listener is not called.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                listener.onLoaded();
                // Returning false lets Glide go on and set the drawable on the view.
                return false;
            }
        }).into(view);
    }

    /**
     * Turns the bitmap upright by the EXIF orientation of the file it came from. A null bitmap,
     * an unreadable file or an upright orientation returns the bitmap unchanged.
     */
    public static Bitmap rotateByExif(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        int degrees;
        try {
            // An unreadable file throws IOException and a missing tag reads as normal; both leave
            // the bitmap as it is.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    // Mirrored and transposed orientations also fall here and are not applied.
                    return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Makes a new, filtered bitmap; at 90 or 270 degrees the sides swap, so a 4000x3000 image
        // becomes 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
