/*
 * Receives the full-size bitmap Glide fetched for one overlay item, resizes it, and sizes that
 * item's views from the ListOverlay reached through its loader. The frame, the selection view and
 * the item layout take itemWidth by itemHeight; the check icon becomes a smaller square and is
 * hidden. The sizes are read at delivery, so setupViews must have set them.
 */
package anniversary.photo.frame.editor.ui.components;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import core.util.AppUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ThumbnailTarget extends SimpleTarget<Bitmap> {

    final ThumbnailLoader loader;
    final ImageView frame;
    final ImageView selected;
    final ImageView check;

    ThumbnailTarget(ThumbnailLoader loader, int width, int height, ImageView frame, ImageView selected, ImageView check) {
        super(width, height);
        this.loader = loader;
        this.frame = frame;
        this.selected = selected;
        this.check = check;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        final Bitmap finalThumb = AppUtils.getInstance().resizeBitmap(resource, loader.overlay.itemHeight, loader.overlay.itemHeight);
        ViewGroup.LayoutParams layoutParams;
        layoutParams = frame.getLayoutParams();
        layoutParams.width = loader.overlay.itemWidth;
        layoutParams.height = loader.overlay.itemHeight;

        frame.setImageBitmap(finalThumb);

        layoutParams = selected.getLayoutParams();
        layoutParams.width = loader.overlay.itemWidth;
        layoutParams.height = loader.overlay.itemHeight;

        layoutParams = loader.layout.getLayoutParams();
        layoutParams.width = loader.overlay.itemWidth;
        layoutParams.height = loader.overlay.itemHeight;

        // The check size is a quarter of the item width. Example: itemWidth 192 gives 192 / 100 *
        // 25 = 48.
        int size = (int) (((float) loader.overlay.itemWidth / 100) * 25);

        layoutParams = check.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;

        check.setVisibility(View.GONE);
    }
}
