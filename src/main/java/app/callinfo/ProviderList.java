/*
 * Holds provider entries parsed from the provider JSON in the app's client configuration and finds
 * one by provider name. loadFromSettings expects a JSON array of objects carrying the keys matrix,
 * provider and continued, and builds one ProviderEntry per array element. findByProvider then
 * searches that list, comparing names without regard to case.
 */
package app.callinfo;

import android.content.Context;

import com.calldorado.CalldoradoApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProviderList extends ArrayList<ProviderEntry> {

    public static final String TAG = ProviderList.class.getSimpleName();

    public ProviderList() {
    }

    /**
     * Returns an empty list when the app instance, its configs or the provider JSON is null, or
     * when the JSON does not parse as an array. Each key is read in its own try block, so a
     * missing key only leaves that field unset and the entry is still added.
     */
    public static ProviderList loadFromSettings(Context context) {
        ProviderList list = new ProviderList();
        if (CalldoradoApplication.getInstance(context) != null) {
            if (CalldoradoApplication.getInstance(context).getConfigs() != null) {
                if (CalldoradoApplication.getInstance(context).getConfigs().getClientConfig().getProviderJson() != null) {
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(CalldoradoApplication.getInstance(context).getConfigs().getClientConfig()
                                .getProviderJson());
                        CdoLog.debug(TAG, "jsonArray");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = jsonArray.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ProviderEntry providerEntry = new ProviderEntry();
                            try {
                                providerEntry.setMatrix(jsonObject.getString("matrix"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                providerEntry.setProvider(jsonObject.getString("provider"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                providerEntry.setContinued(jsonObject.getBoolean("continued"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            list.add(providerEntry);
                        }
                    }
                }
            }
        }
        return list;
    }

    public ProviderEntry findByProvider(String provider) {
        if (provider == null) return null;
        for (ProviderEntry entry : this) {
            // The first entry whose name matches ignoring case wins, so "ABC" finds "abc"; no
            // match gives null.
            if (provider.equalsIgnoreCase(entry.getProvider())) {
                return entry;
            }
        }
        return null;
    }
}
