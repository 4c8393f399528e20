/*
 * Looks up the views of a ListFilter panel by resource id and stores them in the target's fields,
 * then clears them again, as ButterKnife's Unbinder expects. The constructor finds each view under
 * the given source view and assigns it to the matching field. unbind clears those fields and drops
 * the target. The binding cannot be used again after unbind, because target is null from then on.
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

public class ListFilter_ViewBinding implements Unbinder {
  private ListFilter target;

  public ListFilter_ViewBinding(ListFilter target, View source) {
    this.target = target;
    // findRequiredViewAsType throws an exception naming the field if the id is not found under
    // source or the view has another type. The layout must therefore contain every id below with
    // the listed view class.
    target.bgOriginFilter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bgOriginFilter, "field 'bgOriginFilter'", ImageView.class);
    target.filterApply = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.filterApply, "field 'filterApply'", ImageView.class);
    target.txtfilter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtfilter, "field 'txtfilter'", TextView.class);
    target.filterCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.filterCancel, "field 'filterCancel'", ImageView.class);
    target.filterOriginal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.filterOriginal, "field 'filterOriginal'", RelativeLayout.class);
    target.layoutListFilter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutListFilter, "field 'layoutListFilter'", RelativeLayout.class);
    target.listFilter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.listFilter, "field 'listFilter'", LinearLayout.class);
    target.loadingListFilter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loadingListFilter, "field 'loadingListFilter'", ProgressBar.class);
    target.seekBarAlphaFilter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.seekBarAlphaFilter, "field 'seekBarAlphaFilter'", SeekBar.class);
    target.txtAlphaFilter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtAlphaFilter, "field 'txtAlphaFilter'", TextView.class);
    target.txtTitleAlphaFilter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtTitleAlphaFilter, "field 'txtTitleAlphaFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing each field drops the target's references to the panel views.
    target.bgOriginFilter = null;
    target.filterApply = null;
    target.txtfilter = null;
    target.filterCancel = null;
    target.filterOriginal = null;
    target.layoutListFilter = null;
    target.listFilter = null;
    target.loadingListFilter = null;
    target.seekBarAlphaFilter = null;
    target.txtAlphaFilter = null;
    target.txtTitleAlphaFilter = null;
    target = null;
  }
}
