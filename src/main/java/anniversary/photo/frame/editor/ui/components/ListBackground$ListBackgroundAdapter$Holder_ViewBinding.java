/*
 * Binds the single image view of a background-list row holder and releases it on unbind.
 * ButterKnife finds this class from the nested holder's binary class name, which is why the name
 * contains dollar signs.
 */
package anniversary.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.ImageView;

import anniversary.photo.frame.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListBackground$ListBackgroundAdapter$Holder_ViewBinding implements Unbinder {
    private ListBackground.ListBackgroundAdapter.Holder target;

    public ListBackground$ListBackgroundAdapter$Holder_ViewBinding(
            ListBackground.ListBackgroundAdapter.Holder holder, View view) {
        this.target = holder;
        holder.imgBackground = Utils.findRequiredViewAsType(view, R.id.image_background, "field 'imgBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
        target.imgBackground = null;
        target = null;
    }
}
