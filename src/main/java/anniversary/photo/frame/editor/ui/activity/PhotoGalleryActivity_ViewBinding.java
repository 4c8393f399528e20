/*
 * Wires PhotoGalleryActivity's views and its back image to the layout; every lookup is required,
 * so a missing id or a wrong view type fails during binding.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

public class PhotoGalleryActivity_ViewBinding implements Unbinder {
    /**
     * Kept so the view holding the click listener stays referenced; unbind does not clear it.
     */
    private View imageBackView;

    public PhotoGalleryActivity_ViewBinding(PhotoGalleryActivity photoGalleryActivity, View view) {
        photoGalleryActivity.btnBack = Utils.findRequiredViewAsType(view, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
        photoGalleryActivity.btnHome = Utils.findRequiredViewAsType(view, R.id.btnHome, "field 'btnHome'", ImageView.class);
        photoGalleryActivity.gridPhoto = Utils.findRequiredViewAsType(view, R.id.grid_gallery_photo, "field 'gridPhoto'", RecyclerView.class);
        photoGalleryActivity.linear_ad = Utils.findRequiredViewAsType(view, R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
        photoGalleryActivity.relative_no_photo = Utils.findRequiredViewAsType(view, R.id.relative_no_photo, "field 'relative_no_photo'", RelativeLayout.class);
        photoGalleryActivity.textTitle = Utils.findRequiredViewAsType(view, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
        photoGalleryActivity.shimmer_300 = Utils.findRequiredViewAsType(view, R.id.shimmer_300, "field 'shimmer_300'", ShimmerFrameLayout.class);
        // The quoted text names the bound method in the error raised when image_back is missing.
        this.imageBackView = Utils.findRequiredView(view, R.id.image_back, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive right after a handled one, so a quick
        // double tap reaches onClick, and so onBackPressed, only once.
        this.imageBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Uses the constructor parameter directly, which Java allows because it is
                // effectively final.
                photoGalleryActivity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
