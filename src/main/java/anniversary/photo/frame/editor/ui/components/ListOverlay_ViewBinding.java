/*
 * Resolves the eleven @BindView fields of ListOverlay from a root view: each field is looked up by
 * its id and checked against its declared view type. ButterKnife.bind(this, decorView) in
 * ListOverlay.setupViews locates this class by name and runs its constructor with the window's
 * decor view as source, so the lookups search the whole window.
 */
package anniversary.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import anniversary.photo.frame.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListOverlay_ViewBinding implements Unbinder {

    /**
     * Each lookup throws when the id is missing from source or the view has another type. The
     * error names the field, and ListOverlay then uses the fields without null checks.
     */
    public ListOverlay_ViewBinding(ListOverlay target, View source) {
        target.bgOriginOverlay = Utils.findRequiredViewAsType(source, R.id.bgOriginOverlay, "field 'bgOriginOverlay'", ImageView.class);
        target.overlayApply = Utils.findRequiredViewAsType(source, R.id.OverlayApply, "field 'overlayApply'", ImageView.class);
        target.txtoverlay = Utils.findRequiredViewAsType(source, R.id.txtoverlay, "field 'txtoverlay'", TextView.class);
        target.overlayCancel = Utils.findRequiredViewAsType(source, R.id.OverlayCancel, "field 'overlayCancel'", ImageView.class);
        target.overlayOriginal = Utils.findRequiredViewAsType(source, R.id.OverlayOriginal, "field 'overlayOriginal'", RelativeLayout.class);
        target.layoutListOverlay = Utils.findRequiredViewAsType(source, R.id.layoutListOverlay, "field 'layoutListOverlay'", RelativeLayout.class);
        target.listOverlay = Utils.findRequiredViewAsType(source, R.id.listOverlay, "field 'listOverlay'", LinearLayout.class);
        target.loadingListOverlay = Utils.findRequiredViewAsType(source, R.id.loadingListOverlay, "field 'loadingListOverlay'", ProgressBar.class);
        target.seekBarAlphaOverlay = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaOverlay, "field 'seekBarAlphaOverlay'", SeekBar.class);
        target.txtAlphaOverlay = Utils.findRequiredViewAsType(source, R.id.txtAlphaOverlay, "field 'txtAlphaOverlay'", TextView.class);
        target.txtTitleAlphaOverlay = Utils.findRequiredViewAsType(source, R.id.txtTitleAlphaOverlay, "field 'txtTitleAlphaOverlay'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
