/*
 * Wraps android.util.Log behind one static switch that every method checks before writing.
 */
package core.util;

import android.util.Log;

/**
 * Log output that MainApplication can switch off as a whole.
 */
public class Logger {
    /**
     * Logging is on until setLoggingEnabled(false) is called.
     */
    private static boolean enabled = true;

    public static void setLoggingEnabled(boolean loggingEnabled) {
        enabled = loggingEnabled;
    }

    public static void log(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    /**
     * Uses the fixed tag "Logger" at debug level, the same level as debug.
     */
    public static void log(String msg) {
        log("Logger", msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (enabled) Log.v(tag, msg);
    }
}
