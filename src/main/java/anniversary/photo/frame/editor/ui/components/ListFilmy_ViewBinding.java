/*
 * Fills the @BindView fields of ListFilmy from a view tree, one lookup per field by resource id.
 * ButterKnife.bind(target, view), as called in ListFilmy.setupViews, finds this class by its name
 * and runs the constructor. Each lookup fails with an exception naming the field when the id is
 * missing or the view has another type, so every id here must exist in the searched tree.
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

public class ListFilmy_ViewBinding implements Unbinder {
    /**
     * source is the root handed to ButterKnife.bind; for ListFilmy that is the activity's decor
     * view.
     */
    public ListFilmy_ViewBinding(ListFilmy target, View source) {
        target.bgOriginFilmy = Utils.findRequiredViewAsType(source, R.id.bgOriginFilmy, "field 'bgOriginFilmy'", ImageView.class);
        target.filmyApply = Utils.findRequiredViewAsType(source, R.id.FilmyApply, "field 'filmyApply'", ImageView.class);
        target.txtFlimy = Utils.findRequiredViewAsType(source, R.id.txtFlimy, "field 'txtFlimy'", TextView.class);
        target.filmyCancel = Utils.findRequiredViewAsType(source, R.id.FilmyCancel, "field 'filmyCancel'", ImageView.class);
        target.filmyOriginal = Utils.findRequiredViewAsType(source, R.id.FilmyOriginal, "field 'filmyOriginal'", RelativeLayout.class);
        target.layoutListFilmy = Utils.findRequiredViewAsType(source, R.id.layoutListFilmy, "field 'layoutListFilmy'", RelativeLayout.class);
        target.listFilmy = Utils.findRequiredViewAsType(source, R.id.listFilmy, "field 'listFilmy'", LinearLayout.class);
        target.loadingListFilmy = Utils.findRequiredViewAsType(source, R.id.loadingListFilmy, "field 'loadingListFilmy'", ProgressBar.class);
        target.seekBarAlphaFilmy = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaFilmy, "field 'seekBarAlphaFilmy'", SeekBar.class);
        target.txtAlphaFilmy = Utils.findRequiredViewAsType(source, R.id.txtAlphaFilmy, "field 'txtAlphaFilmy'", TextView.class);
        target.txtTitleAlphaFilmy = Utils.findRequiredViewAsType(source, R.id.txtTitleAlphaFilmy, "field 'txtTitleAlphaFilmy'", TextView.class);
    }

    /**
     * Empty, so the fields on the target keep their views after unbind.
     */
    @Override
    public void unbind() {

    }
}
