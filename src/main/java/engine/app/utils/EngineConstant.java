package engine.app.utils;

import com.google.android.gms.ads.RequestConfiguration;

public class EngineConstant {
    /** The request configuration every AdMob load is made with: no test devices. */
    public static RequestConfiguration getRequestConfiguration() {
        // Built new on each call, with every setting left at the SDK default.
        return new RequestConfiguration.Builder().build();
    }
}
