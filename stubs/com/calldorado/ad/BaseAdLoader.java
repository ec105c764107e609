// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.calldorado.ad.data_models.AdProfileModel;

import app.callinfo.AdData;

/** Native loader base (readable names). */
public abstract class BaseAdLoader extends t53 {
    public final String adUnitId;
    public final Logger logger = new Logger();
    public final EventTracker eventTracker = new EventTracker();

    public BaseAdLoader(Context context, AdProfileModel adProfileModel) {
        super(context, adProfileModel);
        adUnitId = adProfileModel.getAdUnitId();
    }

    public class Logger {
        public void log(String message) {
            Log.d(getClass().getName(), message);
            adState.onAdFailed(message);
        }

        public void logSuccess() {
            adState.onAdLoaded();
        }
    }

    public static class EventTracker {
        public int clicks;

        public void trackClick() { clicks++; }
    }

    public void trackAdEvent(Context context, AdProfileModel model, String event, String origin, String adUnit, String label) {
        t53(context, model, event, origin, adUnit, label);
    }

    public void reportAdData(AdData adData) { t53(adData); }

    public void reportAdClick(Context context, AdProfileModel model, String origin, String adUnit, String label) {
        t53(context, model, origin, adUnit, label);
    }

    public void reportEvent(Context context, String origin) { JnW(context, origin); }

    public boolean isContentReady() { return false; }

    public ViewGroup getAdContainer() { return null; }

    public abstract void load(Context context);

    public void destroy() {
    }

    @Override
    public View s4K() { return getAdContainer(); }
}
