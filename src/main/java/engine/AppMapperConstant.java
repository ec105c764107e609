package engine;

/**
 * Names the extra that tells TransLaunchFullAdsActivity which full ad to show, and its values.
 */
public class AppMapperConstant {
    private static final AppMapperConstant INSTANCE = new AppMapperConstant();

    /**
     * TransLaunchFullAdsActivity shows the full ad only when this extra equals launchFullAds.
     */
    public final String fullAdsType = "full_ads_type";
    public final String launchFullAds = "Launch";

    public static AppMapperConstant getInstance() {
        return INSTANCE;
    }
}
