/*
 * Loads the photo once, in onCreate, and caps its longest side at MAX_SIZE (default 1500). It then
 * hands a new mirrored bitmap to the ImageView; a path that fails to decode closes the screen.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import anniversary.photo.frame.editor.BitmapUtils;
import anniversary.photo.frame.editor.R;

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
        int maxSize = getIntent().getIntExtra("MAX_SIZE", 1500);
        Bitmap photo = BitmapUtils.loadScaledBitmap(path, maxSize);
        if (photo == null) {
            finish();
            return;
        }
        // the decode halves only, so its long side may still be up to twice maxSize
        float scale = (float) maxSize / Math.max(photo.getWidth(), photo.getHeight());
        // Example: a 2400x1600 decode with maxSize 1500 gives scale 0.625 and a 1500x1000 bitmap.
        // An image already within the limit keeps its size and is never enlarged.
        if (scale < 1) {
            photo = Bitmap.createScaledBitmap(photo, Math.round(photo.getWidth() * scale), Math.round(photo.getHeight() * scale), true);
        }
        mirrorView.setImageBitmap(mirror(photo));
    }

    static Bitmap mirror(Bitmap source) {
        int width = source.getWidth();
        Bitmap mirrored = Bitmap.createBitmap(width, source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mirrored);
        // (width + 1) / 2 rounds up, so for an odd width such as 5 the middle column belongs to
        // both halves and maps onto itself.
        Rect leftHalf = new Rect(0, 0, (width + 1) / 2, source.getHeight());
        canvas.drawBitmap(source, leftHalf, leftHalf, null);
        // Flips about x = width / 2, so source column x lands at width - x; drawing the same rect
        // again puts the left half, reversed, on the right.
        canvas.scale(-1, 1, width / 2f, 0);
        canvas.drawBitmap(source, leftHalf, leftHalf, null);
        return mirrored;
    }
}
