// Stand-in for the AppLovin MAX SDK (com.applovin), which no registry here serves: only the members
// the code calls. Ads never fill: every load reports failure to the caller's listener.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
