// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.util;

import android.app.Activity;

public class DeviceUtil {
    /** Height of the status bar, 0 when the system names none. */
    public static int getTopOffset(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
