package engine.app.server.v2;

import android.content.Context;
import android.content.SharedPreferences;

/** Values from the engine server kept between runs. */
public class DataHubPreference {
    /**
     * Each getter returns its default, "Premium" or "0", while its key has never been written.
     */
    private final SharedPreferences preferences;

    public DataHubPreference(Context context) {
        preferences = context.getSharedPreferences("datahub_preference", Context.MODE_PRIVATE);
    }

    public String getPremiumTitle() {
        return preferences.getString("premium_title", "Premium");
    }

    public String getStoredCount() {
        return preferences.getString("stored_count", "0");
    }
}
