// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ui.settings.data_models;

import org.json.JSONArray;

public class Setting {
    private final JSONArray json;

    private Setting(JSONArray json) {
        this.json = json;
    }

    public static Setting fromJson(JSONArray json) {
        return new Setting(json);
    }

    public static JSONArray toJson(Setting setting) {
        return setting.json;
    }
}
