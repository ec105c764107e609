package app.callinfo;

/**
 * Told how an interstitial load ended.
 */
public interface ActionListener {
    /**
     * InterstitialLoader.load always passes false, since it never gets a fill.
     */
    void onAction(boolean loaded);
}
