package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Wrapper over the default shared preferences; every setter commits synchronously, so a value is
 * on disk when the call returns.
 */
public class DataBaseHandler {
    public Context context;
    /**
     * One editor is shared by all setters, so a put is committed along with whatever else was
     * pending on it.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public DataBaseHandler(Context context) {
        this.context = context;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.prefs = defaultSharedPreferences;
        this.editor = defaultSharedPreferences.edit();
    }

    public void setScreenStatus(boolean on) {
        this.editor.putBoolean("_screenStatus", on);
        this.editor.commit();
    }

    public void setExitTime(int time) {
        this.editor.putInt("_exitTime", time);
        this.editor.commit();
    }

    /**
     * Stored under "_exitTime_", a key separate from the int "_exitTime" read by getExitTime, so
     * this value is never returned there.
     */
    public void setExitTimeLong(long time) {
        this.editor.putLong("_exitTime_", time);
        this.editor.commit();
    }

    public int getExitTime() {
        return this.prefs.getInt("_exitTime", 0);
    }

    public void setLastScreenLockType(int lockType) {
        this.editor.putInt("last_screen_lock_type", lockType);
        this.editor.commit();
    }

    public void setCurrentTheme(int theme) {
        this.editor.putInt("_current_theme", theme);
        this.editor.commit();
    }

    public int getCurrentTheme() {
        return this.prefs.getInt("_current_theme", 0);
    }

    public void setDefaultFirstTime(boolean value) {
        this.editor.putBoolean("setDefaultFirstTime", value);
        this.editor.commit();
    }

    public boolean isDefaultFirstTime() {
        // Defaults to true, so a fresh install reads as first time until false is written.
        return this.prefs.getBoolean("setDefaultFirstTime", true);
    }

    public void setFingerEnabled(boolean value) {
        this.editor.putBoolean("_isfinger", value);
        this.editor.commit();
    }

    public boolean isFingerEnabled() {
        // Defaults to true here, while Utils.isFingerPrintEnabled uses a different file and
        // defaults to false; the two flags are independent.
        return this.prefs.getBoolean("_isfinger", true);
    }

    public void setLockType(int lock_type) {
        this.editor.putInt("_lock_type", lock_type);
        this.editor.commit();
    }

    public int getLockType() {
        return this.prefs.getInt("_lock_type", 0);
    }

    public void setPattern(String ptn) {
        this.editor.putString("pattern", ptn);
        this.editor.commit();
    }

    public String getPattern() {
        // "NA" marks that no pattern was stored yet; callers must compare against it rather than
        // null.
        return this.prefs.getString("pattern", "NA");
    }

    public void setQuestion(String que) {
        this.editor.putString("qn", que);
        this.editor.commit();
    }

    public void setAnswer(String ans) {
        this.editor.putString("ans", ans);
        this.editor.commit();
    }

    public String getAnswer() {
        // Empty string when no answer was stored.
        return this.prefs.getString("ans", "");
    }

    public String getQuestion() {
        return this.prefs.getString("qn", "");
    }

    public void setNewInstalledAppAlert(boolean value) {
        this.editor.putBoolean("new_installed_app_alert", value);
        this.editor.commit();
    }

    public boolean isNewInstalledAppAlert() {
        return this.prefs.getBoolean("new_installed_app_alert", true);
    }

    public void setLockOnReboot(boolean value) {
        this.editor.putBoolean("Lock_on_Reboot", value);
        this.editor.commit();
    }

    public boolean isLockOnReboot() {
        return this.prefs.getBoolean("Lock_on_Reboot", true);
    }

    public void setPermissionPage(boolean value) {
        this.editor.putBoolean("permission_page", value);
        this.editor.commit();
    }

    public boolean isPermissionPage() {
        return this.prefs.getBoolean("permission_page", false);
    }

    public void setPatternFlag(int flag) {
        this.editor.putInt("pattern_flag", flag);
        this.editor.commit();
    }

    /** Re-reads the stored settings from disk. */
    public void loadLockSettings() {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setLockTypeSelected(boolean value) {
        this.editor.putBoolean("lock_type_selected", value);
        this.editor.commit();
    }

    public void setLockTypeState(long state) {
        this.editor.putLong("lock_type_state", state);
        this.editor.commit();
    }

    public void setShowDefaultPassword(boolean value) {
        this.editor.putBoolean("show_default_password", value);
        this.editor.commit();
    }

    public boolean needsDefaultPassword() {
        return this.prefs.getBoolean("show_default_password", true);
    }
}
