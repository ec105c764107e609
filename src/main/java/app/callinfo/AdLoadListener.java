package app.callinfo;

import com.calldorado.ad.LoadedAd;

/**
 * Callback for the result of an ad load: either an error message or the loaded ad.
 */
public interface AdLoadListener {
    /**
     * The message may be null, because DFPLoader passes an exception's message here.
     */
    void onAdFailed(String error);

    void onAdLoaded(LoadedAd adView);
}
