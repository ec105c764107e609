/*
 * Callback for an ad becoming ready and for delivering its AdResult.
 */
package app.callinfo;

public interface AdResultListener {
    void onAdReady();

    void onAdResult(AdResult adResult);
}
