package temp.applock.smart;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Lists and maps of strings kept in preferences under a key; null when nothing is stored.
 */
public class StoreList {

    /**
     * Lists and maps share one "store_list" file, so a list key and a map key must differ.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("store_list", Context.MODE_PRIVATE);
    }

    public static void saveList(ArrayList<String> list, Context context, String key) {
        // Saved as a JSON array string, e.g. [a, b] becomes ["a","b"].
        prefs(context).edit().putString(key, new JSONArray(list).toString()).apply();
    }

    public static ArrayList<String> loadList(Context context, String key) {
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Unparsable data reads as null, the same as a missing key, not as an empty list.
            return null;
        }
        return list;
    }

    public static HashMap<String, String> loadMap(Context context, String key) {
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        try {
            // Keys come back in no fixed order, since HashMap keeps none.
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                map.put(name, object.getString(name));
            }
        } catch (JSONException e) {
            return null;
        }
        return map;
    }
}
