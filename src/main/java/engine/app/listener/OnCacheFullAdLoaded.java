package engine.app.listener;

/** Told whether a full ad was cached for later. */
public interface OnCacheFullAdLoaded {
    void onCacheFullAd();

    /**
     * Called instead of onCacheFullAd when no ad could be cached.
     */
    void onCacheFullAdFailed();
}
