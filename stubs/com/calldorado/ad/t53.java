// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ad;

import android.content.Context;
import android.view.View;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.configs.Configs;
import com.calldorado.network.db.CustomReportingUtils;
import com.calldorado.stats.StatsReceiver;

import app.callinfo.AdData;
import app.callinfo.CustomAdReport;

/** Base of the waterfall ad loaders (obfuscated names): stats, ad reports and the load state. */
public abstract class t53 {
    public Context context;
    public AdProfileModel adProfileModel;
    public final OFM adState = new OFM();
    public OFM.x7c error;

    public t53(Context context, AdProfileModel adProfileModel) {
        this.context = context;
        this.adProfileModel = adProfileModel;
    }

    public AdProfileModel JnW() { return adProfileModel; }
    public String x7c() { return adProfileModel.getAdUnitId(); }
    public OFM OFM() { return adState; }
    public abstract View s4K();

    /** Ad event stat. */
    public void t53(Context context, AdProfileModel model, String event, String origin, String adUnit, String label) {
        StatsReceiver.p(context, model, event, label);
    }

    /** Click stat. */
    public void t53(Context context, AdProfileModel model, String origin, String adUnit, String label) {
        StatsReceiver.p(context, model, "ad_clicked", label);
    }

    public void t53(Context context, AdProfileModel model, String event, String label) {
        StatsReceiver.p(context, model, event, label);
    }

    public void t53(OFM.x7c error) {
        this.error = error;
    }

    /** Stores a custom ad report for the reporting dispatcher. */
    public void t53(AdData adData) {
        Configs cfg = CalldoradoApplication.m(context).g();
        CustomReportingUtils.addReport(context, new CustomAdReport(cfg.h().f(), null, null, adData, null, cfg.h().q()));
    }

    /** Click notice for the SDK click counter, which is not served here. */
    public void JnW(Context context, String origin) {
    }
}
