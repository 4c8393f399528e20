package anniversary.photo.frame.editor.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import anniversary.photo.frame.editor.R;

import core.util.AppSettings;

/**
 * Shows the picked photo ("selectedImagePath", at most "MAX_SIZE" pixels on its longest side)
 * mirrored about its vertical middle: the left half, and the same half flipped on the right.
 */
public class MirrorNewActivity extends AppCompatActivity {
    ImageView mirrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror_new);
        mirrorView = findViewById(R.id.image_mirror);
        String path = getIntent().getStringExtra("selectedImagePath");
        Bitmap photo = decodeWithin(path, getIntent().getIntExtra("MAX_SIZE", 1500));
        if (photo == null) {
            finish();
            return;
        }
        mirrorView.setImageBitmap(mirror(AppSettings.rotateByExif(photo, path)));
    }

    static Bitmap decodeWithin(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    static Bitmap mirror(Bitmap source) {
        int width = source.getWidth();
        Bitmap mirrored = Bitmap.createBitmap(width, source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mirrored);
        Rect leftHalf = new Rect(0, 0, (width + 1) / 2, source.getHeight());
        canvas.drawBitmap(source, leftHalf, leftHalf, null);
        canvas.scale(-1, 1, width / 2f, 0);
        canvas.drawBitmap(source, leftHalf, leftHalf, null);
        return mirrored;
    }
}
