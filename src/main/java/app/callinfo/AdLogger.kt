package app.callinfo

/**
 * Ad listener log lines.
 */
object AdLogger {
    fun debug(tag: String?, message: String) {
        // tag may be null and is passed on unchanged.
        CdoLog.debug(tag, message)
    }
}
