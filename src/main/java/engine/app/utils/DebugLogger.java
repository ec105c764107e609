package engine.app.utils;

import android.util.Log;

public class DebugLogger {
    /**
     * Logs at debug level on every call, whatever the build type.
     */
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
