package engine.app.serviceprovider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppAdsListener;

/** Passes an AdMob banner's load result on to the engine's listener. */
public class AdMobAdsListener extends AdListener {
    private final AdView adView;
    private final AppAdsListener appAdsListener;

    public AdMobAdsListener(AdView adView, AppAdsListener appAdsListener) {
        this.adView = adView;
        this.appAdsListener = appAdsListener;
    }

    @Override
    public void onAdLoaded() {
        // The AdView given at construction is passed on, so the listener gets the banner that
        // loaded.
        appAdsListener.onAdLoaded(adView);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Only the message is passed on, not the error code, and the source is always ADS_ADMOB.
        appAdsListener.onAdFailed(AdsEnum.ADS_ADMOB, error.getMessage());
    }
}
