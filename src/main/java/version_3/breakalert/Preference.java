package version_3.breakalert;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Break-in alert settings: on/off, the wrong attempts before a photo (breakTime, 1..3) and the
 * count of wrong attempts.
 */
public class Preference {
    private final SharedPreferences prefs;

    public Preference(Context context) {
        prefs = context.getSharedPreferences("break_in_alert", Context.MODE_PRIVATE);
    }

    public boolean isChecked() {
        return prefs.getBoolean("checked", false);
    }

    public void setChecked(boolean checked) {
        // apply() writes to disk later, but reads through these prefs see the new value at once.
        prefs.edit().putBoolean("checked", checked).apply();
    }

    public int getBreakTime() {
        // This reads 2 until a value is stored, and nothing here keeps stored values within 1..3.
        return prefs.getInt("break_time", 2);
    }

    public void setBreakTime(int breakTime) {
        prefs.edit().putInt("break_time", breakTime).apply();
    }

    public int getBreakinCount() {
        return prefs.getInt("breakin_count", 0);
    }

    public void setBreakinCount(int count) {
        prefs.edit().putInt("breakin_count", count).apply();
    }
}
