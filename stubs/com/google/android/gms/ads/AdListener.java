// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: only the
// members the code calls. Ads never fill: every load reports failure to the caller's listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
