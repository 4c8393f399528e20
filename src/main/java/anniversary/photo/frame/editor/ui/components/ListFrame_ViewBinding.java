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
  public ListFrame_ViewBinding(ListFrame target, View source) {
    target.frameApply = butterknife.internal.Utils.c(source, R.id.frameApply, "field 'frameApply'", ImageView.class);
    target.txtframe = butterknife.internal.Utils.c(source, R.id.txtframe, "field 'txtframe'", TextView.class);
    target.frameCancel = butterknife.internal.Utils.c(source, R.id.frameCancel, "field 'frameCancel'", ImageView.class);
    target.layoutBottomListFrame = butterknife.internal.Utils.c(source, R.id.layoutBottomListFrame, "field 'layoutBottomListFrame'", LinearLayout.class);
    target.layoutListFrame = butterknife.internal.Utils.c(source, R.id.layoutListFrame, "field 'layoutListFrame'", RelativeLayout.class);
    target.loadingListFrame = butterknife.internal.Utils.c(source, R.id.loadingListFrame, "field 'loadingListFrame'", ProgressBar.class);
    // The id here differs from the field name. Renaming horizontal_recycler_view in the layout
    // requires changing it here.
    target.recyclerViewListFrame = butterknife.internal.Utils.c(source, R.id.horizontal_recycler_view, "field 'recyclerViewListFrame'", RecyclerView.class);
  }
}
