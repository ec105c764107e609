// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.stats;

import android.content.Context;
import android.content.Intent;

import com.calldorado.ad.data_models.AdProfileModel;

/** Takes stat events: each one goes out as an insert-stat broadcast inside the app. */
public class StatsReceiver {
    public static void p(Context context, AdProfileModel model, String event, String label) {
        context.sendBroadcast(new Intent("com.calldorado.stats.action.insert_stat_event").setPackage(context.getPackageName())
                .putExtra("com.calldorado.stats.receiver.extra.event_string", event).putExtra("label", label));
    }

    public static void sendAdStat(Context context, AdProfileModel model, String event, String label) {
        p(context, model, event, label);
    }
}
