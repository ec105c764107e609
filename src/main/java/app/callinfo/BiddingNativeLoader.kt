/*
 * Requests a Google Mobile Ads native ad and renders it into a LinearLayout returned as the ad
 * container. load checks fill permission, builds an AdLoader whose native callback goes through
 * the companion's onNativeAdReceived, and reports the request when configured. An accepted ad is
 * stored in nativeAd, and displayNativeAd then inflates a data-bound template, fills and registers
 * its asset views, and colours it from the app's accent colour. destroy sets isDestroyed so that
 * ads arriving later are released instead of shown.
 */
package app.callinfo

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.BaseAdLoader
import com.calldorado.ad.data_models.AdProfileModel
import com.calldorado.android.R
import pnd.app2.vault5.databinding.CdoNativeAdLayout2Binding
import com.calldorado.util.CustomizationUtil
import com.calldorado.util.ViewUtil
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Bidding (Google AdMob) native ad loader.
 */
class BiddingNativeLoader(context: Context, adProfileModel: AdProfileModel) :
    BaseAdLoader(context, adProfileModel) {

    var nativeAd: NativeAd? = null
    /**
     * Set only by destroy and never reset, so once destroyed this loader shows no further ads.
     */
    var isDestroyed = false
        private set
    private val layoutContainer: LinearLayout = LinearLayout(context)

    /**
     * Reports ready whether or not an ad has arrived, so the container may still be empty.
     */
    override fun isContentReady(): Boolean = true

    private fun displayNativeAd() {
        CdoLog.debug("BiddingAdLoader",
            "displayNativeAd: parent = $layoutContainer, native = $nativeAd, " +
                    "provider = ${nativeAd?.responseInfo?.mediationAdapterClassName}")

        val inflater = layoutContainer.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent; it is attached to layoutContainer only at the end of this
        // method.
        val binding: CdoNativeAdLayout2Binding = DataBindingUtil.inflate(inflater, R.layout.cdo_native_ad_layout_2, null, false)

        // Falls back to black when the application instance or its colour customization is null.
        val backgroundColor = CalldoradoApplication.getInstance(context)
            ?.colorCustomization?.getAccentColor(context) ?: Color.BLACK

        // The contrast ratio runs from 1 to 21, so white text is used unless the background is
        // very light: a white background gives 1.0 and black text, while a black one gives 21 and
        // white text.
        val contrastWhite = ColorUtils.calculateContrast(Color.WHITE, backgroundColor)
        val textColor = if (contrastWhite > 1.5) Color.WHITE else Color.BLACK

        binding.nativeTemplate1TitleTv.text = nativeAd?.headline
        binding.nativeTemplateRoot.setHeadlineView(binding.nativeTemplate1TitleTv)

        // A null nativeAd also counts as empty here, so the sponsored label is hidden.
        if (!nativeAd?.advertiser.isNullOrEmpty()) {
            binding.nativeTemplate1SponsoredTv.text = nativeAd?.advertiser
            binding.nativeTemplateRoot.setAdvertiserView(binding.nativeTemplate1SponsoredTv)
        } else {
            binding.nativeTemplate1SponsoredTv.visibility = View.GONE
        }

        binding.nativeTemplate1BodyTv.text = nativeAd?.body
        binding.nativeTemplateRoot.setBodyView(binding.nativeTemplate1BodyTv)

        binding.nativeTemplate1CtaBtn.text = nativeAd?.callToAction
        binding.nativeTemplate1CtaBtn.setTextColor(textColor)
        // The CTA button's normal state uses the accent colour, and its pressed state uses that
        // colour passed through adjustColor with 0.7.
        binding.nativeTemplate1CtaBtn.background = createPressedDrawable(
            backgroundColor, CustomizationUtil.adjustColor(backgroundColor, 0.7f)
        )
        binding.nativeTemplateRoot.setCallToActionView(binding.nativeTemplate1CtaBtn)

        binding.nativeTemplate1Media.setMediaContent(nativeAd?.mediaContent)
        binding.nativeTemplateRoot.setMediaView(binding.nativeTemplate1Media)

        ViewUtil.tintDrawable(binding.nativeTemplateDfpAttributionTv.background, backgroundColor)
        binding.nativeTemplateDfpAttributionTv.setTextColor(textColor)

        // Only responses served by this exact adapter class hide the top spacer view.
        if (nativeAd?.responseInfo?.mediationAdapterClassName == "com.google.ads.mediation.admob.AdMobAdapter") {
            CdoLog.debug("BiddingAdLoader", "buildNativeLayout: DFP layout")
            binding.nativeTemplateTopSpaceView.visibility = View.GONE
        }

        // Called after all asset views are registered, so that the SDK binds the ad to the
        // complete view.
        binding.nativeTemplateRoot.setNativeAd(nativeAd)
        // Replaces any previously displayed ad, so the container holds one template at a time.
        layoutContainer.removeAllViews()
        layoutContainer.addView(binding.root)
    }

    private fun loadBiddingAd() {
        CdoLog.debug("BiddingAdLoader", "load: started")
        // When the profile asks for a test unit, the hard-coded unit ID is used instead of the
        // profile's own.
        val unitId = if (adProfileModel.useTestAdUnit(context)) {
            "ca-app-pub-3940256099942544/2247696110"
        } else {
            adProfileModel.adunitID
        }

        // Received ads go through the companion so that an ad arriving after destroy is released
        // rather than displayed.
        val loader = AdLoader.Builder(context, unitId)
            .forNativeAd { nativeAd ->
                onNativeAdReceived(this, nativeAd)
            }
            .withAdListener(AdEventListener(context, this))
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                    .build()
            ).build()

        // An exception while sending the request is only logged, so no ad callback follows for
        // this attempt.
        try {
            CdoLog.debug("BiddingAdLoader", "LOADE NOW")
            loader.loadAd(buildAdRequest(context, adProfileModel))
        } catch (e: Exception) {
            CdoLog.debug("BiddingAdLoader", "load: Error occurred while trying to load")
        }
    }

    override fun getAdContainer(): ViewGroup {
        return layoutContainer
    }

    override fun load(context: Context?) {
        if (!adProfileModel.isFillAllowed()) {
            logger.log("Force no fill")
        } else {
            loadBiddingAd()
            // The request report is sent once loadBiddingAd returns, even if sending the request
            // threw inside it.
            if (CalldoradoApplication.getInstance(context).configs.adConfig.shouldReportAdEvents()) {
                val adData = AdData("dfp_open_bidding", "ad_requested", null, null, adProfileModel.adunitID, adProfileModel.hashCode())
                reportAdData(adData)
            }
        }
    }

    override fun destroy() {
        // The flag is set before the current ad is released so that an ad delivered afterwards is
        // destroyed by onNativeAdReceived.
        isDestroyed = true
        nativeAd?.destroy()
    }

    private fun createPressedDrawable(normalColor: Int, pressedColor: Int): StateListDrawable {
        val drawable = StateListDrawable()
        // StateListDrawable uses the first matching state, so the pressed entry must precede the
        // empty set, which matches every state.
        drawable.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(pressedColor))
        drawable.addState(intArrayOf(), ColorDrawable(normalColor))
        return drawable
    }

    companion object {
        // An ad that arrives after the loader was destroyed is released right away.
        private fun onNativeAdReceived(loader: BiddingNativeLoader, nativeAd: NativeAd) {
            if (loader.isDestroyed) {
                nativeAd.destroy()
            } else {
                // Stored before displaying because displayNativeAd reads the nativeAd field rather
                // than taking the ad as a parameter.
                loader.nativeAd = nativeAd
                loader.displayNativeAd()
            }
        }
    }
}
