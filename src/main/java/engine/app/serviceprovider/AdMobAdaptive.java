/*
 * Loads Google Mobile Ads banners through one lazily created shared instance, whose constructor
 * starts SDK initialization with a callback that does nothing. Each load checks the unit id,
 * builds a new AdView, sets an anchored adaptive size, applies the shared request configuration,
 * attaches an AdMobAdsListener and starts the load. One load method gets the width from the
 * activity's screen through getAdSize, and the other takes it from the caller. A null or empty id,
 * or an exception while attaching the listener or loading, is reported to the AppAdsListener as an
 * ADS_ADMOB failure.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;
import engine.app.utils.EngineConstant;

public class AdMobAdaptive {

    public static AdMobAdaptive instance = null;

    public AdMobAdaptive(Context context) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * Only the first call creates the instance, so the context passed on later calls is ignored.
     */
    public static AdMobAdaptive getInstance(Context context) {
        if (instance == null) {
            synchronized (AdMobAdaptive.class) {
                if (instance == null) {
                    instance = new AdMobAdaptive(context);
                }
            }
        }
        return instance;
    }

    public void loadBanner(Activity context, String bannerID, AppAdsListener appAdsListener) {

        // Null is tested before equals, so a null id reports failure instead of throwing; no view
        // is built in that case.
        if (bannerID == null || bannerID.equals("")) {
            appAdsListener.onAdFailed(AdsEnum.ADS_ADMOB, "Banner Id null");
            return;
        }
        // A new view is made on each call and only handed to AdMobAdsListener; this class keeps no
        // reference to it.
        AdView adview = new AdView(context);

        adview.setAdUnitId(bannerID);
        AdSize adSize = getAdSize(context);
        adview.setAdSize(adSize);

        // Adaptive ad size

        AdRequest adRequest = new AdRequest.Builder().build();
        // Sets the SDK-wide request configuration before every load, so whatever EngineConstant
        // returns at that moment applies to this request.
        MobileAds.setRequestConfiguration(EngineConstant.getRequestConfiguration());
        try {
            // The listener is attached before loadAd, so the load result is delivered to it.
            adview.setAdListener(new AdMobAdsListener(adview, appAdsListener));
            adview.loadAd(adRequest);
        } catch (Exception exc) {
            appAdsListener.onAdFailed(AdsEnum.ADS_ADMOB, exc.getMessage());
            exc.printStackTrace();
        }

    }

    public void loadAdaptiveBanner(Context context, String bannerID, AppAdsListener appAdsListener, int width) {

        if (bannerID == null || bannerID.equals("")) {
            appAdsListener.onAdFailed(AdsEnum.ADS_ADMOB, "Banner Id null");
            return;
        }
        AdView adview = new AdView(context);

        adview.setAdUnitId(bannerID);
        // The width goes straight to the SDK, which expects density-independent pixels, so callers
        // must convert from pixels first.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width);
        adview.setAdSize(adSize);

        // Adaptive ad size

        AdRequest adRequest = new AdRequest.Builder().build();
        MobileAds.setRequestConfiguration(EngineConstant.getRequestConfiguration());
        try {
            adview.setAdListener(new AdMobAdsListener(adview, appAdsListener));
            adview.loadAd(adRequest);
        } catch (Exception exc) {
            appAdsListener.onAdFailed(AdsEnum.ADS_ADMOB, exc.getMessage());
            exc.printStackTrace();
        }

    }

    // Get actual Ad Width for the activity.
    public final AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp and truncates: a 1080 px wide screen at density 2.75 gives 392.7,
        // which the cast turns into 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

    }

    /**
     * Does nothing, because this class holds no per-load state to free.
     */
    public void release() {
    }

}
