/*
 * Initializes the AppLovin SDK with MAX mediation and privacy settings, then runs an optional
 * callback. initAppLovin reads the test-ads flag and test device id before anything starts. If the
 * SDK is already initialized, the callback runs at once on the caller's thread. Otherwise a
 * main-thread coroutine sets the privacy options and starts initializeSdk. Its completion hands
 * over to configureSettings, which applies test-device and MREC settings and then posts the
 * callback.
 */
package app.callinfo

import android.content.Context
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.calldorado.CalldoradoApplication
import com.facebook.ads.AdSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppLovinInitializer {
    fun initAppLovin(mContext: Context, callback: (() -> Unit)?) {
        val config = CalldoradoApplication.m(mContext).g()
        val isTestAdsEnabled = config.a().L()
        val testDeviceId = config.j().f0()
        // Only this check guards initialization; a second call before the SDK finishes
        // initializing also starts the launch below.
        if (!AppLovinSdk.getInstance(mContext).isInitialized) {
            CoroutineScope(Dispatchers.Main).launch {
                AppLovinSdk.getInstance(mContext).mediationProvider = "max"
                // Do-not-sell is the negation of d().i(): when i() is true, selling is allowed.
                AppLovinPrivacySettings.setDoNotSell(
                    !CalldoradoApplication.m(mContext).g().d().i(),
                    mContext
                )
                AppLovinPrivacySettings.setHasUserConsent(true, mContext)
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, mContext)
                AdSettings.setDataProcessingOptions(arrayOf())
                AppLovinSdk.initializeSdk(mContext) { configuration ->
                    configureSettings(isTestAdsEnabled, mContext, testDeviceId, callback, configuration)
                }
            }
        } else {
            // Runs synchronously on the caller's thread, unlike the init path, which posts the
            // callback to the main thread.
            callback?.invoke()
        }
    }

    private fun configureSettings(
        isTestAdsEnabled: Boolean,
        context: Context,
        testDeviceId: String?,
        callback: (() -> Unit)?,
        configuration: AppLovinSdkConfiguration
    ) {
        if (isTestAdsEnabled) {
            val settings = AppLovinSdk.getInstance(context).settings
            // Test device ids and verbose logging are set only when test ads are enabled;
            // otherwise the settings are left as they are.
            settings.testDeviceAdvertisingIds = listOf(testDeviceId)
            settings.setVerboseLogging(true)
        }
        // Applied on every completed initialization: the MAX SDK stops retrying failed MREC loads
        // on its own.
        AppLovinSdk.getInstance(context).settings.setExtraParameter("disable_auto_retry_ad_formats", MaxAdFormat.MREC.getLabel())
        // The callback is run on the main thread, where initialization started: it builds views.
        CoroutineScope(Dispatchers.Main).launch {
            callback?.invoke()
        }
    }
}
