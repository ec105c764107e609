/*
 * Loads a Google Ad Manager banner into an AdManagerAdView for one ad profile. initView must run
 * before requestAd: it creates the view, sets the ad unit and sizes from the profile, records
 * width and height on the profile, clears the failure flag and posts listener attachment to the
 * main thread. requestAd then builds an ad manager request through AdRequestFactory mode 0 and
 * loads it, and a thrown exception is reported once through the listener. getAdWidth and
 * getAdHeight map a size name to fixed dimensions independently of any instance.
 */
package app.callinfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.data_models.AdProfileModel;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public class DFPLoader extends AdLoaderBase {
    public final String TAG = DFPLoader.class.getSimpleName();
    /**
     * Null until initView runs; isLoaded checks only this.
     */
    public AdManagerAdView adView;

    private void attachListener() {
        this.adView.setAdListener(createAdListener());
    }

    /**
     * Compares hash codes first and confirms with equals, so a different string with a colliding
     * hash still gets -1. MEDIUM_RECTANGLE and NATIVE_MEDRECT give 300, BANNER gives 320, and
     * anything else gives -1.
     */
    public static int getAdWidth(String adSize) {
        int hashCode = adSize.hashCode();
        int c;
        // Hash codes of "MEDIUM_RECTANGLE", "NATIVE_MEDRECT" and "BANNER".
        if (hashCode == -96588539) {
            c = adSize.equals("MEDIUM_RECTANGLE") ? 0 : -1;
        } else if (hashCode == 1391044968) {
            c = adSize.equals("NATIVE_MEDRECT") ? 1 : -1;
        } else if (hashCode != 1951953708 || !adSize.equals("BANNER")) {
            c = -1;
        } else {
            c = 2;
        }
        if (c == 0 || c == 1) {
            return 300;
        }
        return c != 2 ? -1 : 320;
    }

    /**
     * Uses the same matching as getAdWidth: 250 for MEDIUM_RECTANGLE and NATIVE_MEDRECT, 50 for
     * BANNER, -1 otherwise.
     */
    public static int getAdHeight(String adSize) {
        int hashCode = adSize.hashCode();
        int c;
        // Hash codes of "MEDIUM_RECTANGLE", "NATIVE_MEDRECT" and "BANNER".
        if (hashCode == -96588539) {
            c = adSize.equals("MEDIUM_RECTANGLE") ? 0 : -1;
        } else if (hashCode == 1391044968) {
            c = adSize.equals("NATIVE_MEDRECT") ? 1 : -1;
        } else if (hashCode != 1951953708 || !adSize.equals("BANNER")) {
            c = -1;
        } else {
            c = 2;
        }
        if (c == 0 || c == 1) {
            return 250;
        }
        return c != 2 ? -1 : 50;
    }

    /**
     * Unlike getAdWidth, this sends NATIVE_MEDRECT and size lists such as "300:250" to 0x0; only
     * the two exact names get dimensions.
     */
    public void configureSize() {
        if (this.adProfileModel.getAdSize().equals("MEDIUM_RECTANGLE")) {
            this.adProfileModel.setWidth(300);
            this.adProfileModel.setHeight(250);
        } else if (this.adProfileModel.getAdSize().equals("BANNER")) {
            this.adProfileModel.setWidth(320);
            this.adProfileModel.setHeight(50);
        } else {
            this.adProfileModel.setWidth(0);
            this.adProfileModel.setHeight(0);
        }
    }

    public DFPLoader(Context context, AdProfileModel adProfileModel) {
        super(context, adProfileModel, "dfp");
        CdoLog.debug(this.TAG, toString());
    }

    @Override
    public void requestAd(Context context) {
        EventLogger.logEvent(context, "DFPLoader", "requestAd()", "start request");
        CdoLog.debug(this.TAG, "requestAd  " + Thread.currentThread());
        // Mode 0 returns the AdManagerAdRequest.Builder this cast expects. The build sits outside
        // the try, so a failure there is not reported through the listener.
        AdManagerAdRequest adRequest = ((AdManagerAdRequest.Builder) AdRequestFactory.createRequester(context, this.adProfileModel, 0)).build();
        try {
            if (CalldoradoApplication.getInstance(context).getConfigs().getAdConfig().isAdDebugStatsEnabled()) {
                reportAdEvent(new AdData("dfp", "ad_requested", null, null, this.adProfileModel.getAdUnitId(), hashCode()));
            }
            this.adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
            CdoLog.debug(this.TAG, "adFailed " + e.getMessage());
            // failedReported limits onAdFailed to one call per initView; the message may be null
            // for exceptions without one.
            if (this.adLoadListener != null && !this.failedReported) {
                String adUnitId = "";
                if (this.adProfileModel != null) {
                    adUnitId = this.adProfileModel.getAdUnitId();
                }
                trackAdEvent(context, this.adProfileModel, "ad_failed", "dfp", adUnitId, this.adProfileModel.getZone());
                this.adLoadListener.onAdFailed(e.getMessage());
                this.failedReported = true;
            }
        }
    }

    @Override
    public boolean isLoaded() {
        // True as soon as initView has made the view, whether or not an ad has arrived.
        return this.adView != null;
    }

    @Override
    public String toString() {
        return "DFPLoader{adSize='" + this.adProfileModel.getAdSize() + "', adUnitId='" + this.adProfileModel.getAdUnitId() + "'}";
    }

    @Override
    public void initView() {
        this.adView = new AdManagerAdView(this.context);
        setAdView(this.adView);
        if (this.adProfileModel.isTestAdsEnabled(this.context)) {
            // Test mode replaces both the profile's ad unit and its sizes with a fixed unit and a
            // medium rectangle.
            this.adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            this.adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        } else {
            // A null ad unit id becomes an empty string rather than being passed to the view.
            this.adView.setAdUnitId(this.adProfileModel.getAdUnitId() != null ? this.adProfileModel.getAdUnitId() : "");
            // The exact name BANNER is set directly; every other value, including comma lists,
            // goes through parseAdSizes.
            if ("BANNER".equals(this.adProfileModel.getAdSize())) {
                this.adView.setAdSizes(AdSize.BANNER);
            } else {
                CdoLog.debug(this.TAG, "adProfileModel.getAdsize() = " + this.adProfileModel.getAdSize());
                this.adView.setAdSizes(AdRequestFactory.parseAdSizes(this.adProfileModel.getAdSize()));
            }
        }
        configureSize();
        this.failedReported = false;
        // The listener is set only when the posted task runs, even if initView is already on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(() -> attachListener());
    }

}
