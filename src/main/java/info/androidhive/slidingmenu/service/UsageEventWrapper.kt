/*
 * Holds a mutable, nullable usage event, with a toString that prints only that event.
 */
package info.androidhive.slidingmenu.service

import android.app.usage.UsageEvents

data class UsageEventWrapper(var event: UsageEvents.Event? =null) {
    override fun toString(): String = "UsageEventWrapper(usageEvent=$event)"
}
