/*
 * Thin static wrappers over android.util.Log at fixed levels: log writes at info, debug and
 * logObject at debug, and logString at error.
 */
package ixvolio;

import android.util.Log;

/**
 * The app's logger over android.util.Log. Messages of any type are logged through
 * String.valueOf, so a null message prints "null" instead of throwing.
 */
public class AppLogger {

    public static void log(String tag, Object message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logObject(String tag, Object object) {
        Log.d(tag, String.valueOf(object));
    }

    /**
     * Unlike the other methods, this one writes at error level, so its messages still appear when
     * logcat shows errors only.
     */
    public static void logString(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
