// Stand-in for the ironSource SDK logger (com.ironsource.mediationsdk.logger), which no registry here
// serves: only the members the code calls; messages go to the Android log.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    API;

    public void error(String message) {
        Log.e("IronSource " + name(), message);
    }
}
