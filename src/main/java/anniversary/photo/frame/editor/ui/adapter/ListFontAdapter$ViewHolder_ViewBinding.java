/*
 * ButterKnife binding for ListFontAdapter.ViewHolder. It fills txtContent from R.id.txt_name and
 * txtIndex from R.id.txtStt, and findRequiredViewAsType throws if either view is absent or of
 * another type.
 */
package anniversary.photo.frame.editor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import anniversary.photo.frame.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListFontAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ListFontAdapter$ViewHolder_ViewBinding(ListFontAdapter.ViewHolder viewHolder, View view) {
        viewHolder.txtContent = Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'txtContent'", TextView.class);
        viewHolder.txtIndex = Utils.findRequiredViewAsType(view, R.id.txtStt, "field 'txtIndex'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
