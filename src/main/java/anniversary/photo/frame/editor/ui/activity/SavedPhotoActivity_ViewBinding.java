/*
 * Assigns each bound view field of SavedPhotoActivity by finding its id under the given root view
 * and casting the result to the field's type. Every lookup is required: a layout that lacks one of
 * the ids, or holds a view of another type there, makes the bind throw an exception naming that
 * field.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

public class SavedPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Each quoted field text is used only in the error message if that lookup fails. Each call
     * sets one field on its own, so the order of the calls does not matter.
     */
    public SavedPhotoActivity_ViewBinding(SavedPhotoActivity target, View view) {
        // Field names and ids differ in places: btnBack uses image_back, linear_ad uses
        // layoutAdRecommendedSave and textPhotoPath uses text_save_path. Renaming an id in the
        // layout must be matched here and in the activity's annotations.
        target.btnBack = Utils.findRequiredViewAsType(view, R.id.image_back, "field 'btnBack'", ImageView.class);
        target.btnHome = Utils.findRequiredViewAsType(view, R.id.btnHome, "field 'btnHome'", ImageView.class);
        target.btnShareFacebook = Utils.findRequiredViewAsType(view, R.id.btnShareFacebook, "field 'btnShareFacebook'", RelativeLayout.class);
        target.btnShareGooglePlus = Utils.findRequiredViewAsType(view, R.id.btnShareGooglePlus, "field 'btnShareGooglePlus'", RelativeLayout.class);
        target.btnShareInstagram = Utils.findRequiredViewAsType(view, R.id.btnShareInstagram, "field 'btnShareInstagram'", RelativeLayout.class);
        target.btnShareMessageDefault = Utils.findRequiredViewAsType(view, R.id.btnShareMessageDefault, "field 'btnShareMessageDefault'", RelativeLayout.class);
        target.btnShareMessageFacebook = Utils.findRequiredViewAsType(view, R.id.btnShareMessageFacebook, "field 'btnShareMessageFacebook'", RelativeLayout.class);
        target.btnShareMessageMore = Utils.findRequiredViewAsType(view, R.id.btnShareMessageMore, "field 'btnShareMessageMore'", RelativeLayout.class);
        target.btnShareTwitter = Utils.findRequiredViewAsType(view, R.id.btnShareTwitter, "field 'btnShareTwitter'", RelativeLayout.class);
        // The seven share icons are bound, but the activity registers no listener on them.
        target.iconShareFacebook = Utils.findRequiredViewAsType(view, R.id.iconShareFacebook, "field 'iconShareFacebook'", ImageView.class);
        target.iconShareGooglePlus = Utils.findRequiredViewAsType(view, R.id.iconShareGooglePlus, "field 'iconShareGooglePlus'", ImageView.class);
        target.iconShareInstagram = Utils.findRequiredViewAsType(view, R.id.iconShareInstagram, "field 'iconShareInstagram'", ImageView.class);
        target.iconShareMessageDefault = Utils.findRequiredViewAsType(view, R.id.iconShareMessageDefault, "field 'iconShareMessageDefault'", ImageView.class);
        target.iconShareMessageFacebook = Utils.findRequiredViewAsType(view, R.id.iconShareMessageFacebook, "field 'iconShareMessageFacebook'", ImageView.class);
        target.iconShareMessageMore = Utils.findRequiredViewAsType(view, R.id.iconShareMessageMore, "field 'iconShareMessageMore'", ImageView.class);
        target.iconShareTwitter = Utils.findRequiredViewAsType(view, R.id.iconShareTwitter, "field 'iconShareTwitter'", ImageView.class);
        target.imagePhotoSaved = Utils.findRequiredViewAsType(view, R.id.image_photo_saved, "field 'imagePhotoSaved'", ImageView.class);
        target.linear_ad = Utils.findRequiredViewAsType(view, R.id.layoutAdRecommendedSave, "field 'linear_ad'", LinearLayout.class);
        target.mainViewSavePhoto = Utils.findRequiredViewAsType(view, R.id.mainViewSavePhoto, "field 'mainViewSavePhoto'", LinearLayout.class);
        target.textPhotoPath = Utils.findRequiredViewAsType(view, R.id.text_save_path, "field 'textPhotoPath'", TextView.class);
        target.image_app = Utils.findRequiredViewAsType(view, R.id.image_app, "field 'image_app'", ImageView.class);
        target.rcview_moreapp = Utils.findRequiredViewAsType(view, R.id.rcview_moreapp, "field 'rcview_moreapp'", RecyclerView.class);
        target.relative_most_popular_app = Utils.findRequiredViewAsType(view, R.id.relative_most_popular_app, "field 'relative_most_popular_app'", RelativeLayout.class);
        target.cardSavePhoto = Utils.findRequiredViewAsType(view, R.id.cardSavePhoto, "field 'cardSavePhoto'", CardView.class);
        target.shimmer_300 = Utils.findRequiredViewAsType(view, R.id.shimmer_300, "field 'shimmer_300'", ShimmerFrameLayout.class);
    }

    /**
     * Has no body, so the activity's fields still refer to their views after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
