package engine.app.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the event with no extra parameter, so the bundle ends up holding the event name as both key
 * and value.
 */
fun Context.logEvent(name: String?) {
    logEventWithParams(name, null, null)
}

fun Context.logEventWithParams(eventName: String?, paramKey: String?, paramValue: String?) {
    // Event name can not be null.
    if (eventName == null) return

    // The prefix is prepended to every logged name, so "exit" becomes "<prefix>_exit".
    val eventNameWithPrefix = "${EngineAnalyticsConstant.eventPrefix()}_$eventName"

    // If param key is null then event name will be param key.
    val finalParamKey = paramKey ?: eventName

    // If param value is null then param key will be param value.
    val finalParamValue = paramValue ?: finalParamKey

    // Log the event.
    val bundle = Bundle().apply {
        putString(finalParamKey, finalParamValue)
    }
    // The original event name, not the prefixed one, is used as the fallback parameter key.
    FirebaseAnalytics.getInstance(this).logEvent(eventNameWithPrefix, bundle)
}
