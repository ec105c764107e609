// Stand-in for the Calldorado SDK application object (com.calldorado.CalldoradoApplication), which no
// registry here serves: one per process, holding the Configs; members in the readable and the
// obfuscated form the callers use.
package com.calldorado;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.calldorado.configs.Configs;

public class CalldoradoApplication {
    private static CalldoradoApplication instance;
    private final Context context;
    private final Configs configs;

    private CalldoradoApplication(Context context) {
        this.context = context;
        configs = new Configs(context);
    }

    /** The one for this application. */
    public static synchronized CalldoradoApplication m(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new CalldoradoApplication(app);
        return instance;
    }

    public static CalldoradoApplication getInstance(Context context) {
        return m(context);
    }

    public Configs g() {
        return configs;
    }

    public Configs getConfigs() {
        return configs;
    }

    /** Whether consent is asked for (where the user's region needs it); off unless set. */
    public boolean consentRequired;

    public boolean s() {
        return consentRequired;
    }

    public boolean isConsentRequired() {
        return s();
    }

    private final AdTargeting adTargeting = new AdTargeting();
    private final ColorCustomization colorCustomization = new ColorCustomization();

    public AdTargeting getAdTargeting() {
        return adTargeting;
    }

    public ColorCustomization getColorCustomization() {
        return colorCustomization;
    }

    /** Custom targeting as alternating keys and values. */
    public static class AdTargeting {
        public List<String> customTargetingPairs = new ArrayList<>();

        public List<String> getCustomTargetingPairs() {
            return customTargetingPairs;
        }
    }

    public static class ColorCustomization {
        public int accentColor = 0xFF1565C0;

        public int getAccentColor(Context context) {
            return accentColor;
        }
    }
}
