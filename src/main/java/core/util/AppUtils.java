/*
 * A lazily created singleton that gathers UI helpers. Every show and hide of the three overlays
 * goes through runOnUi, so the dialog fields are touched only on the main thread and the calls run
 * in the order they were made: a hide posted right after its show still closes the dialog. Each
 * overlay kind has one slot, and showing it again dismisses the old dialog before showOverlay
 * builds a new one.
 */
package core.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import anniversary.photo.frame.editor.callback.Action;
import anniversary.photo.frame.editor.callback.LoadCallback;
import anniversary.photo.frame.editor.callback.LoadTask;
import anniversary.photo.frame.editor.callback.TaskCallback;
import anniversary.photo.frame.editor.listener.TouchListener;

import java.io.File;
import java.util.Random;

/**
 * Shared UI helpers: tap listeners, work on the main thread or in the background, bitmap
 * scaling, and the loading, progress and ad-loading overlays.
 */
public class AppUtils {
    /**
     * Created on the first getInstance call, which is synchronized so two threads cannot each
     * build one.
     */
    private static AppUtils instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    /**
     * One dialog per overlay kind, null when hidden or when the activity was finishing at show
     * time.
     */
    private Dialog loadingDialog;
    private Dialog progressDialog;
    /**
     * The label inside progressDialog that setProgress rewrites; null whenever no progress overlay
     * is up.
     */
    private TextView progressText;
    private Dialog adLoaderDialog;

    public static synchronized AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    /**
     * The view shows as pressed while touched; listener.onTouch runs once, when the finger is
     * lifted inside the view.
     */
    public void setTouchListener(View view, final TouchListener listener) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        // Lifting the finger outside the view's bounds, e.g. at x = -5 or past its
                        // width, only clears the pressed state.
                        if (event.getX() >= 0 && event.getX() <= v.getWidth() && event.getY() >= 0 && event.getY() <= v.getHeight()) {
                            listener.onTouch(v, event);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;
                }
                // Consuming every event means the view's own click listeners never fire, so
                // listener is its only action. It also replaces any earlier touch listener, such
                // as the one set by setPressAnimation.
                return true;
            }
        });
    }

    /**
     * Always posted to the main looper, so it runs after the current UI work even when called
     * from the main thread.
     */
    public void runOnUi(final Action action) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                action.run();
            }
        });
    }

    /**
     * Starts a LoadTask for callback (tasks run one after another) and hands it to taskCallback
     * first, so it can be cancelled.
     */
    public void runTask(LoadCallback callback, TaskCallback taskCallback) {
        LoadTask task = new LoadTask(callback);
        taskCallback.onTaskCreated(task);
        task.execute();
    }

    public Bitmap resizeBitmap(Bitmap bitmap, int height, int width) {
        // Parameters arrive as height then width, while createScaledBitmap takes width then
        // height; the order here matches them up.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded rather than truncated: 16 dp at density 2.75 is 44 px, and 1 dp at 1.5 is 2 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A random int from min to max, both included.
     */
    public int randomInt(int min, int max) {
        // nextInt(max - min + 1) gives 0 to max - min, so min 1 and max 6 give 1 to 6. A max below
        // min makes the bound zero or negative, and nextInt then throws IllegalArgumentException.
        return min + random.nextInt(max - min + 1);
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shrinks the view a little while it is pressed; its own click handling is left as it is.
     */
    public static void setPressAnimation(Context context, View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                }
                // Returning false hands the event on to the view, so its click listener still
                // runs. This replaces any earlier touch listener on the view.
                return false;
            }
        });
    }

    /**
     * Shares an image file with its subject and text through the system chooser. The file is
     * handed out through the FileProvider "<package>.fileprovider".
     */
    public void shareImage(Activity activity, String path, String subject, String text) {
        // The path must lie under a root configured for that provider, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Lets the chosen app read the content URI without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    public void showLoading(final Activity activity) {
        runOnUi(new Action() {
            @Override
            public void run() {
                // A second showLoading replaces the first dialog instead of stacking another one
                // on top.
                dismiss(loadingDialog);
                loadingDialog = showOverlay(activity, "Loading...", null);
            }
        });
    }

    public void hideLoading() {
        runOnUi(new Action() {
            @Override
            public void run() {
                dismiss(loadingDialog);
                loadingDialog = null;
            }
        });
    }

    /**
     * A loading overlay that also shows a percentage, set by setProgress.
     */
    public void showProgress(final Activity activity) {
        runOnUi(new Action() {
            @Override
            public void run() {
                dismiss(progressDialog);
                // A fresh label each time, handed to showOverlay so setProgress can rewrite its
                // text in place.
                progressText = new TextView(activity);
                progressDialog = showOverlay(activity, "0 %", progressText);
            }
        });
    }

    public void setProgress(final int percent) {
        runOnUi(new Action() {
            @Override
            public void run() {
                // An update that arrives after hideProgress, or before the dialog is built, is
                // dropped.
                if (progressText != null) {
                    progressText.setText(percent + " %");
                }
            }
        });
    }

    public void hideProgress() {
        runOnUi(new Action() {
            @Override
            public void run() {
                dismiss(progressDialog);
                progressDialog = null;
                progressText = null;
            }
        });
    }

    /**
     * The overlay shown for a moment before an interstitial ad.
     */
    public void showAdLoader(final Context context) {
        runOnUi(new Action() {
            @Override
            public void run() {
                dismiss(adLoaderDialog);
                adLoaderDialog = showOverlay(context, "Loading Ad...", null);
            }
        });
    }

    public void hideAdLoader(Context context) {
        runOnUi(new Action() {
            @Override
            public void run() {
                dismiss(adLoaderDialog);
                adLoaderDialog = null;
            }
        });
    }

    /**
     * A non-cancelable dialog with a spinner and a text; null when the activity is finishing.
     */
    private Dialog showOverlay(Context context, String text, TextView textView) {
        // A finishing activity cannot show a dialog, so null is returned and a later dismiss
        // ignores it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The padding is in raw pixels, not dp.
        layout.setPadding(48, 48, 48, 48);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        TextView label = textView != null ? textView : new TextView(context);
        label.setText(text);
        label.setTextColor(Color.BLACK);
        layout.addView(label);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Back presses and outside taps cannot close it; only the matching hide method does.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // A transparent window shows only the white layout, without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        return dialog;
    }

    private void dismiss(Dialog dialog) {
        // Skips empty slots and dialogs already closed, so a second hide call does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
