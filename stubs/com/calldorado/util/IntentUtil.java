// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.util;

import android.content.Context;

public class IntentUtil {
    public enum EXTERNAL_BROADCAST_TYPE { crashlytics }

    /** Sends an event to an outside reporter (Crashlytics), which is not served here. */
    public static void i(Context context, String event, EXTERNAL_BROADCAST_TYPE type, String detail) {
    }
}
