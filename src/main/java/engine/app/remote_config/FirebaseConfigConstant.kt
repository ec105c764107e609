/*
 * Holds the remote config key and default value for the dashboard view type.
 */
package engine.app.remote_config

object FirebaseConfigConstant {
    var dashboardViewTypeKey: String = "dashboard_view_type"
        private set
    var dashboardViewTypeDefault: String = "1"
        private set
}
