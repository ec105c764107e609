package engine.app.rest.rest_utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

import engine.app.serviceprovider.Utils;

/** Facts about the device and app sent with each engine request. */
public class RestUtils {
    public static String getCountryCode(Context context) {
        // Country of the first locale, lower-cased with Locale.ROOT so "US" becomes "us" in any
        // locale.
        return context.getResources().getConfiguration().getLocales().get(0).getCountry().toLowerCase(Locale.ROOT);
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example "1080x2340"; current display pixels, so width and height swap with
        // orientation.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getLaunchCount() {
        return String.valueOf(Utils.launchCount);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string, never null, when the package can't be read.
            return "";
        }
    }

    public static String getOSVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceVersion(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
