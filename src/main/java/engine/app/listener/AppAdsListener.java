package engine.app.listener;

import android.view.View;

import engine.app.enginev4.AdsEnum;

/**
 * Interface Ad listener
 */


public interface AppAdsListener {

    /**
     * On Ad Loaded
     * @param nativeAd Native Item
     */
    void onAdLoaded(View nativeAd);

    /**
     * On Ad Failed
     * @param adsEnum Ad item as Enum
     * @param error error string
     */
    void onAdFailed(AdsEnum adsEnum, String error);
}
