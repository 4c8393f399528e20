/*
 * Reads the builder's extras, queries MediaStore once in onCreate, and shows the results in a
 * three-column RecyclerView. images holds every listed image in query order and selected holds the
 * picks. The adapter's check marks and the title counter are both derived from selected, so each
 * change to it is followed by notifyDataSetChanged and updateTitle. finishWithSelection is the
 * only exit that sets a result; it is reached by a tap in single mode or by Done in multiple mode.
 */
package anniversary.photo.frame.editor.imagepicker.ui.imagepicker;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.picker.model.ImageItem;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * A grid of the device's images (MediaStore), newest first. In single mode a tap returns that
 * image; in multiple mode taps toggle up to maxSize images and Done returns them.
 */
public class ImagePickerActivity extends AppCompatActivity {
    /**
     * Filled once by loadImages before the adapter exists and not changed afterwards, so adapter
     * positions stay valid.
     */
    final ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Keeps the order of picking, and this list itself is returned as the result.
     */
    final ArrayList<ImageItem> selected = new ArrayList<>();
    boolean multipleMode;
    int maxSize;
    String imageTitle;
    TextView titleView;
    RecyclerView.Adapter<ImageHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity);
        Intent intent = getIntent();
        multipleMode = intent.getBooleanExtra("multipleMode", false);
        // Without a maxSize extra the limit is effectively unbounded.
        maxSize = intent.getIntExtra("maxSize", Integer.MAX_VALUE);
        imageTitle = intent.getStringExtra("imageTitle");
        if (intent.getBooleanExtra("keepScreenOn", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        titleView = findViewById(R.id.picker_title);
        TextView doneView = findViewById(R.id.picker_done);
        if (intent.getStringExtra("doneTitle") != null) {
            doneView.setText(intent.getStringExtra("doneTitle"));
        }
        // Done is hidden in single mode, where a tap returns at once.
        doneView.setVisibility(multipleMode ? View.VISIBLE : View.GONE);
        doneView.setOnClickListener(v -> finishWithSelection());
        applyColors(intent, doneView);

        // The query runs on the UI thread before the grid is built, and the empty view is decided
        // once from its result.
        loadImages();
        findViewById(R.id.picker_empty).setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView grid = findViewById(R.id.picker_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        updateTitle();
    }

    /**
     * Each colour is applied only when its extra is present. The toolbar text colour is used for
     * both the title and Done.
     */
    private void applyColors(Intent intent, TextView doneView) {
        if (intent.getStringExtra("toolbarColor") != null) {
            findViewById(R.id.picker_toolbar).setBackgroundColor(Color.parseColor(intent.getStringExtra("toolbarColor")));
        }
        if (intent.getStringExtra("toolbarTextColor") != null) {
            titleView.setTextColor(Color.parseColor(intent.getStringExtra("toolbarTextColor")));
            doneView.setTextColor(Color.parseColor(intent.getStringExtra("toolbarTextColor")));
        }
        if (intent.getStringExtra("statusBarColor") != null) {
            getWindow().setStatusBarColor(Color.parseColor(intent.getStringExtra("statusBarColor")));
        }
        if (intent.getStringExtra("backgroundColor") != null) {
            findViewById(R.id.picker_grid).setBackgroundColor(Color.parseColor(intent.getStringExtra("backgroundColor")));
        }
    }

    /**
     * Every image MediaStore knows whose file is still there.
     */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every path. A null cursor is allowed, and the
        // loop condition then adds nothing.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // A null DATA value is skipped before a File is built. Existence is checked per
                // row, so every listed image costs one file check.
                if (path != null && new File(path).exists()) {
                    images.add(new ImageItem(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)), path));
                }
            }
        }
    }

    private void updateTitle() {
        // Example: title "Photos" with 2 picked and maxSize 5 gives "Photos 2/5". Single mode
        // shows the title alone, and a null title becomes empty.
        String title = imageTitle == null ? "" : imageTitle;
        titleView.setText(multipleMode ? title + " " + selected.size() + "/" + maxSize : title);
    }

    /**
     * Matches by MediaStore id rather than object identity, so a different ImageItem instance with
     * the same id counts as selected. Returns -1 when the image is not selected.
     */
    int indexOfSelected(ImageItem image) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getId() == image.getId()) {
                return i;
            }
        }
        return -1;
    }

    void onImageClick(ImageItem image) {
        if (!multipleMode) {
            // In single mode the selection is replaced by this one image, which is returned
            // immediately.
            selected.clear();
            selected.add(image);
            finishWithSelection();
            return;
        }
        int index = indexOfSelected(image);
        // A tap on a picked image always unpicks it, even at the limit. Only adding is blocked
        // once selected.size() reaches maxSize; for example, a sixth pick with maxSize 5 shows
        // only the limit toast.
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() >= maxSize) {
            Toast.makeText(this, getIntent().getStringExtra("limitMessage"), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(image);
        }
        // Rebinding every tile is how the toggled tile's check mark gets refreshed.
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    /**
     * Returns the picked images; with none picked the picker is cancelled.
     */
    void finishWithSelection() {
        // Done with nothing picked cancels instead of returning an empty list, so callers never
        // receive RESULT_OK with an empty selection.
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            // ImageItem is Parcelable, so the list travels in the Intent as parcels and the caller
            // receives rebuilt instances.
            data.putParcelableArrayListExtra(ImagePicker.EXTRA_IMAGES, selected);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * Holds the thumbnail and the check-mark overlay of one grid tile.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View check;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.picker_image);
            check = itemView.findViewById(R.id.picker_check);
        }
    }

    class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {
        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.imagepicker_item, parent, false);
            // square tiles, three to a row
            view.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels / 3;
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, int position) {
            ImageItem image = images.get(position);
            // Glide loads the file asynchronously and centre-crops it into the square tile.
            // Binding a recycled holder replaces its earlier request for that ImageView.
            Glide.with(ImagePickerActivity.this).load(image.getPath()).centerCrop().into(holder.image);
            holder.check.setVisibility(indexOfSelected(image) >= 0 ? View.VISIBLE : View.GONE);
            // The listener is set again on each bind, so a recycled tile acts on the image now at
            // its position.
            holder.itemView.setOnClickListener(v -> onImageClick(image));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
