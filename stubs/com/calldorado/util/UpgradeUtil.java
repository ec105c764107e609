// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.util;

import android.content.Context;

public class UpgradeUtil {
    /** Asks the Calldorado server for an upgrade; that server is not served here. */
    public static void b(Context context, String source) {
    }
}
