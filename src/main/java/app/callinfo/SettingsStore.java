package app.callinfo;

import android.content.Context;

import com.calldorado.ui.settings.data_models.SettingFlag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The call-info settings, kept as JSON in the "cdo_settings" prefs.
 */
public class SettingsStore extends ArrayList<SettingItem> {
    private Context context;

    public static SettingsStore load(Context context) {
        SettingsStore store = new SettingsStore();
        store.context = context;
        try {
            // A missing key reads as "[]", so a first run loads an empty store.
            JSONArray array = new JSONArray(context.getSharedPreferences("cdo_settings", Context.MODE_PRIVATE).getString("settings", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                SettingItem item = new SettingItem(SettingType.fromJson(o), o.getBoolean("enabled"), new SettingFlag(o.getInt("flag")), o.getBoolean("set"));
                store.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return store;
    }

    public static void save(Context context, SettingsStore store) {
        JSONArray array = new JSONArray();
        try {
            for (SettingItem item : store) {
                array.put(item.getType().toJson().put("enabled", item.isEnabled()).put("flag", item.getFlag().b()).put("set", item.isSet()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // commit() writes synchronously and blocks the caller until the write is done.
        context.getSharedPreferences("cdo_settings", Context.MODE_PRIVATE).edit().putString("settings", array.toString()).commit();
    }

    public boolean hasSetting(String type) {
        return getSetting(new SettingType(type)) != null;
    }

    public SettingItem getSetting(SettingType type) {
        for (SettingItem item : this) {
            // Matches on the type string alone, and if types repeat the first match wins.
            if (item.getType().getType().equals(type.getType())) return item;
        }
        return null;
    }

    public void clearSettings() {
        clear();
    }

    /** Writes the settings out now. */
    public void flushSettings() {
        save(context, this);
    }
}
