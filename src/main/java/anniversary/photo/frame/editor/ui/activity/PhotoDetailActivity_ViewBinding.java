/*
 * Binds PhotoDetailActivity's views by id into its fields and routes clicks on delete, wallpaper
 * and share to its OnClick method. It keeps those three views so unbind can clear their listeners.
 * The constructor must run before the activity reads any bound field, as setupButtons does in
 * onCreate.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import anniversary.photo.frame.editor.HackyViewPager;
import anniversary.photo.frame.editor.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
    private View deleteView;
    private View wallpaperView;
    private View shareView;


    /**
     * Each findRequired or castView call throws when the id is missing or the view has another
     * type, naming the field in its message.
     */
    public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View source) {
        target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back_gallery, "field 'mImageBack'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.image_delete_photo, "field 'mImageDelete' and method 'OnClick'");
        target.mImageDelete = Utils.castView(view, R.id.image_delete_photo, "field 'mImageDelete'", ImageView.class);
        this.deleteView = view;
        // The debouncing listener ignores a further click until it re-enables itself through a
        // posted runnable, which comes on top of the share throttle in OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Back and edit get no click listener here; setupButtons attaches their touch handling.
        target.mImageEdit = Utils.findRequiredViewAsType(source, R.id.image_edit_photo, "field 'mImageEdit'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.image_set_wallpaper, "field 'mImageSetWallpaper' and method 'OnClick'");
        target.mImageSetWallpaper = Utils.castView(view2, R.id.image_set_wallpaper, "field 'mImageSetWallpaper'", ImageView.class);
        this.wallpaperView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.image_share_photo, "field 'mImageShare' and method 'OnClick'");
        target.mImageShare = Utils.castView(view3, R.id.image_share_photo, "field 'mImageShare'", ImageView.class);
        this.shareView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.linear_ad = Utils.findRequiredViewAsType(source, R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_photo, "field 'mPager'", HackyViewPager.class);
        target.shimmer_100 = Utils.findRequiredViewAsType(source, R.id.shimmer_100, "field 'shimmer_100'", ShimmerFrameLayout.class);
    }

    /**
     * The activity's fields keep their views after unbind; only the listeners and this binding's
     * own references are dropped.
     */
    @Override
    public void unbind() {
        // Detach the click listeners set in the constructor.
        deleteView.setOnClickListener(null);
        deleteView = null;
        wallpaperView.setOnClickListener(null);
        wallpaperView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
