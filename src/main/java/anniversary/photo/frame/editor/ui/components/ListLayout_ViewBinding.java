/*
 * Looks up the views of a ListLayout panel by resource id and stores them in the target's fields,
 * then clears them again, following ButterKnife's Unbinder contract. Each lookup throws an
 * exception naming the field if the view is missing or has another class. unbind nulls every field
 * and the target, so the binding cannot be used again afterwards.
 */
package anniversary.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import anniversary.photo.frame.editor.R;

import butterknife.Unbinder;

public class ListLayout_ViewBinding implements Unbinder {
  private ListLayout target;

  public ListLayout_ViewBinding(ListLayout target, View source) {
    this.target = target;
    target.layoutApply = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutApply, "field 'layoutApply'", ImageView.class);
    target.layoutBottomLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutBottomLayout, "field 'layoutBottomLayout'", LinearLayout.class);
    target.layoutCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutCancel, "field 'layoutCancel'", ImageView.class);
    target.layoutListLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutListLayout, "field 'layoutListLayout'", RelativeLayout.class);
    target.listLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", LinearLayout.class);
    target.loadingListLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loadingListLayout, "field 'loadingListLayout'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Clearing the fields drops the target's references to the panel views.
    target.layoutApply = null;
    target.layoutBottomLayout = null;
    target.layoutCancel = null;
    target.layoutListLayout = null;
    target.listLayout = null;
    target.loadingListLayout = null;
    target = null;
  }
}
