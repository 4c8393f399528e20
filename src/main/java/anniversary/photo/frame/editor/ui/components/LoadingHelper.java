/*
 * Every share builds the same ACTION_SEND intent for one image, exposed through the app's
 * FileProvider with read permission granted. The per-app methods pin that intent to a package,
 * while shareMore wraps it in a chooser. Nothing is held between calls, so one instance can serve
 * any number of shares.
 */
package anniversary.photo.frame.editor.ui.components;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Telephony;

import androidx.core.content.FileProvider;

import anniversary.photo.frame.editor.R;

import core.util.AppTracker;

import java.io.File;

/**
 * Shares a saved photo with one app (Facebook, Google+, Instagram, the default SMS app, Messenger,
 * Twitter) or through the system chooser ("more"). show() tells the user a share is on its way;
 * it needs no Context, so it is a short message rather than a dialog nobody closes.
 */
public class LoadingHelper {

    public void show() {
        AppTracker.showMessage(R.string.share_loading);
    }

    public void shareFacebook(Activity activity, String path) {
        share(activity, path, "com.facebook.katana");
    }

    public void shareGooglePlus(Activity activity, String path) {
        share(activity, path, "com.google.android.apps.plus");
    }

    public void shareInstagram(Activity activity, String path) {
        share(activity, path, "com.instagram.android");
    }

    public void shareMessageDefault(Activity activity, String path) {
        // The package is whichever app is set as the default SMS app at call time.
        share(activity, path, Telephony.Sms.getDefaultSmsPackage(activity));
    }

    public void shareMessageFacebook(Activity activity, String path) {
        share(activity, path, "com.facebook.orca");
    }

    public void shareTwitter(Activity activity, String path) {
        share(activity, path, "com.twitter.android");
    }

    public void shareMore(Activity activity, String path) {
        activity.startActivity(Intent.createChooser(imageIntent(activity, path), activity.getString(R.string.share_via)));
    }

    private void share(Activity activity, String path, String packageName) {
        Intent intent = imageIntent(activity, path);
        // Pinning the package skips the chooser. If that app is absent, startActivity throws
        // ActivityNotFoundException and the user sees share_app_missing instead.
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppTracker.showMessage(R.string.share_app_missing);
        }
    }

    private Intent imageIntent(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The authority must equal the package name plus ".fileprovider" as declared for the
        // provider, and the file must lie in one of its configured paths; otherwise getUriForFile
        // throws IllegalArgumentException.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path)));
        // Without this grant the receiving app could not open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
