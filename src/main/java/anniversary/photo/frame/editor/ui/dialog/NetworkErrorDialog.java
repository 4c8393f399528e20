/*
 * Shows a cancelable alert saying there is no network connection, with one button that simply
 * closes it; nothing is shown while the activity is finishing.
 */
package anniversary.photo.frame.editor.ui.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import anniversary.photo.frame.editor.R;

public class NetworkErrorDialog {

    public static void showNoNetworkDialog(final Activity activity) {
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            builder.setMessage(R.string.pc_message_not_connect_network);
            builder.setPositiveButton(R.string.pc_text_button_yes, null);
            builder.create().show();
        }
    }
}
