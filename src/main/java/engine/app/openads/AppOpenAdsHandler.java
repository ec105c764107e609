package engine.app.openads;

/**
 * One static flag, shared by every caller in the process.
 */
public class AppOpenAdsHandler {
    /** Whether the app-open ad may show on the next return to the app. */
    public static boolean canShowAppOpenAd = true;
}
