/*
 * Loads one overlay thumbnail for a list item. ListOverlay.loadThumbnail posts it through runOnUi.
 * run finds the item's frame, selection and check views, builds the URL from RemoteConfig with the
 * 1-based position, and asks Glide for the bitmap at original size. ThumbnailTarget receives the
 * result and reads the panel's item sizes through this loader.
 */
package anniversary.photo.frame.editor.ui.components;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.callback.Action;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.Locale;

class ThumbnailLoader implements Action {

    final ListOverlay overlay;
    final RelativeLayout layout;
    final int position;

    ThumbnailLoader(ListOverlay overlay, RelativeLayout layout, int position) {
        this.overlay = overlay;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void run() {
        final ImageView view = layout.findViewById(R.id.image_frame);
        ImageView selected = layout.findViewById(R.id.image_selected);
        ImageView check = layout.findViewById(R.id.image_icon_check);

        // The position number goes into the URL in Latin digits whatever the device locale.
        String url = String.format(Locale.US, RemoteConfig.domainUrl + RemoteConfig.overlayThumbPathFormat, position);

        // An IllegalArgumentException from the Glide call is caught and dropped, leaving the item
        // without a thumbnail.
        try {
            Glide.with(overlay.activity)
                    .asBitmap()
                    .load(url)
                    .into(new ThumbnailTarget(this, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL,
                            view, selected, check));
        } catch (IllegalArgumentException iae) {
        }
    }
}
