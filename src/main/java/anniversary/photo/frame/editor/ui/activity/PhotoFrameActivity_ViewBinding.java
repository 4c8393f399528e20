/*
 * Wires the views from the photo frame layout into PhotoFrameActivity's fields, failing at once if
 * any id is missing or has the wrong view type.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.ui.custom.NonSwipeableViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhotoFrameActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup throws an error naming the quoted field when its view is absent, so a layout
     * change shows which field no longer matches.
     */
    public PhotoFrameActivity_ViewBinding(PhotoFrameActivity photoFrameActivity, View view) {
        photoFrameActivity.btnBack = Utils.findRequiredViewAsType(view, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
        photoFrameActivity.linear_ad = Utils.findRequiredViewAsType(view, R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
        photoFrameActivity.btnHome = Utils.findRequiredViewAsType(view, R.id.btnHome, "field 'btnHome'", ImageView.class);
        photoFrameActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.pager_frames, "field 'mViewPager'", NonSwipeableViewPager.class);
        photoFrameActivity.textTitle = Utils.findRequiredViewAsType(view, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
