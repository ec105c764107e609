package engine.app.analytics

/**
 * Fixed strings shared by the engine's analytics and exit screens.
 */
object EngineAnalyticsConstant {
    /** Prefix of every analytics event name the engine logs. */
    @JvmStatic
    fun eventPrefix(): String = "AN"

    /** Intent extra that names the exit screen type ("exit_type_2" or "exit_type_3"). */
    @JvmStatic
    fun exitTypeKey(): String = "exit_type"
}
