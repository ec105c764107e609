/*
 * Callback for a full-screen ad being dismissed, with no arguments.
 */
package engine.app.listener;

public interface AppFullAdsCloseListener {
    void onAdClosed();
}
