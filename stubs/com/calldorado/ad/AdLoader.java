// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calldorado.ad.data_models.AdProfileModel;

import app.callinfo.AdData;

/** Banner loader base (readable names). */
public abstract class AdLoader extends t53 {
    public final String defaultAdUnitId;

    public AdLoader(Context context, AdProfileModel adProfileModel) {
        super(context, adProfileModel);
        defaultAdUnitId = adProfileModel.getAdUnitId();
    }

    public void trackAdEvent(AdData adData) { t53(adData); }

    public void sendAdStat(Context context, AdProfileModel model, String event, String origin, String adUnit, String label) {
        t53(context, model, event, origin, adUnit, label);
    }

    public void sendClickStat(Context context, AdProfileModel model, String origin, String adUnit, String label) {
        t53(context, model, origin, adUnit, label);
    }

    public void notifyAdClicked(Context context, String origin) { JnW(context, origin); }

    public boolean hasAdLayout() { return false; }

    public ViewGroup getAdLayout() { return null; }

    public abstract void requestAd(Context context);

    public void destroy() {
    }

    @Override
    public View s4K() { return getAdLayout(); }
}
