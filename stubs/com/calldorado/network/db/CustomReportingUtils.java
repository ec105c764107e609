// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.network.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.callinfo.CustomAdReport;
import app.callinfo.DispatchState;

/** Keeps custom ad reports as JSON in SharedPreferences. */
public class CustomReportingUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cdo_custom_reports", Context.MODE_PRIVATE);
    }

    static CustomReportingList load(Context context) {
        CustomReportingList list = new Gson().fromJson(prefs(context).getString("reports", "[]"), CustomReportingList.class);
        return list == null ? new CustomReportingList() : list;
    }

    static void save(Context context, CustomReportingList list) {
        prefs(context).edit().putString("reports", new Gson().toJson(list)).commit();
    }

    public static synchronized void addReport(Context context, CustomAdReport report) {
        CustomReportingList all = load(context);
        int next = prefs(context).getInt("next_id", 1);
        report.setLocalId(next);
        all.add(report);
        prefs(context).edit().putInt("next_id", next + 1).commit();
        save(context, all);
    }

    /** The reports waiting to be sent. */
    public static CustomReportingList getReportingList(Context context) {
        CustomReportingList available = new CustomReportingList();
        for (CustomAdReport report : load(context)) {
            if (report.getEventStatus() == DispatchState.AVAILABLE) available.add(report);
        }
        return available;
    }

    public static synchronized void removeReports(Context context, CustomReportingList sent) {
        CustomReportingList all = load(context);
        for (CustomAdReport report : sent) {
            all.removeIf(stored -> stored.getLocalId().equals(report.getLocalId()));
        }
        save(context, all);
    }
}
