package app.callinfo;

import android.content.Context;

/**
 * Logs ad loader events and errors as "method: message" under the loader's tag.
 */
public class EventLogger {
    /**
     * logEvent(ctx, "DFPLoader", "requestAd()", "start request") logs "requestAd(): start request"
     * under tag DFPLoader.
     */
    public static void logEvent(Context context, String tag, String method, String message) {
        CdoLog.debug(tag, method + ": " + message);
    }

    public static void logError(Context context, String tag, String method, String message) {
        CdoLog.error(tag, method + ": " + message);
    }
}
