/*
 * Wraps the shared FirebaseRemoteConfig instance in a lazily created singleton. The constructor
 * sets the minimum fetch interval and registers a default for the dashboard view type key.
 * fetchConfig fetches and activates remote values, and copies the key's string into
 * dashboardViewType only when activation succeeds and reports a change. Until then, or until one
 * of the load or fetch methods is called, dashboardViewType keeps its initial value.
 */
package engine.app.remote_config

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class FirebaseConfig private constructor() {
    private val remoteConfig: FirebaseRemoteConfig
    private val configSettings: FirebaseRemoteConfigSettings

    /**
     * Read only during init, so changing it afterwards would not change the settings already
     * built.
     */
    var fetchIntervalSeconds: Long = 21600
        private set
    var dashboardViewType: String = "2"
        private set

    init {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // 6 hours
        configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(fetchIntervalSeconds)
            .build()

        // Neither this call nor setDefaultsAsync is awaited, so construction returns before the
        // settings and defaults are applied.
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Default values
        val defaults: MutableMap<String, Any> = HashMap()
        defaults[FirebaseConfigConstant.dashboardViewTypeKey] =
            FirebaseConfigConstant.dashboardViewTypeDefault

        remoteConfig.setDefaultsAsync(defaults)
    }

    fun loadDashboardViewType() {
        dashboardViewType = remoteConfig.getString(FirebaseConfigConstant.dashboardViewTypeKey)
    }

    /**
     * Reads the currently active or default value locally without a network request, stores it and
     * returns it.
     */
    fun fetchDashboardViewType(): String {
        dashboardViewType = remoteConfig.getString(FirebaseConfigConstant.dashboardViewTypeKey)
        return dashboardViewType
    }

    fun fetchConfig(context: Context?) {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task: Task<Boolean> ->
                if (task.isSuccessful) {
                    // The Boolean result is true only when activation changed the active values,
                    // so an unchanged fetch leaves dashboardViewType untouched.
                    if (task.result) {
                        loadDashboardViewType()
                    }
                }
            }
    }

    companion object {
        @Volatile
        private var instance: FirebaseConfig? = null

        @JvmStatic
        fun getOrCreateInstance(): FirebaseConfig? {
            if (instance == null) {
                synchronized(FirebaseConfig::class.java) {
                    if (instance == null) {
                        instance = FirebaseConfig()
                    }
                }
            }
            return instance
        }
    }
}
