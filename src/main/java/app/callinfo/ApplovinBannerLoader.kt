/*
 * Loads an AppLovin MAX MREC banner for one ad profile and relays the SDK's callbacks into the
 * loader's reporting paths. requestAd moves to the main dispatcher, hands AppLovinInitializer a
 * callback, and only from that callback builds the MaxAdView, which takes this object as its
 * listener. After that the SDK drives control: load success or failure goes to adState, sendAdStat
 * and broadcastAdEvent, while opens, closes, impressions, hides and clicks mostly feed
 * trackAdEvent. Every tracking record is built only when the ad config's isAdTrackingEnabled flag
 * is set, and all of them carry the origin applovin_open_bidding.
 */
package app.callinfo

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.data_models.AdProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApplovinBannerLoader(context: Context, adProfileModel: AdProfileModel) :
    com.calldorado.ad.AdLoader(context, adProfileModel), MaxAdViewAdListener {
    /**
     * Null until loadApplovinAd builds it. hasAdLayout and getAdLayout read it, so no layout is
     * offered before an ad unit ID was found and the view was created.
     */
    private var adView: MaxAdView? = null

    /**
     * Needs a non-empty ad unit ID from the profile. Otherwise it fails through adState and leaves
     * adView null, so no layout is offered.
     */
    private fun loadApplovinAd(context: Context) {
        if (adProfileModel.adunitID.isEmpty()) {
            adState.onAdFailed("No ad unit ID for ApplovinBannerLoader")
            return
        }
        // The MREC format is fixed here, whatever the profile holds. Registering this object as
        // the listener makes every MaxAdViewAdListener callback below fire on it.
        adView = MaxAdView(adProfileModel.adunitID, MaxAdFormat.MREC, context)
        adView?.setListener(this)
        // The 300 by 250 dp size is turned into pixels for the layout params, e.g. 600 by 500 px
        // on a screen with density 2.0.
        val width = AppLovinSdkUtils.dpToPx(context, 300)
        val height = AppLovinSdkUtils.dpToPx(context, 250)
        adView?.layoutParams = FrameLayout.LayoutParams(width, height)
        adView?.let {
            it.loadAd()
        } ?: adState.onAdFailed("Error occurred.")

    }

    override fun hasAdLayout(): Boolean {
        return adView != null
    }

    override fun getAdLayout(): ViewGroup? {
        return adView
    }

    /**
     * Launches on the main dispatcher, so the view is created and loaded on the main thread.
     * loadApplovinAd runs only when AppLovinInitializer invokes the callback it is given.
     */
    override fun requestAd(context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            AppLovinInitializer.initAppLovin(context) {
                loadApplovinAd(context)
            }
        }
    }

    /**
     * Expansion is reported as an open: it is broadcast as onAdOpened and, when tracking is on,
     * recorded as ad_opened.
     */
    override fun onAdExpanded(maxAd: MaxAd?) {
        broadcastAdEvent(context, "onAdOpened")
        if (CalldoradoApplication.getInstance(context).configs.adConfig.isAdTrackingEnabled) {
            // adUnitId falls back to defaultAdUnitId when the SDK passes a null ad. addProfileId
            // is this loader's hashCode, not the profile's, as in every record of this class.
            val adData = AdData(adOrigin = "applovin_open_bidding",
                trafficType = "ad_opened",
                errorCode = null,
                errorMessage = null,
                adUnitId = maxAd?.adUnitId ?: defaultAdUnitId,addProfileId = hashCode()
            )
            trackAdEvent(adData)
        }
    }

    /**
     * Collapse, like display and hide, only produces a tracking record, so nothing happens when
     * tracking is off. It is logged as ad_closed, which is distinct from ad_hidden in onAdHidden.
     */
    override fun onAdCollapsed(maxAd: MaxAd?) {
        if (CalldoradoApplication.getInstance(context).configs.adConfig.isAdTrackingEnabled) {
            val adData = AdData(
                "applovin_open_bidding",
                "ad_closed",
                errorCode = null,
                errorMessage = null,
                adUnitId = maxAd?.adUnitId ?: defaultAdUnitId,addProfileId = hashCode()
            )
            trackAdEvent(adData)
        }
    }

    /**
     * adState learns of the load first, then come the stat, the broadcast and, if enabled, the
     * ad_success record. The stat gets an empty label when statsLabel is null.
     */
    override fun onAdLoaded(maxAd: MaxAd?) {
        adState?.onAdLoaded()
        sendAdStat(
            context,
            adProfileModel,
            "ad_loaded",
            "applovin_open_bidding",
            adProfileModel?.adunitID,
            adProfileModel?.statsLabel ?: ""
        )
        broadcastAdEvent(context, "onAdLoaded")
        if (CalldoradoApplication.getInstance(context).configs.adConfig.isAdTrackingEnabled) {
            val adData = AdData(
                "applovin_open_bidding",
                "ad_success",
                errorCode = null,
                errorMessage = null,
                adUnitId = maxAd?.adUnitId ?: defaultAdUnitId,addProfileId = hashCode()
            )
            trackAdEvent(adData)
        }
    }

    /**
     * Impressions get no stat or broadcast, only the ad_impression record.
     */
    override fun onAdDisplayed(maxAd: MaxAd?) {
        if (CalldoradoApplication.getInstance(context).configs.adConfig.isAdTrackingEnabled) {
            val adData = AdData(
                "applovin_open_bidding",
                "ad_impression",
                errorCode = null,
                errorMessage = null,
                adUnitId = maxAd?.adUnitId ?: defaultAdUnitId,addProfileId = hashCode()
            )
            trackAdEvent(adData)
        }
    }

    override fun onAdHidden(maxAd: MaxAd?) {
        if (CalldoradoApplication.getInstance(context).configs.adConfig.isAdTrackingEnabled) {
            val adData = AdData(
                "applovin_open_bidding",
                "ad_hidden",
                errorCode = null,
                errorMessage = null,
                adUnitId = maxAd?.adUnitId ?: defaultAdUnitId,addProfileId = hashCode()
            )
            trackAdEvent(adData)
        }
    }

    /**
     * A click is counted in AdEventTracker, reported through sendClickStat and notifyAdClicked,
     * and only then optionally tracked as ad_click.
     */
    override fun onAdClicked(maxAd: MaxAd?) {
        AdEventTracker.registerClick()
        sendClickStat(
            context,
            adProfileModel,
            "applovin_open_bidding",
            adProfileModel?.adunitID.orEmpty(),
            adProfileModel?.statsLabel
        )
        notifyAdClicked(context, "applovin_open_bidding")
        if (CalldoradoApplication.getInstance(context).configs.adConfig.isAdTrackingEnabled) {
            val adData = AdData(
                adOrigin = "applovin_open_bidding",
                trafficType = "ad_click",
                errorCode = null,
                errorMessage = null,
                adUnitId =maxAd?.adUnitId ?: defaultAdUnitId,addProfileId = hashCode()
            )
            trackAdEvent(adData)
        }
    }

    /**
     * The record takes the unit ID the SDK passes here rather than one from an ad object. It also
     * keeps the MaxError code and message, which every other record leaves null.
     */
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {

        adState.onAdFailed(error?.message)
        sendAdStat(
            context,
            adProfileModel,
            "ad_failed",
            "applovin_open_bidding",
            adProfileModel?.adunitID.orEmpty(),
            adProfileModel?.statsLabel
        )
        // Code and message are joined into one event name. With a null error, Kotlin's string
        // templates give onAdFailedToLoad#null#null.
        broadcastAdEvent(context, "onAdFailedToLoad#${error?.code}#${error?.message}")
        if (CalldoradoApplication.getInstance(context).configs.adConfig.isAdTrackingEnabled) {
            val adData = AdData(
                adOrigin = "applovin_open_bidding",
                trafficType = "ad_failed",
                errorCode = error?.code,
                errorMessage = error?.message,
                adUnitId = adUnitId,addProfileId = hashCode()
            )
            trackAdEvent(adData)
        }
    }

    /**
     * Only a tracking record is written, logged as ad_impression_failed with null error fields.
     * adState and the stats are left as they were.
     */
    override fun onAdDisplayFailed(maxAd: MaxAd?, error: MaxError?) {
        if (CalldoradoApplication.getInstance(context).configs.adConfig.isAdTrackingEnabled) {
            val adData = AdData(adOrigin = "applovin_open_bidding",
                trafficType = "ad_impression_failed",
                errorCode = null,
                errorMessage = null,
                adUnitId = maxAd?.adUnitId ?: defaultAdUnitId,addProfileId = hashCode()
            )
            trackAdEvent(adData)
        }

    }
}
