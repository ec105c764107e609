// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: only the
// members the code calls. Ads never fill: every load reports failure to the caller's listener.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** A banner as wide as asked, its height a fixed share of the width (at least 50 dp). */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Fixed rule, unlike the SDK: 320 gives 50, 600 gives 75.
        return new AdSize(width, Math.max(50, width / 8));
    }
}
