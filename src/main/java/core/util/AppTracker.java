/*
 * Keeps the application context in a static field so any class can show a short toast from text or
 * a string resource. init must run before the first showMessage.
 */
package core.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from anywhere in the app; init (MainApplication.onCreate) keeps the app context.
 */
public class AppTracker {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void showMessage(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
