/*
 * Binds the eight @BindView fields of ListBackground. Because ListBackground binds against the
 * activity, the view passed here is the activity's window, so all of these ids must exist in the
 * activity's layout. unbind nulls every field and the target itself, so a second unbind throws
 * NullPointerException.
 */
package anniversary.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListBackground_ViewBinding implements Unbinder {
    private ListBackground target;

    public ListBackground_ViewBinding(ListBackground listBackground, View view) {
        this.target = listBackground;
        // Each lookup throws IllegalStateException for a missing id or a view of the wrong class,
        // so layout mismatches surface when ListBackground is constructed.
        listBackground.backgroundApply = Utils.findRequiredViewAsType(view, R.id.image_bkg_apply, "field 'backgroundApply'", ImageView.class);
        listBackground.backgroundCancel = Utils.findRequiredViewAsType(view, R.id.image_bkg_cancel, "field 'backgroundCancel'", ImageView.class);
        listBackground.layoutBackground = Utils
                .findRequiredViewAsType(view, R.id.layout_background, "field 'layoutBackground'", RelativeLayout.class);
        listBackground.linearContainer = Utils
                .findRequiredViewAsType(view, R.id.linear_container_bkg, "field 'linearContainer'", LinearLayout.class);
        listBackground.mListBkg = Utils.findRequiredViewAsType(view, R.id.recycle_list_bkg, "field 'mListBkg'", RecyclerView.class);
        listBackground.mListColor = Utils.findRequiredViewAsType(view, R.id.recycle_list_color, "field 'mListColor'", RecyclerView.class);
        listBackground.progressLoading = Utils
                .findRequiredViewAsType(view, R.id.progress_loading_bkg, "field 'progressLoading'", ProgressBar.class);
        listBackground.textReload = Utils.findRequiredViewAsType(view, R.id.text_reload_bkg, "field 'textReload'", TextView.class);
    }

    @Override
    public void unbind() {
        target.backgroundApply = null;
        target.backgroundCancel = null;
        target.layoutBackground = null;
        target.linearContainer = null;
        target.mListBkg = null;
        target.mListColor = null;
        target.progressLoading = null;
        target.textReload = null;
        target = null;
    }
}
