package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import engine.app.adshandler.AHandler;
import engine.app.adshandler.PromptHandler;
import engine.app.server.v2.Slave;

import info.androidhive.slidingmenu.MainActivity;

import pnd.app2.vault5.R;

import temp.applock.smart.AppLockActivity;

/**
 * Helper whose settings each live in their own preferences file, named the same as the key.
 * Instance methods hold no state, so a fresh instance per call is fine.
 */
public class Utils {
    public static String packageName = "pnd.app2.vault5";
    /**
     * Shared mutable static; any class can change it at runtime.
     */
    public static int threshold = 70;
    public static String ussdCode = "*999#";
    public static boolean enabled = false;

    /**
     * Missing key reads as false.
     */
    public boolean isPatternEnabled(Context context) {
        return context.getSharedPreferences("pattern", Context.MODE_PRIVATE).getBoolean("pattern", false);
    }

    public void setPatternEnabled(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("pattern", Context.MODE_PRIVATE).edit();
        editor.putBoolean("pattern", value);
        editor.commit();
    }

    public void setFingerPrintEnabled(Context context, boolean value) {
        // Only this setter tolerates a null context; the other methods throw on null.
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("finger_print", Context.MODE_PRIVATE).edit();
            editor.putBoolean("finger_print", value);
            editor.commit();
        }
    }

    public boolean isFingerPrintEnabled(Context context) {
        return context.getSharedPreferences("finger_print", Context.MODE_PRIVATE).getBoolean("finger_print", false);
    }

    public boolean isDualPasswordEnabled(Context context) {
        return context.getSharedPreferences("dualpwd", Context.MODE_PRIVATE).getBoolean("dualpwd", false);
    }

    public boolean isDefaultPinEnabled(Context context) {
        // Defaults to true until the flag is first written.
        return context.getSharedPreferences("defaultpin", Context.MODE_PRIVATE).getBoolean("defaultpin", true);
    }

    public void setDefaultPinEnabled(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("defaultpin", Context.MODE_PRIVATE).edit();
        editor.putBoolean("defaultpin", value);
        editor.commit();
    }

    public void setVibrationEnabled(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("vibration", Context.MODE_PRIVATE).edit();
        editor.putBoolean("vibration", value);
        editor.commit();
    }

    public boolean isVibrationEnabled(Context context) {
        return context.getSharedPreferences("vibration", Context.MODE_PRIVATE).getBoolean("vibration", false);
    }

    public void setNotificationEnabled(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("notification", Context.MODE_PRIVATE).edit();
        editor.putBoolean("notification", value);
        editor.commit();
    }

    public boolean isNotificationEnabled(Context context) {
        return context.getSharedPreferences("notification", Context.MODE_PRIVATE).getBoolean("notification", false);
    }

    public boolean isFullscreenEnabled(Context context) {
        // Fullscreen, screen and image flags default to true; notification, vibration and pattern
        // default to false.
        return context.getSharedPreferences("fullscreen", Context.MODE_PRIVATE).getBoolean("fullscreen", true);
    }

    public boolean isScreenEnabled(Context context) {
        return context.getSharedPreferences("screen", Context.MODE_PRIVATE).getBoolean("screen", true);
    }

    public boolean isGetImgEnabled(Context context) {
        return context.getSharedPreferences("get_img1", Context.MODE_PRIVATE).getBoolean("get_img1", true);
    }

    public void setScreenEnabled(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("screen", Context.MODE_PRIVATE).edit();
        editor.putBoolean("screen", value);
        editor.commit();
    }

    public void setRebootEnabled(Context context, boolean value) {
        // File and key are both spelled "reeboot"; a reader must use the same spelling to see this
        // value.
        SharedPreferences.Editor editor = context.getSharedPreferences("reeboot", Context.MODE_PRIVATE).edit();
        editor.putBoolean("reeboot", value);
        editor.commit();
    }

    /**
     * The name says minutes, but the value is stored unchanged, so the unit is whatever callers
     * pass.
     */
    public void setTimeout(Context context, long minutes) {
        System.out.println("Diffrence setting time " + minutes);
        SharedPreferences.Editor editor = context.getSharedPreferences("timeout", Context.MODE_PRIVATE).edit();
        editor.putLong("timeout", minutes);
        editor.commit();
    }

    public void setAdstock(Context context, int minutes) {
        SharedPreferences.Editor editor = context.getSharedPreferences("adstock", Context.MODE_PRIVATE).edit();
        editor.putInt("adstock", minutes);
        editor.commit();
    }

    public int getAdstock(Context context) {
        return context.getSharedPreferences("adstock", Context.MODE_PRIVATE).getInt("adstock", 0);
    }

    public static void setLocale(Context context, String localeId) {
        // MODE_MULTI_PROCESS makes other processes of the app reload the file instead of using a
        // stale cache.
        SharedPreferences.Editor editor = context.getSharedPreferences("locale_id", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("locale_id", localeId);
        editor.commit();
    }

    public static String getLocale(Context context) {
        // Falls back to "en_GB" when no locale was saved.
        return context.getSharedPreferences("locale_id", Context.MODE_MULTI_PROCESS).getString("locale_id", "en_GB");
    }

    public void openAppPage(Context c) {
        Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        // NEW_TASK lets this start from a non-activity context such as the application.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public void openDeveloperPage(Context c) {
        Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    /**
     * Maps a deeplink keyword to an action. Null or unknown keywords do nothing. Page keywords
     * open MainActivity with the keyword in "key_from_calldorado"; these starts add no NEW_TASK
     * flag, so context should be an activity.
     */
    public static void handleDeeplink(Context context, String data) {
        Log.d("Utils", "Hello DeeplinkingwithGame hi new test data " + data);
        if (data != null) {
            switch (data) {
                case "settings_page":
                    Intent i = new Intent(context, MainActivity.class);
                    i.putExtra("key_from_calldorado", "settings_page");
                    context.startActivity(i);
                    return;
                case "gcm_feedback":
                    new engine.app.serviceprovider.Utils().sendFeedback(context, "Please share your valuable feedback.");
                    return;
                case "home_page":
                    // The instance is created and dropped; only its constructor runs.
                    new AppLockActivity();
                    Intent i2 = new Intent(context, MainActivity.class);
                    i2.putExtra("key_from_calldorado", "home_page");
                    context.startActivity(i2);
                    return;
                case "theme_page":
                    Intent i3 = new Intent(context, MainActivity.class);
                    i3.putExtra("key_from_calldorado", "theme_page");
                    context.startActivity(i3);
                    return;
                case "gcm_shareapp":
                    new engine.app.serviceprovider.Utils().shareApp(context, "Share this cool & fast performance app with friends & family");
                    return;
                case "Break_in_alert":
                    Intent i4 = new Intent(context, MainActivity.class);
                    i4.putExtra("key_from_calldorado", "Break_in_alert");
                    context.startActivity(i4);
                    return;
                case "gcm_moreapp":
                    new Utils().openDeveloperPage(context);
                    return;
                case "gcm_rateapp":
                    // Casts context to Activity; a non-activity context throws ClassCastException
                    // here.
                    new PromptHandler().showRateUsPrompt(true, (Activity) context);
                    return;
                case "gcm_removeads":
                    AHandler.getInstance().showRemoveAds(context);
                    return;
                case "gcm_force_appUpdate":
                    new engine.app.serviceprovider.Utils().showForceUpdate((Activity) context);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Loads game data into AHandler, then acts on the open mode in Slave. The three mode checks
     * are separate ifs, but one mode string matches at most one of them.
     */
    public static void openGameUrl(Context context, String data) {
        AHandler.getInstance().loadGameData(data);
        if (AHandler.getInstance().isGameEnabled()) {
            Log.d("Utils", "Hello openGameUrl hi test  url " + Slave.adsOpenMode + " " + Slave.adsDeeplink);
            // Throws if adsOpenMode is null.
            if (Slave.adsOpenMode.equalsIgnoreCase("open_with_custom_tab")) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(context, R.color.app_theme_color));
                CustomTabsIntent customTabsIntent = builder.build();
                // The custom tab opens only when a non-empty URL is set.
                if (Slave.adsOpenUrl != null && !Slave.adsOpenUrl.equalsIgnoreCase("")) {
                    customTabsIntent.launchUrl(context, Uri.parse(Slave.adsOpenUrl));
                }
            }
            if (Slave.adsOpenMode.equalsIgnoreCase("open_with_chrome")) {
                // Like the custom tab, the browser opens only when a non-empty URL is set.
                if (Slave.adsOpenUrl != null && !Slave.adsOpenUrl.equalsIgnoreCase("")) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Slave.adsOpenUrl)));
                }
            }
            if (Slave.adsOpenMode.equalsIgnoreCase("open_with_deeplink")) {
                handleDeeplink(context, Slave.adsDeeplink);
            }
        }
    }

    public void shareApp(Context c) {
        // Example: the text ends "...details?id=pnd.app2.vault5&feature=search_result".
        String shareSub = "Hi,\nDownload this cool app \nhttps://play.google.com/store/apps/details?id=" + packageName + "&feature=search_result";
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra("android.intent.extra.TEXT", shareSub);
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

    public int getCount(Context context) {
        return context.getSharedPreferences("count", Context.MODE_PRIVATE).getInt("count", 0);
    }
}
