/*
 * Signals whether a banner ad id was loaded or skipped.
 */
package engine.app.listener;

public interface OnBannerAdsIdLoaded {

    void onBannerIdLoaded();

    void onBannerIdSkipped();
}
