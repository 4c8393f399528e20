/*
 * Builds and shows, straight from its constructor, a prompt over PhotoEditorActivity that asks
 * whether to save before leaving the editor. Each of the three buttons first dismisses the dialog.
 * Discard and save then call back into the activity, so the activity and its editorType must still
 * be valid when a button is pressed.
 */
package anniversary.photo.frame.editor.ui.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.ui.activity.PhotoEditorActivity;
import anniversary.photo.frame.editor.ui.options.EditorSource;

import core.util.AppUtils;

/**
 * Three-button prompt for leaving the editor: cancel keeps editing, discard leaves without saving,
 * save hands off to the activity's save dialog (watermark choice, then the ad).
 */
public class SaveConfirmDialog {
    /**
     * Assigned only when the activity is not finishing, so it stays null if construction happens
     * during finish.
     */
    Dialog dialog;
    /**
     * showAppDialog shows this only when it is non-null; showSaveDialog never assigns it.
     */
    private androidx.appcompat.app.AlertDialog appDialog;

    private PhotoEditorActivity activity;
    /**
     * Kept from the constructor, with -1 as the default. Both branches in showSaveDialog pick the
     * same theme, so the dialog looks the same for any value.
     */
    private int variant = -1;

    public SaveConfirmDialog(PhotoEditorActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
        // Building the object is enough to display the prompt; callers need not call anything
        // else.
        showSaveDialog();
    }

    private void showSaveDialog() {
        // Showing a Dialog on a finishing activity can fail because the window token is gone, so
        // nothing is built in that case.
        if (!this.activity.isFinishing()) {
            if (variant != -1) {
                this.dialog = new Dialog(this.activity, R.style.ThemeWithCorners);
            } else {
                this.dialog = new Dialog(this.activity, R.style.ThemeWithCorners);
            }
            this.dialog.setContentView(R.layout.pf_dialog);
            // The back key closes the dialog the same way cancel does, without any callback into
            // the activity.
            this.dialog.setCancelable(true);
            // The animation is set on the window attributes before show(), so it applies to the
            // first appearance.
            this.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
            LinearLayout linearLayout = this.dialog.findViewById(R.id.linear_ads);
            TextView textView = this.dialog.findViewById(R.id.txtmsg);
            textView.setText(activity.getResources().getString(R.string.pc_message_confirm_save));

            final Button btncancel = dialog.findViewById(R.id.btncancel);
            final Button btndiscard = dialog.findViewById(R.id.btndiscard);
            final Button btnsave = dialog.findViewById(R.id.btnsave);
            AppUtils.setPressAnimation(this.activity, btncancel);
            AppUtils.setPressAnimation(this.activity, btndiscard);
            AppUtils.setPressAnimation(this.activity, btnsave);

            // The message text takes its typeface from fontAssetPath, while the three buttons use
            // fontPath.
            textView.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), AppConstants.fontAssetPath));
            btncancel.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), AppConstants.fontPath));
            btndiscard.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), AppConstants.fontPath));
            btnsave.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), AppConstants.fontPath));

            btncancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btndiscard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before finish or navigation keeps the dialog's window from
                    // outliving the activity that owns it.
                    dialog.dismiss();
                    // Photo-editor sessions close with plain finish(); every other source goes
                    // through the activity's own openSavedPhoto2().
                    if (activity.editorType == EditorSource.PHOTO_EDITOR) {
                        activity.finish();
                    } else {
                        activity.openSavedPhoto2();
                    }
                }
            });
            btnsave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    activity.showAddMoreDialog();
                }
            });
            this.dialog.show();
        }
    }

    public void showAppDialog() {
        if (appDialog != null)
            appDialog.show();
    }


}
