/*
 * Builds AdMob requests and sends the SDK's ad event broadcasts. buildAdRequest creates a builder,
 * lets addAdRequestExtras fill it and then builds it. addAdRequestExtras adds the npa extras
 * bundle and the keywords from KeywordProvider. broadcastAdEvent sends the com.sdk.event.ad intent
 * that AdEventListener uses for every event.
 */
package app.callinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.data_models.AdProfileModel
import com.calldorado.stats.StatsReceiver
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest

fun buildAdRequest(context: Context, adProfileModel: AdProfileModel): AdRequest {
    val adRequestBuilder = AdRequest.Builder()
    addAdRequestExtras(context, adRequestBuilder, adProfileModel)
    return adRequestBuilder.build()
}

fun addAdRequestExtras(context: Context, adRequestBuilder: AdRequest.Builder, adProfileModel: AdProfileModel) {
    // Any exception ends extra-building early; the builder keeps only what was added before it,
    // and the request is still built.
    try {
        val config = CalldoradoApplication.m(context).g()
        if (!config.j().Y()) {
            StatsReceiver.p(context, adProfileModel, "ad_dfp_npa_requested", adProfileModel.x())
        }
        if (CalldoradoApplication.m(context).s() && !config.h().J()) {
            val extras = Bundle()
            // Marks the request as non-personalized when s() is true and h().J() is false.
            extras.putString("npa", "1")
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }
        KeywordProvider.init(context)
        val keywords = KeywordProvider.getKeywords(context)
        if (keywords != null && !keywords.isEmpty()) {
            // Split on bare commas with no trimming, so "news, sport" adds "news" and " sport".
            val split = keywords.split(",").toTypedArray()
            for (str in split) {
                adRequestBuilder.addKeyword(str)
            }
        }
    } catch (e: Exception) {
    }
}

fun broadcastAdEvent(context: Context, adEvent: String) {
    val intent = Intent()
    // Setting the package limits delivery to receivers inside this app.
    intent.`package` = context.packageName
    intent.action = "com.sdk.event.ad"
    intent.putExtra("adEvent", adEvent)
    context.sendBroadcast(intent)
}
