// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ad.data_models;

import android.content.Context;

import com.calldorado.CalldoradoApplication;

/** One ad placement of the waterfall; the readable and the obfuscated getters read the same fields. */
public class AdProfileModel {
    public String adUnitId = "";
    public String adSize = "MEDIUM_RECTANGLE";
    public String zone = "";
    public boolean fill = true;
    public int width, height;

    public String getAdunitID() { return adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public String i() { return adUnitId; }
    public String getAdSize() { return adSize; }
    public String h() { return adSize; }
    public String getZone() { return zone; }
    public String getPlacement() { return zone; }
    public String getStatsLabel() { return zone; }
    public String x() { return zone; }
    public boolean isFillEnabled() { return fill; }
    public boolean isFillAllowed() { return fill; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }

    /** Test ads follow the test-ads setting of the configs. */
    public boolean isTestAdsEnabled(Context context) {
        return CalldoradoApplication.m(context).g().a().L();
    }

    public boolean useTestAdUnit(Context context) {
        return isTestAdsEnabled(context);
    }
}
