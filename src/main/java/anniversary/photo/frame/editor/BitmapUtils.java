/*
 * Loads an image file as a bitmap scaled down toward a requested size and rotated upright.
 * loadScaledBitmap reads the EXIF orientation first, then asks decodeSampledBitmap for a
 * subsampled decode, then rotates with a Matrix when needed.
 */
package anniversary.photo.frame.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.util.Log;

import java.io.IOException;

public class BitmapUtils {

    /**
     * Returns null when the file cannot be decoded. The bitmap is turned upright by the EXIF
     * orientation; an unreadable EXIF block is only logged and leaves it as decoded.
     */
    public static Bitmap loadScaledBitmap(String path, int maxSize) {
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        try {
            final ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bm = BitmapUtils.decodeSampledBitmap(path, maxSize);
        if (bm == null) return null;
        // Only the three pure rotations are mapped. Mirrored or transposed orientations and
        // ORIENTATION_UNDEFINED all give 0, so no rotation is applied.
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // For 90 or 270 degrees the new bitmap's width and height are swapped. Passing filter
            // true smooths the rotated pixels.
            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        }

        // Below HONEYCOMB_MR2 the result is replaced by a mutable ARGB_8888 copy. The original is
        // recycled only when copy returned a different object, so the returned bitmap is never
        // recycled.
        if (bm != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            Bitmap nbm = bm.copy(Bitmap.Config.ARGB_8888, true);
            if (bm == nbm) return nbm;

            bm.recycle();
            return nbm;
        }

        return bm;
    }

    /**
     * The first decode with inJustDecodeBounds reads only the dimensions. The loop then halves
     * them while half of the larger side still exceeds maxSize. Example: 4000×3000 with maxSize
     * 1024 stops after one halving (1000 ≤ 1024), giving inSampleSize 2 and about 2000×1500, so
     * the result can be up to twice maxSize. If the file cannot be decoded, the second decode also
     * returns null.
     */
    private static Bitmap decodeSampledBitmap(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int scaleDown = 1;

        int width = options.outWidth;
        int height = options.outHeight;

        while ((Math.max(width, height) / 2) > maxSize) {
            width /= 2;
            height /= 2;
            scaleDown *= 2;
        }

        BitmapFactory.Options newOptions = new BitmapFactory.Options();
        newOptions.inSampleSize = scaleDown;
        Bitmap bitmap = BitmapFactory.decodeFile(path, newOptions);
        if (bitmap != null) {
            Log.e("decoded file height", String.valueOf(bitmap.getHeight()));
            Log.e("decoded file width", String.valueOf(bitmap.getWidth()));
        }
        return bitmap;
    }

}
