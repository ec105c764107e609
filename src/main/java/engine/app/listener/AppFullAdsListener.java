package engine.app.listener;

import engine.app.enginev4.AdsEnum;

import java.io.Serializable;

/**
 * Interface Ad Full listener
 */
public interface AppFullAdsListener extends Serializable {

    /**
     * On Ad failed Load
     * @param adsEnum Ad item as Enum
     */
    void onAdFailed(AdsEnum adsEnum, String error);

    /**
     * On Ad Closed
     */
    void onAdClosed();

    /**
     * On Ad Shown
     */
    void onAdShown();
}
