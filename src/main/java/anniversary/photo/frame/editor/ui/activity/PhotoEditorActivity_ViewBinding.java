/*
 * Binds seventeen PhotoEditorActivity views by id into its fields, checking each one's class. It
 * registers no listeners, so unbind has nothing to release. Binding must finish before the
 * activity uses any of these fields.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.ui.ManagerCollage;
import anniversary.photo.frame.editor.ui.custom.FrameView;
import anniversary.photo.frame.editor.ui.custom.TutPinchZoomOverlay;
import anniversary.xiaopo.flying.photo.ScaleImageView;
import anniversary.xiaopo.flying.photo.ZoomLayout;
import anniversary.xiaopo.flying.sticker.StickerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhotoEditorActivity_ViewBinding implements Unbinder {


    /**
     * A missing id or a view of another class throws at once, with the field name in the message,
     * instead of leaving a null field.
     */
    public PhotoEditorActivity_ViewBinding(PhotoEditorActivity target, View source) {
        target.frameView = Utils.findRequiredViewAsType(source, R.id.frameView, "field 'frameView'", FrameView.class);
        target.layoutRootSticker = Utils.findRequiredViewAsType(source, R.id.root_layout_sticker_view, "field 'layoutRootSticker'", RelativeLayout.class);
        target.layoutZoom = Utils.findRequiredViewAsType(source, R.id.layout_zoom_photo, "field 'layoutZoom'", ZoomLayout.class);
        target.watermark = Utils.findRequiredViewAsType(source, R.id.watermark_img, "field 'watermark'", ImageView.class);
        target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", FrameLayout.class);
        target.managerCollage = Utils.findRequiredViewAsType(source, R.id.managerCollage, "field 'managerCollage'", ManagerCollage.class);
        // Five fields share the ScaleImageView class, so the type check cannot tell them apart;
        // only the ids keep each layer in its own field.
        target.photoFilter = Utils.findRequiredViewAsType(source, R.id.photo_filter, "field 'photoFilter'", ScaleImageView.class);
        target.photoOverlay = Utils.findRequiredViewAsType(source, R.id.photo_overlay, "field 'photoOverlay'", ScaleImageView.class);
        target.photoScratch = Utils.findRequiredViewAsType(source, R.id.photo_scratch, "field 'photoScratch'", ScaleImageView.class);
        target.photoFilmy = Utils.findRequiredViewAsType(source, R.id.photo_filmy, "field 'photoFilmy'", ScaleImageView.class);
        target.photoMain = Utils.findRequiredViewAsType(source, R.id.photo_main, "field 'photoMain'", ScaleImageView.class);
        target.photoTutZoom = Utils.findRequiredViewAsType(source, R.id.photo_zoom_tutorial, "field 'photoTutZoom'", TutPinchZoomOverlay.class);
        target.rootCollage = Utils.findRequiredViewAsType(source, R.id.root_collage, "field 'rootCollage'", FrameLayout.class);
        target.seekBarAlphaForStickerView = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaStickerView, "field 'seekBarAlphaForStickerView'", SeekBar.class);
        target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
        target.relativeStickerContainer = Utils.findRequiredViewAsType(source, R.id.relativeStickerContainer, "field 'relativeStickerContainer'", RelativeLayout.class);
        target.viewBackgroundCollage = Utils.findRequiredViewAsType(source, R.id.viewBackgroundCollage, "field 'viewBackgroundCollage'", RelativeLayout.class);
    }

    /**
     * The fields assigned in the constructor stay set on the activity after unbind.
     */
    @Override
    public void unbind() {
        // No listeners or views are held by this binding.
    }
}
