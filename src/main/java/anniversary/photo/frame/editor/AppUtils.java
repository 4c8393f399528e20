/*
 * Static helpers with no shared state, covering permissions, rendering and device services. The
 * permission helpers check and request permissions, and their dialogs either retry, open system
 * settings or finish the activity. The rendering helpers read a drawable's alpha and capture a
 * view into a bitmap. Each dialog convenience method builds its own listeners and passes them to a
 * variant that takes explicit listeners, which then calls DialogUtils.showAlertDialog.
 */
package anniversary.photo.frame.editor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import anniversary.photo.frame.editor.ui.notification.UseReminderReceiver;

import core.util.AppSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    /**
     * Broadcasts a scan request for the file at path so the media store and gallery can index a
     * newly written file.
     */
    public static void scanMediaFile(final Context context, final String path) {
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        final File file = new File(path);
        scanFileIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(scanFileIntent);
    }


    /**
     * Returns alpha in 0–255. It unwraps RotateDrawable and ScaleDrawable to their child. For a
     * ColorDrawable it takes the top byte of the ARGB color: for example, 0x80FF0000 >>> 24 gives
     * 128. The unsigned shift avoids the sign extension that >> would produce for alpha above 127.
     * Any other type, and null (for which instanceof is false), falls through to 255.
     */
    public static int getDrawableAlpha(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor() >>> 24;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getPaint().getAlpha();
        } else if (drawable instanceof RotateDrawable) {
            Drawable childDrawable = ((RotateDrawable) drawable).getDrawable();
            return getDrawableAlpha(childDrawable);
        } else if (drawable instanceof ScaleDrawable) {
            Drawable childDrawable = ((ScaleDrawable) drawable).getDrawable();
            return getDrawableAlpha(childDrawable);
        } else if (drawable instanceof ClipDrawable) {
            // treated as fully opaque
        } else if (drawable instanceof ShapeDrawable) {
            // treated as fully opaque
        } else if (drawable instanceof DrawableContainer) {
            // treated as fully opaque
        } else if (drawable instanceof GradientDrawable) {
            // treated as fully opaque
        }
        return 255;
    }
    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }
    public static boolean isVietnamese() {
        // Compares only the language code, ignoring case, so any region variant of Vietnamese
        // matches.
        return getDeviceLanguage().equalsIgnoreCase("vi");
    }
    /**
     * Below API 23 permissions are granted at install time. The check short-circuits to true
     * there, so checkSelfPermission, which exists only from API 23, is never called.
     */
    public static boolean hasPermission(Activity activity, String permission) {
        return (AppSettings.getSdkVersion() < Build.VERSION_CODES.M) ||
                (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    public static void requestPermission(Activity activity, String permission, int requestCode
    ) {
        // Only ask for these permissions on runtime when running Android 6.0 or higher
        if (AppSettings.getSdkVersion() >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            permissions.add(permission);
            // Packs the single permission into the String[] that requestPermissions expects. The
            // user's answer arrives in the activity's onRequestPermissionsResult under the same
            // requestCode.
            String[] requestPermissions = permissions.toArray(new String[permissions.size()]);
            activity.requestPermissions(requestPermissions, requestCode);

        }
    }

    /**
     * Draws the background and then the view into a new ARGB_8888 bitmap of the view's current
     * size. A view not yet laid out has width or height 0, which makes createBitmap throw
     * IllegalArgumentException, so null is returned instead.
     */
    public static Bitmap captureView(View view) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null)
                bgDrawable.draw(canvas);
            else {
                canvas.drawColor(Color.TRANSPARENT);
            }
            view.draw(canvas);

            return bitmap;
        } catch (IllegalArgumentException illegalArgumentException) {
            return null;
        }
    }
    /**
     * The caller's listener runs on "Retry". "Cancel" finishes the activity, so declining a
     * permission closes the screen.
     */
    public static void showPermissionDenied(final Activity activity, DialogInterface.OnClickListener listener) {
        DialogInterface.OnClickListener onCancelListener= new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        };
        showPermissionDeniedDialog(activity, listener,onCancelListener);
    }

    public static void showPermissionDeniedDialog(final Activity activity, DialogInterface.OnClickListener listener,DialogInterface.OnClickListener onCancelListener) {

        DialogUtils.showAlertDialog(activity, R.string.pc_message_permission_denied,"Retry","Cancel",listener,onCancelListener);
    }
    /**
     * Offers the app's system settings page, where a permission the user denied permanently can
     * still be granted. "Cancel" finishes the activity.
     */
    public static void showSettingsPrompt(final Activity activity){
        DialogInterface.OnClickListener onSettings = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppSettings.openAppSettings(activity, activity.getPackageName());
            }
        };
        DialogInterface.OnClickListener onCancelListener= new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        };
        showSettingsPromptWithListeners(activity,onSettings,onCancelListener);
    }
    public static void showSettingsPromptWithListeners(final Activity activity, DialogInterface.OnClickListener onSettings,DialogInterface.OnClickListener onCancel) {
       DialogUtils.showAlertDialog(activity, R.string.pc_message_permission_denied_remember,"Settings","Cancel",onSettings, onCancel);
    }

    /**
     * The first alarm fires right away, then roughly every delayInMs. The same intent and request
     * code 0 are used each time, so a new call replaces the earlier schedule.
     */
    public static void scheduleRepeatingAlarm(Context context, long delayInMs) {

        // Build an intent to trigger the repeating alarm's receiver
        Intent intent = new Intent(context, UseReminderReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        // Set repeating alarm with first occurrence immediately
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts wall-clock time and wakes the device. setInexactRepeating lets the
        // system batch the alarm with others, which is why intervals are approximate.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), delayInMs, pendingIntent);
    }
}
