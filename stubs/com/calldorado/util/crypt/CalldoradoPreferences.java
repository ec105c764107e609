// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.util.crypt;

import android.content.Context;

public class CalldoradoPreferences {
    /** Whether the preferences file of that name holds anything. */
    public static boolean a(Context context, String name) {
        return !context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll().isEmpty();
    }
}
