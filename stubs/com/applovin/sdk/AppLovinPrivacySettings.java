// Stand-in for the AppLovin MAX SDK (com.applovin), which no registry here serves: only the members
// the code calls. Ads never fill: every load reports failure to the caller's listener.
package com.applovin.sdk;

import android.content.Context;

/** Keeps the consent answers it is given. */
public class AppLovinPrivacySettings {
    private static boolean doNotSell, hasUserConsent, isAgeRestrictedUser;

    public static void setDoNotSell(boolean value, Context context) {
        doNotSell = value;
    }

    public static void setHasUserConsent(boolean value, Context context) {
        hasUserConsent = value;
    }

    public static void setIsAgeRestrictedUser(boolean value, Context context) {
        isAgeRestrictedUser = value;
    }
}
