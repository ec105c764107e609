package engine.app.enginev4;

/** The ad network an ad callback comes from. */
public enum AdsEnum {
    /**
     * AdMob is the only network this enum can name.
     */
    ADS_ADMOB
}
