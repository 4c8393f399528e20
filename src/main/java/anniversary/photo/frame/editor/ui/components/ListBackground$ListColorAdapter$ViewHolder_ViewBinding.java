/*
 * Binds the colour cell of a palette row holder. findRequiredView is used without a type check
 * because the field is a plain View, so any view carrying that id is accepted.
 */
package anniversary.photo.frame.editor.ui.components;

import android.view.View;

import anniversary.photo.frame.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListBackground$ListColorAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListBackground.ListColorAdapter.ViewHolder target;

    public ListBackground$ListColorAdapter$ViewHolder_ViewBinding(
            ListBackground.ListColorAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.viewColor = Utils.findRequiredView(view, R.id.view_color, "field 'viewColor'");
    }

    @Override
    public void unbind() {
        target.viewColor = null;
        target = null;
    }
}
