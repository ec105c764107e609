/*
 * Keeps a list of strings that persists itself, as a JSON array, in the private preferences file
 * "cdo_pager" under a key chosen by the caller. The constructor loads any saved array, and each
 * overridden add, set and remove writes the whole list back with apply. Plain add puts a new item
 * at the front, so index 0 holds the most recently added string.
 */
package app.callinfo;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PersistentPagerList extends ArrayList<String> {

    public Context context;
    public SharedPreferences prefs;
    public String prefsKey;

    public PersistentPagerList(Context context, String prefsKey) {
        super();
        this.context = context;
        this.prefsKey = prefsKey;
        prefs = context.getSharedPreferences("cdo_pager", Context.MODE_PRIVATE);
        loadFromPrefs();
    }

    private String toJsonString() {
        JSONArray jsonArray = new JSONArray(this);
        return jsonArray.toString();
    }

    public void save() {
        String jsonArr = toJsonString();
        prefs.edit().putString(prefsKey, jsonArr).apply();
    }

    /**
     * Returns a view of up to maxCount leading items, e.g. size 3 with maxCount 5 gives items 0 to
     * 2; a negative count gives null.
     */
    public List<String> getFirst(int maxCount) {
        if (maxCount <0) return null;
        return subList(0,(maxCount < size())?maxCount:size());
    }

    @Override
    public boolean remove(@Nullable Object o) {
        boolean result =  super.remove(o);
        save();
        return result;
    }

    private void loadFromJson(String jsonArr){
        // clear is not overridden, so emptying the list before loading does not save.
        clear();
        try {
            JSONArray jsonArray = new JSONArray(jsonArr);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each add here goes through the overridden add(int, String), so the list is
                // written back to preferences once per loaded item.
                add(size(), (String) jsonArray.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadFromPrefs(){
        String jsonString = context.getSharedPreferences("cdo_pager", Context.MODE_PRIVATE)
                .getString(prefsKey, null);
        // With no saved value the list starts empty.
        if( jsonString == null ){
            return;
        }
        loadFromJson(jsonString);
    }

    @Override
    public void add(int index, String element) {
        super.add(index, element);
        save();
    }

    @Override
    public String set(int index, String element) {
        String result = super.set(index, element);
        save();
        return result;
    }

    /**
     * Inserts at index 0 instead of appending, and always reports true.
     */
    @Override
    public boolean add(String e) {
        add(0,e);
        return true;
    }

    @Override
    public String remove(int index) {
        String result = super.remove(index);
        save();
        return result;
    }
}
