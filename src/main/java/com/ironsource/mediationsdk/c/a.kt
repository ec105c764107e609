package com.ironsource.mediationsdk.c

import com.ironsource.mediationsdk.logger.IronLog

object a {

    // Logs the given message when the value is null
    @JvmStatic
    @JvmOverloads
    fun a(
        obj: Any?,
        errorMessage: String
    ): Boolean {
        // Returns true when obj is non-null; otherwise logs errorMessage through IronLog.API and
        // returns false.
        return if (obj != null) {
            true
        } else {
            IronLog.API.error(errorMessage)
            false
        }
    }
}
