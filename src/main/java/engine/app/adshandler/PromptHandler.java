package engine.app.adshandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import engine.app.serviceprovider.Utils;

/** Asks the user to rate the app on the store. */
public class PromptHandler {

    /** Unless forced, the prompt no longer shows once the user went to rate. */
    public void showRateUsPrompt(boolean isForce, Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("prompt_handler", Context.MODE_PRIVATE);
        // The flag is set only by "Rate now"; "Later" or dismissing leaves it unset, so the prompt
        // shows again on the next call.
        if (!isForce && preferences.getBoolean("rated", false)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Rate us")
                .setMessage("If you enjoy this app, please rate it on the store.")
                .setPositiveButton("Rate now", (dialog, which) -> {
                    // Stored before the store page opens, so the prompt stays off even if the user
                    // backs out of the store.
                    preferences.edit().putBoolean("rated", true).apply();
                    Utils.openStorePage(activity);
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
