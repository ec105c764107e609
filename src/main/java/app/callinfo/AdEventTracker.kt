package app.callinfo

/**
 * Counts ad clicks.
 */
object AdEventTracker {
    /**
     * Held in memory only; only registerClick can change it, since the setter is private.
     */
    var clicks = 0
        private set

    fun registerClick() {
        clicks++
    }
}
