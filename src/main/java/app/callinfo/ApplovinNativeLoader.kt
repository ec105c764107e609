/*
 * Loads one MAX native ad into a FrameLayout that the base loader hands out as its ad container.
 * load switches to the main thread and waits for the initialiser callback. Only then does
 * loadNativeAd check the unit ID and fill permission, build a new MaxNativeAdLoader and a bound
 * MaxNativeAdView, and request the ad. Results arrive at the shared listener, which swaps the
 * loaded view into the container, tracks and broadcasts the event, and reports it when the ad
 * config allows. currentAd keeps the last loaded ad so that the next successful load destroys it
 * first.
 */
package app.callinfo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.BaseAdLoader
import com.calldorado.ad.data_models.AdProfileModel
import com.calldorado.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * AppLovin native ad loader.
 */
class ApplovinNativeLoader(context: Context, adProfileModel: AdProfileModel) :
    BaseAdLoader(context, adProfileModel) {

    /**
     * Assigned only in loadNativeAd; the listener reads it only after a load has stored currentAd,
     * so it is initialised by then.
     */
    private lateinit var nativeAdLoader: MaxNativeAdLoader
    private var currentAd: MaxAd? = null
    private val adContainer = FrameLayout(context)

    override fun isContentReady(): Boolean {
        // Becomes true only once onNativeAdLoaded has added a view; a skipped or failed first load
        // leaves the container empty and this false.
        return adContainer.childCount > 0
    }

    private fun loadNativeAd(context: Context) {
        val unitId = adProfileModel.adunitID
        // An empty ID or a forced no-fill returns before any loader exists, so no listener
        // callback fires and nothing is reported for this attempt.
        if (unitId.isEmpty()) {
            logger.log("No ad unit ID for ApplovinNativeLoader")
            return
        }
        if (!adProfileModel.isFillAllowed()) {
            logger.log("Force no fill")
            return
        }

        val loader = MaxNativeAdLoader(adProfileModel.adunitID, context)
        loader.setNativeAdListener(listener)
        nativeAdLoader = loader

        // The SDK fills this empty bound view with the ad's assets and hands it back as
        // maxNativeAdView in onNativeAdLoaded.
        val adView = createAdView(context)
        loader.loadAd(adView)
    }

    private fun createAdView(context: Context): MaxNativeAdView {
        // Each ID maps a view in the custom layout to one ad asset, so every ID here must exist in
        // that layout.
        val binder = MaxNativeAdViewBinder.Builder(R.layout.cdo_applovin_native_custom_ad_view)
            .setOptionsContentViewGroupId(R.id.ad_options_view)
            .setTitleTextViewId(R.id.title_text_view)
            .setBodyTextViewId(R.id.body_text_view)
            .setAdvertiserTextViewId(R.id.advertiser_textView)
            .setIconImageViewId(R.id.icon_image_view)
            .setMediaContentViewGroupId(R.id.media_view_container)
            .setCallToActionButtonId(R.id.cta_button)
            .build()

        return MaxNativeAdView(binder, context)
    }

    override fun getAdContainer(): ViewGroup? {
        return adContainer
    }

    override fun load(context: Context) {
        // The native ad request is only issued from the callback after initialisation, on the main
        // thread, since it builds the ad view.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            AppLovinInitializer.initAppLovin(context) {
                loadNativeAd(context)
            }
        }
    }

    private val listener = object : MaxNativeAdListener() {
        override fun onNativeAdLoaded(maxNativeAdView: MaxNativeAdView?, maxAd: MaxAd?) {
            // The previous ad is released through the loader created most recently, since
            // loadNativeAd overwrites nativeAdLoader before requesting.
            currentAd?.let { nativeAdLoader.destroy(it) }

            maxNativeAdView?.findViewById<TextView>(R.id.native_ad_privacy_information_icon_image)
                ?.setOnClickListener { openPrivacyInfo(context, it) }

            trackAdEvent(context, adProfileModel, "ad_loaded", "applovin_open_bidding", adProfileModel.adunitID, adProfileModel.placement ?: "")
            broadcastAdEvent(context, "onAdLoaded")

            currentAd = maxAd
            CalldoradoApplication.getInstance(context).configs.adConfig.updateAdNetworkName(currentAd?.networkName)

            // Clearing first keeps at most one ad view in the container when a later load replaces
            // an earlier one.
            adContainer.removeAllViews()
            adContainer.setBackgroundColor(Color.WHITE)
            adContainer.addView(maxNativeAdView)

            logger.logSuccess()
            if (CalldoradoApplication.getInstance(context).configs.adConfig.shouldReportAdEvents()) {
                // A success report carries null for the error code and message slots that the
                // failure report fills.
                val adData = AdData("applovin_open_bidding", "ad_success", null, null, adUnitId, hashCode())
                reportAdData(adData)
            }
        }

        override fun onNativeAdLoadFailed(unitId: String?, maxError: MaxError?) {
            // A failure leaves the container untouched, so a previously shown ad stays visible and
            // isContentReady keeps its value.
            super.onNativeAdLoadFailed(unitId, maxError)
            trackAdEvent(context, adProfileModel, "ad_failed", "applovin_open_bidding", adProfileModel.adunitID ?: "", adProfileModel.placement)
            logger.log(maxError?.message ?: "Unknown")
            // For example, code 204 with message "No fill" broadcasts "onAdFailedToLoad#204#No
            // fill"; a null error gives "onAdFailedToLoad#null#null".
            broadcastAdEvent(context, "onAdFailedToLoad#${maxError?.code}#${maxError?.message}")
            if (CalldoradoApplication.getInstance(context).configs.adConfig.shouldReportAdEvents()) {
                val adData = AdData("applovin_open_bidding", "ad_failed", maxError?.code, maxError?.message, adUnitId, hashCode())
                reportAdData(adData)
            }
        }

        override fun onNativeAdClicked(maxAd: MaxAd?) {
            super.onNativeAdClicked(maxAd)
            eventTracker.trackClick()
            reportAdClick(context, adProfileModel, "applovin_open_bidding", adProfileModel.adunitID ?: "", adProfileModel.placement)
            reportEvent(context, "applovin_open_bidding")
            if (CalldoradoApplication.getInstance(context).configs.adConfig.shouldReportAdEvents()) {
                val adData = AdData("applovin_open_bidding", "ad_click", null, null, adUnitId, hashCode())
                reportAdData(adData)
            }
        }

        private fun openPrivacyInfo(context: Context, view: View) {
            // Any exception from starting the activity is caught and ignored, so the click then
            // has no effect.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.applovin.com"))
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }
}
