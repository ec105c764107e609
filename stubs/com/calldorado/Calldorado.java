// Stand-in for the Calldorado SDK entry class (com.calldorado.Calldorado), which no registry here serves:
// just the members the app calls. The conditions the user accepted are kept in SharedPreferences; the
// SDK's caller-ID service is not served, and its settings screen is an empty stand-in.
package com.calldorado;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.calldorado.ui.settings.CallerIdSettingsActivity;

import java.util.HashMap;
import java.util.Map;

public class Calldorado {
    private static final String PREFS = "calldorado_conditions";

    public enum Condition { EULA, PRIVACY_POLICY }

    /** Answers whether overlay drawing is granted. */
    public interface OverlayCallback {
        void onResult(boolean granted);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void acceptConditions(Context context, HashMap<Condition, Boolean> conditions) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<Condition, Boolean> e : conditions.entrySet()) {
            editor.putBoolean(e.getKey().name(), Boolean.TRUE.equals(e.getValue()));
        }
        editor.apply();
    }

    /** Every condition with what was accepted; false until accepted. */
    public static HashMap<Condition, Boolean> getAcceptedConditions(Context context) {
        HashMap<Condition, Boolean> map = new HashMap<>();
        for (Condition c : Condition.values()) {
            map.put(c, prefs(context).getBoolean(c.name(), false));
        }
        return map;
    }

    /** Starts the SDK; its caller-ID service is not served here. */
    public static void m(Context context) {
    }

    /** Marks the user as premium (called after a purchase). */
    public static void n(Context context) {
        prefs(context).edit().putBoolean("premium", true).apply();
    }

    /** Opens the SDK's settings screen (its stand-in). */
    public static void c(Context context) {
        context.startActivity(new Intent(context, CallerIdSettingsActivity.class));
    }

    /** Overlay permission request: answers with the current grant. */
    public static void g(Context context, OverlayCallback callback) {
        callback.onResult(Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context));
    }
}
