/*
 * ButterKnife binding that fills the four views of ListPhotoFramesAdapter.ViewHolder by id:
 * image_sticker as the frame image, img_download_frame as the download overlay, header as the card
 * sized by frame ratio, and progress as the loading spinner. Each lookup throws if its view is
 * absent or of a different type.
 */
package anniversary.photo.frame.editor.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import anniversary.photo.frame.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListPhotoFramesAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ListPhotoFramesAdapter$ViewHolder_ViewBinding(ListPhotoFramesAdapter.ViewHolder viewHolder, View view) {
        viewHolder.imgPhotoFrame = Utils.findRequiredViewAsType(view, R.id.image_sticker, "field 'imgPhotoFrame'", ImageView.class);
        viewHolder.img_download_frame = Utils.findRequiredViewAsType(view, R.id.img_download_frame, "field 'img_download_frame'", RelativeLayout.class);
        viewHolder.header = Utils.findRequiredViewAsType(view, R.id.header, "field 'header'", CardView.class);
        viewHolder.progressbar = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
