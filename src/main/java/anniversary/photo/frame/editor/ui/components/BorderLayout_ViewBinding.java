/*
 * Fills each @BindView field of a BorderLayout from a root view and clears them again on unbind.
 * ButterKnife.bind finds this class by the target's class name plus the _ViewBinding suffix.
 */
package anniversary.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import anniversary.photo.frame.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BorderLayout_ViewBinding implements Unbinder {
    private BorderLayout target;

    public BorderLayout_ViewBinding(BorderLayout borderLayout, View view) {
        this.target = borderLayout;
        // findRequiredViewAsType throws IllegalStateException when an id is absent or its view has
        // another type, so a layout lacking any of the seven ids fails at construction rather than
        // later.
        borderLayout.borderApply = Utils.findRequiredViewAsType(view, R.id.borderApply, "field 'borderApply'", ImageView.class);
        borderLayout.borderCancel = Utils.findRequiredViewAsType(view, R.id.borderCancel, "field 'borderCancel'", ImageView.class);
        borderLayout.layoutBorder = Utils
                .findRequiredViewAsType(view, R.id.layoutBorder, "field 'layoutBorder'", RelativeLayout.class);
        borderLayout.layoutBorderCorner = Utils
                .findRequiredViewAsType(view, R.id.layoutBorderCorner, "field 'layoutBorderCorner'", LinearLayout.class);
        borderLayout.seekBarCornerBorder = Utils
                .findRequiredViewAsType(view, R.id.seekBarCornerBorder, "field 'seekBarCornerBorder'", SeekBar.class);
        borderLayout.seekBarSizeBorder = Utils
                .findRequiredViewAsType(view, R.id.seekBarSizeBorder, "field 'seekBarSizeBorder'", SeekBar.class);
        borderLayout.seekBarSpaceBorder = Utils
                .findRequiredViewAsType(view, R.id.seekBarSpaceBorder, "field 'seekBarSpaceBorder'", SeekBar.class);
    }

    @Override
    public void unbind() {
        // Dropping the references lets the views be garbage-collected. Unbind can run only once:
        // target is null afterwards, so a second call would throw NullPointerException.
        target.borderApply = null;
        target.borderCancel = null;
        target.layoutBorder = null;
        target.layoutBorderCorner = null;
        target.seekBarCornerBorder = null;
        target.seekBarSizeBorder = null;
        target.seekBarSpaceBorder = null;
        target = null;
    }
}
