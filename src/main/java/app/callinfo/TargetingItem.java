/*
 * Holds one targeting entry (name, key, value, version, type and a list of strings) and converts
 * it to and from org.json objects. The snake_case keys targeting_key and targeting_value are used
 * in both directions. fromJson reads each key in its own try block, so a missing key leaves only
 * that field at its default while the rest still load. toJson writes the same keys back, so a
 * round trip restores the fields.
 */
package app.callinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model class for a targeting item object
 */
public class TargetingItem implements Serializable {

    /**
     * Name
     */
    public String name = null;

    /**
     * A Version code
     */
    public String version = null;

    /**
     * A Type value
     */
    public String type = null;

    /**
     * A Targeting key
     */
    public String targetingKey = null;

    /**
     * A Targeting value
     */
    public String targetingValue = null;

    /**
     * A List data
     */
    public List<String> data = new ArrayList<String>();

    public String getVersion() {
        return version;
    }

    public String getTargetingKey() {
        return targetingKey;
    }

    public String getTargetingValue() {
        return targetingValue;
    }

    public String getType() {
        return type;
    }

    public List<String> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    /**
     * Creates targeting item model object from json object
     *
     * @param json {@link JSONObject}
     * @return {@link TargetingItem}
     */
    public static TargetingItem fromJson(JSONObject json) {
        // Fields absent from the JSON keep their initializers: null for the strings and an empty
        // list for data.
        TargetingItem obj = new TargetingItem();
        try {
            obj.name = json.getString("name");
        } catch (JSONException e) {
        }
        try {
            obj.targetingKey = json.getString("targeting_key");
        } catch (JSONException e) {
        }
        try {
            obj.targetingValue = json.getString("targeting_value");
        } catch (JSONException e) {
        }

        try {
            // If data is missing or is not an array, the list stays empty; an error part-way keeps
            // the entries already added.
            JSONArray data = json.getJSONArray("data");
            // JSON null entries are skipped; for example ["a", null, "b"] yields ["a", "b"].
            for (int i = 0; i < data.length(); i++) {
                if (!data.isNull(i)) obj.data.add(data.getString(i));
            }
        } catch (JSONException e) {
        }
        try {
            obj.version = json.getString("version");
        } catch (JSONException e) {
        }
        try {
            obj.type = json.getString("type");
        } catch (JSONException e) {
        }

        return obj;
    }

    /**
     * Creates json object from targeting item model object
     *
     * @param instance {@link TargetingItem}
     * @return {@link JSONObject}
     */
    public static JSONObject toJson(TargetingItem instance) {
        // A null item yields null rather than an empty object.
        if (instance == null) {
            return null;
        }

        JSONObject obj = new JSONObject();

        try {
            // JSONObject.put with a null value removes the name, so null fields are left out of
            // the output rather than written as JSON null.
            obj.put("name", instance.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            obj.put("targeting_key", instance.getTargetingKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            obj.put("targeting_value", instance.getTargetingValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // data is always written, as an empty array when the list is empty.
        JSONArray data = new JSONArray();
        for (String dataT : instance.getData()) {
            data.put(dataT);
        }
        try {
            obj.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            obj.put("version", instance.getVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            obj.put("type", instance.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

}
