package engine.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

import app.pnd.adshandler.R;

/**
 * The engine's stored settings: first run, chosen language, device ids, push request ids and the
 * billing-page and launch flags.
 */
public class GCMPreferences {
    private static final String FIRST_TIME = "first_time";
    private static final String LANGUAGE_POSITION = "language_position";
    private static final String UNIQUE_ID = "unique_id";
    private static final String NOTIFICATION_REQUEST_ID = "notification_request_id";
    private static final String TOPIC_REQUEST_ID = "topic_request_id";
    private static final String HIDE_BILLING_PAGE = "hide_billing_page";
    private static final String APP_LAUNCHED = "app_launched";
    private static final String APP_LAUNCHED_TEXT = "app_launched_text";

    private final Context context;
    private final SharedPreferences preferences;

    public GCMPreferences(Context context) {
        // The application context is kept, so no Activity passed in is held by this object.
        this.context = context.getApplicationContext();
        // The same "gcm_preferences" file opens whichever context is used.
        preferences = context.getSharedPreferences("gcm_preferences", Context.MODE_PRIVATE);
    }

    public boolean isFirstTime() {
        // True until setFirstTime(false) is stored, so a fresh install counts as a first run.
        return preferences.getBoolean(FIRST_TIME, true);
    }

    public void setFirstTime(boolean firstTime) {
        preferences.edit().putBoolean(FIRST_TIME, firstTime).apply();
    }

    public int getLanguagePosition() {
        // Position 0 until the user picks a language.
        return preferences.getInt(LANGUAGE_POSITION, 0);
    }

    public void setLanguagePosition(int position) {
        preferences.edit().putInt(LANGUAGE_POSITION, position).apply();
    }

    /** A random id made on first use and kept from then on. */
    public String getUniqueId() {
        String id = preferences.getString(UNIQUE_ID, null);
        // apply() updates the in-memory values at once, so later calls in this process return this
        // id before the disk write ends.
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(UNIQUE_ID, id).apply();
        }
        return id;
    }

    public String getVirtualId() {
        // The system's id, unlike getUniqueId, which is made and stored here.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getNotificationRequestId() {
        // Empty, never null, when no id is stored; the same holds for the topic id.
        return preferences.getString(NOTIFICATION_REQUEST_ID, "");
    }

    public String getTopicRequestId() {
        return preferences.getString(TOPIC_REQUEST_ID, "");
    }

    /** Class name of the splash activity that push clicks are forwarded to. */
    public String getSplashName() {
        // Read from resources, so each app sets it in its own strings.
        return context.getString(R.string.engine_splash_activity);
    }

    /** Class name of the app's home activity. */
    public String getAppLaunchName() {
        return context.getString(R.string.engine_app_launch_activity);
    }

    public void setHideBillingPage(boolean hide) {
        preferences.edit().putBoolean(HIDE_BILLING_PAGE, hide).apply();
    }

    public void setAppLaunched(boolean launched) {
        preferences.edit().putBoolean(APP_LAUNCHED, launched).apply();
    }

    public void setAppLaunchedText(String text) {
        preferences.edit().putString(APP_LAUNCHED_TEXT, text).apply();
    }
}
