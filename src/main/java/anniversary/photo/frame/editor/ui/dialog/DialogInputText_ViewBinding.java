/*
 * Binds the dialog's five @BindView fields to views found under the given root; each lookup fails
 * if its id is absent or has the wrong type. unbind nulls every bound field and the target.
 */
package anniversary.photo.frame.editor.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import anniversary.photo.frame.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DialogInputText_ViewBinding implements Unbinder {
	private DialogInputText target;

	public DialogInputText_ViewBinding(DialogInputText target, View view) {
		this.target = target;
		target.edtInput = Utils.findRequiredViewAsType(view, R.id.edit_txt_dialog_text, "field 'edtInput'", EditText.class);
		target.listFont = Utils.findRequiredViewAsType(view, R.id.list_font, "field 'listFont'", ListView.class);
		target.viewColor = Utils.findRequiredView(view, R.id.viewColor, "field 'viewColor'");
		target.viewColorBg = Utils.findRequiredView(view, R.id.viewColorBg, "field 'viewColorBg'");
		target.linear_ad = Utils.findRequiredViewAsType(view, R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		// Clearing the fields releases the dialog's references to the views.
		target.edtInput = null;
		target.listFont = null;
		target.viewColor = null;
		target.viewColorBg = null;
		target.linear_ad = null;
		target = null;
	}
 }
