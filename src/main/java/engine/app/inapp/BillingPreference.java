package engine.app.inapp;

import android.content.Context;
import android.content.SharedPreferences;

/** Which plans this device has bought, as recorded by the billing screen. */
public class BillingPreference {
    /**
     * Each plan is its own flag, false until set; setting one clears no other, so several can be
     * true at once.
     */
    private final SharedPreferences preferences;

    public BillingPreference(Context context) {
        preferences = context.getSharedPreferences("billing_preference", Context.MODE_PRIVATE);
    }

    /**
     * apply() writes to disk in the background; reads in this process see the new value at once.
     */
    private void set(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean isProPurchased() {
        return preferences.getBoolean("pro", false);
    }

    public void setProPurchased(boolean value) {
        set("pro", value);
    }

    public boolean isWeeklyPurchased() {
        return preferences.getBoolean("weekly", false);
    }

    public void setWeeklyPurchased(boolean value) {
        set("weekly", value);
    }

    public boolean isMonthlyPurchased() {
        return preferences.getBoolean("monthly", false);
    }

    public void setMonthlyPurchased(boolean value) {
        set("monthly", value);
    }

    public boolean isQuarterlyPurchased() {
        return preferences.getBoolean("quarterly", false);
    }

    public void setQuarterlyPurchased(boolean value) {
        set("quarterly", value);
    }

    public boolean isHalfYearlyPurchased() {
        return preferences.getBoolean("half_yearly", false);
    }

    public void setHalfYearlyPurchased(boolean value) {
        set("half_yearly", value);
    }

    public boolean isYearlyPurchased() {
        return preferences.getBoolean("yearly", false);
    }

    public void setYearlyPurchased(boolean value) {
        set("yearly", value);
    }
}
