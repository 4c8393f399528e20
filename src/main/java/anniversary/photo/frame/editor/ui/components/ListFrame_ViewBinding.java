/*
 * Looks up the views of a ListFrame panel by resource id and stores them in the target's fields,
 * then clears them again, following ButterKnife's Unbinder contract. Each lookup throws an
 * exception naming the field if the view is not found or has another class. unbind nulls every
 * field and the target, so the binding cannot be used again afterwards.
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

public class ListFrame_ViewBinding implements Unbinder {
  private ListFrame target;

  public ListFrame_ViewBinding(ListFrame target, View source) {
    this.target = target;
    target.frameApply = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.frameApply, "field 'frameApply'", ImageView.class);
    target.txtframe = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtframe, "field 'txtframe'", TextView.class);
    target.frameCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.frameCancel, "field 'frameCancel'", ImageView.class);
    target.layoutBottomListFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutBottomListFrame, "field 'layoutBottomListFrame'", LinearLayout.class);
    target.layoutListFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutListFrame, "field 'layoutListFrame'", RelativeLayout.class);
    target.loadingListFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loadingListFrame, "field 'loadingListFrame'", ProgressBar.class);
    // The id and the field name differ here. The message text names the field, so a failed lookup
    // reports recyclerViewListFrame.
    target.recyclerViewListFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.horizontal_recycler_view, "field 'recyclerViewListFrame'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing the fields drops the target's references to the panel views.
    target.frameApply = null;
    target.txtframe = null;
    target.frameCancel = null;
    target.layoutBottomListFrame = null;
    target.layoutListFrame = null;
    target.loadingListFrame = null;
    target.recyclerViewListFrame = null;
    target = null;
  }
}
