package app.callinfo;

import android.content.Context;

/**
 * The ad keywords, a comma-separated string kept in the "cdo_ad_keywords" prefs.
 */
public class KeywordProvider {
    /**
     * Null until init runs, and null when the prefs hold no "keywords" entry.
     */
    private static String keywords;

    public static void init(Context context) {
        keywords = context.getSharedPreferences("cdo_ad_keywords", Context.MODE_PRIVATE).getString("keywords", null);
    }

    public static String getKeywords(Context context) {
        return keywords;
    }
}
