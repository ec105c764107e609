/*
 * Forwards Google Mobile Ads callbacks for one dfp_open_bidding ad to its loader: each event is
 * logged, reported through the loader's t53 overloads and broadcast by name through
 * broadcastAdEvent. The adClosed flag links the callbacks. onAdClosed sets it, and onAdImpression
 * clears it. While it is set, click, open and close reporting and broadcasts are skipped. The
 * AdData record is still sent whenever the M() check is true. Load results also reach
 * loader.OFM().t53: with the error message on failure and with no argument on success.
 */
package app.callinfo

import android.content.Context
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.t53
import com.calldorado.util.IntentUtil
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class AdEventListener(var context: Context, var loader: t53) :
    AdListener() {
    /**
     * Starts false, so a click, open or close that arrives before any impression is still
     * reported.
     */
    var adClosed = false
    val logTag: String? = AdEventListener::class.simpleName
    override fun onAdClicked() {
        if (!adClosed) {
            AdLogger.debug(loader.javaClass.simpleName, "onAdClicked  " + Thread.currentThread())
            // Five-argument overload, with the network name third and the i() value fourth; a null
            // from i() is passed as an empty string.
            loader.t53(
                context,
                loader.JnW(),
                "dfp_open_bidding",
                loader?.JnW()?.i() ?: "",
                loader.JnW().x()
            )
            loader.JnW(context, "dfp_open_bidding")
            broadcastAdEvent(context, "onAdClicked")
        }
        // Built whatever adClosed holds; non-failure events carry null code and message, and the
        // last field is the loader's hashCode.
        if (CalldoradoApplication.m(context).g().j().M()) {
            val adData = AdData(
                "dfp_open_bidding",
                "ad_click",
                null,
                null,
                loader.x7c(),
                loader?.hashCode() ?: 0
            )
            loader.t53(adData)
        }
    }

    override fun onAdClosed() {
        if (!adClosed) {
            AdLogger.debug(loader.javaClass.simpleName, "onAdClosed  " + Thread.currentThread())
            // Six-argument overload, with the event name third and the network name fourth, unlike
            // the click report above.
            loader.t53(
                context,
                loader.JnW(),
                "ad_closed",
                "dfp_open_bidding",
                loader?.JnW()?.i() ?: "",
                loader.JnW().x()
            )
            broadcastAdEvent(context, "onAdClosed")
        }
        if (CalldoradoApplication.m(context).g().j().M()) {
            val adData = AdData(
                "dfp_open_bidding",
                "ad_closed",
                null,
                null,
                loader.x7c(),
                loader?.hashCode() ?: 0
            )
            loader.t53(adData)
        }
        // Set after the guarded block, so the first close after an impression is reported and
        // later closes are muted until onAdImpression clears the flag.
        adClosed = true
    }

    /**
     * Not guarded by adClosed; a failure is always reported and broadcast.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdLogger.debug(loader.javaClass.simpleName, "onAdFailedToLoad: " + adError.message)
        val responseInfo = adError.responseInfo
        if (responseInfo != null) {
            // Logs one line per mediation adapter that was tried, with that adapter's own error
            // message if it has one.
            val adapterResponses = responseInfo.adapterResponses
            if (adapterResponses != null) {
                for (adapterResponse in adapterResponses) {
                    AdLogger.debug(
                        loader.javaClass.simpleName,
                        "onAdFailedToLoad: Adapter = " + adapterResponse.adapterClassName + ", error = " + adapterResponse.adError?.message
                    )
                }
            }
        }
        // Only the no-fill code counts as no fill; every other code is reported as a generic error
        // plus a waterfall error broadcast.
        if (com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL == adError.code) {
            loader.t53(com.calldorado.ad.OFM.x7c.ERROR_NO_FILL)
        } else {
            loader.t53(com.calldorado.ad.OFM.x7c.ERROR_GENERIC)
            loader.t53(
                context,
                loader.JnW(),
                "waterfall_nofill_error",
                loader.JnW().x()
            )
            IntentUtil.i(
                context,
                "waterfall_nofill_error",
                IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics,
                loader?.JnW()?.i() ?: ""
            )
        }
        // Runs after either branch, so a no-fill also yields an ad_failed report.
        loader.t53(
            context,
            loader.JnW(),
            "ad_failed",
            "dfp_open_bidding",
            loader?.JnW()?.i() ?: "",
            loader.JnW().x()
        )
        // For example, code 2 with no response info broadcasts "onAdFailedToLoad#2#null", since
        // Kotlin string concatenation writes null as "null".
        broadcastAdEvent(
            context,
            "onAdFailedToLoad" + "#" + adError.code + "#" + adError.responseInfo
        )
        loader.OFM().t53(adError.message)
        if (CalldoradoApplication.m(context).g().j().M()) {
            val adData = AdData(
                "dfp_open_bidding",
                "ad_failed",
                adError.code,
                adError.message,
                loader.x7c(),
                loader?.hashCode() ?: 0
            )
            loader.t53(adData)
        }
    }

    override fun onAdImpression() {
        AdLogger.debug(
            loader.javaClass.simpleName,
            "onAdImpression  " + Thread.currentThread() + loader.JnW().h()
        )
        broadcastAdEvent(context, "onAdImpression")
        // Re-arms click, open and close reporting for this newly shown ad.
        adClosed = false
        if (CalldoradoApplication.m(context).g().j().M()) {
            val adData = AdData(
                "dfp_open_bidding",
                "ad_impression",
                null,
                null,
                loader.x7c(),
                loader?.hashCode() ?: 0
            )
            loader.t53(adData)
        }
    }


    override fun onAdLoaded() {
        if (loader is BiddingBannerAdLoader) {
            // The mediation adapter name is logged only for BiddingBannerAdLoader, whose s4K()
            // result is treated as an AdView here.
            AdLogger.debug(loader.javaClass.simpleName, "onAdLoded: "+(loader.s4K() as AdView).responseInfo?.mediationAdapterClassName)
        }
        AdLogger.debug(loader.javaClass.simpleName, "onAdLoaded: ")
        loader.t53(
            context,
            loader.JnW(),
            "ad_loaded",
            "dfp_open_bidding",
            loader?.JnW()?.i() ?: "",
            loader.JnW().x()
        )

        broadcastAdEvent(context, "onAdLoaded")
        loader.OFM().t53()
        if (CalldoradoApplication.m(context).g().j().M()) {
            val adData = AdData(
                "dfp_open_bidding",
                "ad_success",
                null,
                null,
                loader.x7c(),
                loader?.hashCode() ?: 0
            )
            loader.t53(adData)
        }
    }

    override fun onAdOpened() {
        if (!adClosed) {
            AdLogger.debug(loader.javaClass.simpleName, "onAdOpened  " + Thread.currentThread())
            broadcastAdEvent(context, "onAdOpened")
            // Runs the full click path, so one open reports a click, broadcasts both onAdOpened
            // and onAdClicked, and sends two AdData records (ad_click and then ad_opened) when M()
            // is true.
            onAdClicked()
        }
        if (CalldoradoApplication.m(context).g().j().M()) {
            val adData = AdData(
                "dfp_open_bidding",
                "ad_opened",
                null,
                null,
                loader.x7c(),
                loader?.hashCode() ?: 0
            )
            loader.t53(adData)
        }
    }
}
