// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.network.db;

import android.content.Context;

import java.util.ArrayList;

import app.callinfo.CustomAdReport;
import app.callinfo.DispatchState;

/** Stored custom ad reports; a state change is saved at once. */
public class CustomReportingList extends ArrayList<CustomAdReport> {
    public void setState(Context context, DispatchState state) {
        CustomReportingList all = CustomReportingUtils.load(context);
        for (CustomAdReport stored : all) {
            for (CustomAdReport report : this) {
                if (report.getLocalId().equals(stored.getLocalId())) {
                    report.setEventStatus(state);
                    stored.setEventStatus(state);
                }
            }
        }
        CustomReportingUtils.save(context, all);
    }
}
