/*
 * Creates test photos through the ContentResolver and the MediaStore images table, then reads the
 * DATA column back so tests get a plain File. Each add first empties FileProvider's static cache,
 * because files are shared from folders that change with every test run. DeletingMediaStore is
 * registered by tests under MediaStore.AUTHORITY. It records the selection arguments of every
 * delete in a static list and answers every other call with null or 0.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/**
 * Photos the tests put on the device through MediaStore, as a camera or gallery app would: PNGs
 * whose left and right halves have two colours.
 */
public final class Photos {

    /** Saves the photo under relativePath (e.g. "Pictures/") and returns its file. */
    public static File add(String relativePath, String name, int left, int right) throws Exception {
        // FileProvider keeps the folders it resolved in a static map, and each test has new ones
        Field folders = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field, reached by reflection and cleared through a null
        // instance.
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
        // insert creates only the row. The image bytes are written afterwards through the returned
        // Uri.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                // Columns with x below 20 get left and the rest get right, splitting the 40x20
                // image down the middle.
                bitmap.setPixel(x, y, x < 20 ? left : right);
            }
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // DATA holds the file path the media store assigned. It is read from the first and only
        // row.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return new File(cursor.getString(0));
        }
    }

    /**
     * Robolectric's media store deletes by item Uri only; this one takes the app's delete by
     * selection (as a device's does) and keeps the paths it was given.
     */
    public static class DeletingMediaStore extends ContentProvider {
        /**
         * Static so tests read it through the class. onCreate clears it, so each registration
         * starts with an empty list.
         */
        static final List<String> deleted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            deleted.clear();
            return true;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Every selection argument is taken as a deleted path, and the argument count is
            // returned as the number of rows, so one path reports 1.
            deleted.addAll(Arrays.asList(args));
            return args.length;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
