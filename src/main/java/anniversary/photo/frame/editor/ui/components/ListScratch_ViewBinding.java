/*
 * Butter Knife view binding for ListScratch: the constructor looks up eleven views in the given
 * root by id and assigns them straight to the target's fields.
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

public class ListScratch_ViewBinding implements Unbinder {

    /**
     * Each lookup throws if the id is absent from source or the view is of a different class. The
     * message names the field from the description string, so the layout and these types must
     * change together. Some field names differ from their ids (scratchApply for ScratchApply). The
     * fields must stay accessible from this package because they are set directly.
     */
    public ListScratch_ViewBinding(ListScratch target, View source) {
        target.bgOriginScratch = Utils.findRequiredViewAsType(source, R.id.bgOriginScratch, "field 'bgOriginScratch'", ImageView.class);
        target.scratchApply = Utils.findRequiredViewAsType(source, R.id.ScratchApply, "field 'scratchApply'", ImageView.class);
        target.txtscratches = Utils.findRequiredViewAsType(source, R.id.txtscratches, "field 'txtscratches'", TextView.class);
        target.scratchCancel = Utils.findRequiredViewAsType(source, R.id.ScratchCancel, "field 'scratchCancel'", ImageView.class);
        target.scratchOriginal = Utils.findRequiredViewAsType(source, R.id.ScratchOriginal, "field 'scratchOriginal'", RelativeLayout.class);
        target.layoutListScratch = Utils.findRequiredViewAsType(source, R.id.layoutListScratch, "field 'layoutListScratch'", RelativeLayout.class);
        target.listScratch = Utils.findRequiredViewAsType(source, R.id.listScratch, "field 'listScratch'", LinearLayout.class);
        target.loadingListScratch = Utils.findRequiredViewAsType(source, R.id.loadingListScratch, "field 'loadingListScratch'", ProgressBar.class);
        target.seekBarAlphaScratch = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaScratch, "field 'seekBarAlphaScratch'", SeekBar.class);
        target.txtAlphaScratch = Utils.findRequiredViewAsType(source, R.id.txtAlphaScratch, "field 'txtAlphaScratch'", TextView.class);
        target.txtTitleAlphaScratch = Utils.findRequiredViewAsType(source, R.id.txtTitleAlphaScratch, "field 'txtTitleAlphaScratch'", TextView.class);
    }

    /**
     * Leaves all bound fields as they are, so calling this has no effect on the ListScratch.
     */
    @Override
    public void unbind() {

    }
}
