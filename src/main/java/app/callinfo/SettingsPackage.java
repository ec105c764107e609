/*
 * Pairs a package name with its Setting data and converts both to and from a JSON object with the
 * keys "package" and "settings", which fromJson and toJson share.
 */
package app.callinfo;

import com.calldorado.ui.settings.data_models.Setting;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsPackage implements Serializable {

    public Setting settings;
    public String packageName = "";


    public Setting getSettings() {
        return settings;
    }

    public String getPackageName() {
        return packageName;
    }


    /**
     * A missing package keeps the empty-string default and missing settings stay null; neither
     * case throws.
     */
    public static SettingsPackage fromJson(JSONObject jsonObject) {
        SettingsPackage sp = new SettingsPackage();
        try {
            sp.packageName = jsonObject.getString("package");
        } catch (JSONException e) {
            // missing package keeps the default
        }
        try {
            sp.settings = Setting.fromJson(jsonObject.getJSONArray("settings"));
        } catch (JSONException e) {
            // missing settings stay null
        }
        return sp;
    }

    /**
     * A null package gives null; otherwise null fields are left out, so after fromJson a null
     * package name comes back as the empty string and null settings stay null.
     */
    public static JSONObject toJson(SettingsPackage settingsPackage) {
        if (settingsPackage == null) return null;
        JSONObject jsonObject = new JSONObject();
        try {
            if (settingsPackage.getPackageName() != null) jsonObject.put("package", settingsPackage.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (settingsPackage.getSettings() != null)
                jsonObject.put("settings", Setting.toJson(settingsPackage.getSettings()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
