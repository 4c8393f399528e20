/*
 * Builds and shows a two-button AlertDialog on the given activity. Only the positive button has an
 * action: it writes the rated flag and opens the store page.
 */
package anniversary.photo.frame.editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import core.util.PrefsHelper;

/**
 * Asks the user to rate the app. "Rate now" stores "isRated" = 1, so Home and the saved-photo
 * screen stop asking, and opens the app's store page; "Later" asks again another time.
 */
public class RatingPrompt {

    public void show(final Activity activity) {
        // No dialog is attached to an activity that is already finishing.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    // The flag is written before the store opens, so it stays set even if the user
                    // backs out of the store.
                    PrefsHelper.putInt("isRated", 1);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                    // When no app handles the market: scheme, the same intent is pointed at the
                    // web store page so a browser can take it.
                    if (intent.resolveActivity(activity.getPackageManager()) == null) {
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    }
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }
}
