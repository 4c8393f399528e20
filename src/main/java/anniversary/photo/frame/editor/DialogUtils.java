/*
 * Shows a cancelable two-button alert whose message comes from a string resource. It does nothing
 * when the activity is finishing.
 */
package anniversary.photo.frame.editor;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    public static void showAlertDialog(Activity activity,
                                       int messageResId, String positiveText, String negativeText,
                                       DialogInterface.OnClickListener onPositive,
                                       DialogInterface.OnClickListener onNegative) {
        // Keeps a dialog from being attached to an activity that is closing. In that case neither
        // listener ever runs.
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Back or an outside touch dismisses the dialog without calling either button
            // listener.
            builder.setCancelable(true);
            builder.setMessage(messageResId);

            builder.setPositiveButton(positiveText, onPositive);
            builder.setNegativeButton(negativeText, onNegative);
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

}
