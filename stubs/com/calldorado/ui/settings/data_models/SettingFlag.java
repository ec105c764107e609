// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ui.settings.data_models;

import android.content.Context;

public class SettingFlag {
    private final int flag;

    public SettingFlag(int flag) {
        this.flag = flag;
    }

    public int b() {
        return flag;
    }

    /** Text for a flag; the SDK texts are not served, so it is the flag number. */
    public static String e(Context context, SettingFlag settingFlag) {
        return String.valueOf(settingFlag.b());
    }
}
