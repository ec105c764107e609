/*
 * Loads a Google Mobile Ads medium-rectangle banner for one ad profile and hands the AdView out as
 * the loader's layout. requestAd first checks that fill is enabled. loadAd then builds the view,
 * wires an AdEventListener to receive its callbacks and starts the request. destroy releases the
 * view.
 */
package app.callinfo

import android.content.Context
import android.view.ViewGroup
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.data_models.AdProfileModel
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BiddingBannerAdLoader(
    context: Context, adProfileModel: AdProfileModel
) :
    com.calldorado.ad.AdLoader(context, adProfileModel) {
    private var adView: AdView? = null
    /**
     * adView is stored right after the load starts, so hasAdLayout turns true before any result
     * arrives. The fixed test unit replaces the profile's ID whenever useTestAdUnit returns true.
     */
    fun loadAd() {
        CdoLog.debug(TAG, "load: Start loading")
        val view = AdView(context)
        view.adSize = AdSize.MEDIUM_RECTANGLE
        if (adProfileModel.useTestAdUnit(view.context)) {
            view.adUnitId = "ca-app-pub-3940256099942544/6300978111"
        } else {
            view.adUnitId = adProfileModel.adunitID
        }
        view.adListener = AdEventListener(view.context, this)
        CdoLog.debug(TAG, "LOAD NOW")
        view.loadAd(buildAdRequest(view.context, adProfileModel))
        adView = view
    }

    override fun hasAdLayout(): Boolean {
        return adView != null
    }

    override fun getAdLayout(): ViewGroup? {
        return adView
    }

    override fun requestAd(context: Context?) {
        CdoLog.debug(TAG, "requestAd: Started")
        // With fill disabled, no view is built and the failure goes straight to adState.
        if (!adProfileModel.isFillEnabled()) {
            adState.onAdFailed("Force no fill")
            return
        }
        loadAd()
        // The ad_requested record is written after loading has started. Unlike the AppLovin
        // loader, it keys addProfileId on the profile's hashCode.
        if (CalldoradoApplication.getInstance(context).configs.adConfig.isAdTrackingEnabled) {
            val adData = AdData(
                adOrigin = "dfp_open_bidding",
                trafficType = "ad_requested",
                errorCode = null,
                errorMessage = null,
                adUnitId = adProfileModel.adunitID,
                addProfileId = adProfileModel.hashCode()
            )
            trackAdEvent(adData)
        }
    }

    override fun destroy() {
        adView?.destroy()
    }

    companion object {
        private const val TAG = "BiddingBannerAdLoader"
    }
}
