/*
 * Holds process-wide ad, game, billing and link settings as public static fields that any code can
 * read or overwrite, with no instances and no locking, so values last until the process ends and
 * the last writer wins. Each field starts as an empty list, a literal string, or null where no
 * initializer is given, so readers must handle null for that last group. The only behaviour is a
 * billing check that builds a BillingPreference from the given context and reports whether any of
 * six plan purchases is recorded.
 */
package engine.app.server.v2;

import android.content.Context;

import engine.app.inapp.BillingPreference;
import engine.app.server.v4.AdsProviders;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so callers use the class name directly and all callers share the same
 * values.
 */
public class Slave {

    /**
     * Starts as an empty ArrayList, so callers can iterate it before any data arrives; the list
     * object itself is shared and mutable, so adding to it changes what every reader sees.
     */
    public static List<AdsProviders> adsProvidersList = new ArrayList<>();
    /**
     * Initialized to the empty string rather than null, so equals checks on it work before
     * anything is assigned.
     */
    public static String adsProviderId = "";
    public static String adsProviderSrc = "";

    /**
     * A second provider list, independent of adsProvidersList; filling one leaves the other empty.
     */
    public static List<AdsProviders> adsProvidersListA = new ArrayList<>();
    /**
     * No initializer, so this stays null until assigned; the same holds for every String below
     * that is declared without a value.
     */
    public static String adsSettingA0;

    public static String adsClickLink = "";
    public static String adsAdId = "";
    public static String adsSettingA1;
    public static String adsSettingA2;
    public static String adsSettingA3;

    /**
     * Boolean flags default to false, and code that does not set them sees false.
     */
    public static boolean adsSettingFlagA = false;
    public static boolean adsSettingFlagB = false;
    public static String adsSettingB;
    public static String adsSettingB0;
    public static String adsSettingB1;
    public static String adsSettingB2;
    public static String adsSettingB3;

    public static boolean adsSettingFlagC = false;
    public static String adsSettingC0;
    public static String adsSettingC1;
    public static String adsSettingC2;
    public static String adsSettingC3;

    public static boolean adsSettingFlagD = false;
    public static String adsSettingD;
    public static String adsSettingD1;
    public static String adsSettingD2;

    public static boolean adsSettingFlagE = false;
    public static String adsSettingE1;
    public static String adsSettingE2;
    public static String adsSettingE3;

    public static boolean adsSettingFlagF = false;
    public static String adsSettingF;
    public static String adsSettingF1;
    public static String adsSettingF2;
    public static String adsSettingF3;

    public static String adsSettingG;
    public static String adsSettingG1;
    public static String adsSettingG2;

    public static String adsSettingH;
    public static String adsSettingH0;
    public static String adsSettingH1;
    public static String adsSettingH2;
    public static String adsSettingH3;

    public static String adsSettingI;
    public static String adsSettingI0;
    public static String adsSettingI1;
    public static String adsSettingI2;

    public static String adsSettingJ;
    public static String adsSettingJ0;

    public static String adsSettingK;
    public static String adsSettingK0;

    public static String adsSettingL;
    public static String adsSettingL0;

    public static String adsSettingM;
    public static String adsSettingM0;

    public static String adsSettingN;
    public static String adsSettingN0;
    public static String adsSettingN2;

    public static String adsSettingO0;
    public static String adsSettingO2;

    public static String adsSettingP;
    public static String adsSettingP0;
    public static String adsSettingP1;
    public static String adsSettingP2;

    public static String adsSettingQ0;
    public static String adsSettingQ2;

    public static String adsSettingR;
    public static String adsSettingR1;
    public static String adsSettingR2;

    public static String adsSettingS2;

    public static String adsSettingT;
    public static String adsSettingT2;

    public static String adsSettingU;
    public static String adsSettingU1;
    public static String adsSettingU2;

    public static String adsSettingV;
    public static String adsSettingV1Str;
    public static String adsSettingV2;
    public static String adsSettingV3;

    public static String adsSettingW;
    public static String adsSettingW1;
    public static String adsSettingW2;

    public static String adsSettingX;
    public static String adsSettingX1;
    public static String adsSettingX2;

    public static String adsSettingY;
    public static String adsSettingY1;
    public static String adsSettingY2;

    public static String adsSettingZ;
    public static String adsSettingZ1;
    public static String adsSettingZ2;

    /**
     * These six start as empty strings, unlike the Value fields from adsSettingNValue onward,
     * which start null.
     */
    public static String adsSettingGValue = "";
    public static String adsSettingHValue = "";
    public static String adsSettingIValue = "";
    public static String adsSettingJValue = "";
    public static String adsSettingKValue = "";
    public static String adsSettingLValue = "";

    public static String adsSettingNValue;
    public static String adsSettingPValue;
    public static String adsSettingRValue;
    public static String adsSettingSValue;
    public static String adsSettingTValue;
    public static String adsSettingUValue;
    public static String adsSettingVValue;
    public static String adsSettingWValue;
    public static String adsSettingXValue;
    public static String adsSettingYValue;
    public static String adsSettingZValue;

    /**
     * This block and the next three blocks of Value fields have no initializer, so each reads null
     * until set.
     */
    public static String adsSettingA0Value;
    public static String adsSettingB0Value;
    public static String adsSettingD0Value;
    public static String adsSettingF0Value;
    public static String adsSettingH0Value;
    public static String adsSettingI0Value;
    public static String adsSettingJ0Value;
    public static String adsSettingK0Value;
    public static String adsSettingL0Value;
    public static String adsSettingM0Value;
    public static String adsSettingN0Value;
    public static String adsSettingO0Value;
    public static String adsSettingP0Value;
    public static String adsSettingU0Value;
    public static String adsSettingV0Value;
    public static String adsSettingW0Value;
    public static String adsSettingX0Value;
    public static String adsSettingY0Value;
    public static String adsSettingZ0Value;

    public static String adsSettingI1Value;
    public static String adsSettingK1Value;
    public static String adsSettingM1Value;
    public static String adsSettingN1Value;
    public static String adsSettingO1Value;
    public static String adsSettingP1Value;
    public static String adsSettingQ1Value;
    public static String adsSettingR1Value;
    public static String adsSettingS1Value;
    public static String adsSettingT1Value;
    public static String adsSettingU1Value;
    public static String adsSettingW1Value;
    public static String adsSettingY1Value;

    public static String adsSettingC2Value;
    public static String adsSettingD2Value;
    public static String adsSettingE2Value;
    public static String adsSettingF2Value;
    public static String adsSettingG2Value;
    public static String adsSettingH2Value;
    public static String adsSettingI2Value;
    public static String adsSettingL2Value;
    public static String adsSettingM2Value;
    public static String adsSettingN2Value;
    public static String adsSettingO2Value;
    public static String adsSettingP2Value;
    public static String adsSettingQ2Value;
    public static String adsSettingR2Value;
    public static String adsSettingS2Value;
    public static String adsSettingT2Value;
    public static String adsSettingV2Value;
    public static String adsSettingW2Value;
    public static String adsSettingX2Value;
    public static String adsSettingY2Value;
    public static String adsSettingZ2Value;

    public static String adsSettingA3Value;
    public static String adsSettingJ3Value;
    public static String adsSettingK3Value;
    public static String adsSettingM3Value;
    public static String adsSettingR3Value;

    /**
     * Another shared provider list that starts empty; reading the field returns the same list
     * object, so readers see later additions.
     */
    public static List<AdsProviders> adsProvidersListO = new ArrayList<>();
    public static String adsSrcQ = "";
    public static String adsSrcS = "";

    public static List<AdsProviders> adsProvidersListC0 = new ArrayList<>();
    public static String adsE0 = "";
    public static String adsG0 = "";

    public static List<AdsProviders> adsProvidersListQ0 = new ArrayList<>();
    public static String adsR0 = "";
    public static String adsS0 = "";
    /**
     * Unlike its empty neighbours, this starts as the text "3", so code reading it before any
     * assignment gets that default.
     */
    public static String adsT0 = "3";

    public static String adsD0 = "";
    /**
     * Yet another independent provider list, empty at start, sitting between two strings that
     * start empty.
     */
    public static List<AdsProviders> adsProvidersListE0 = new ArrayList<>();
    public static String adsF0 = "";

    public static String adsG0Value = "";
    public static String adsSettingR0 = "";
    /**
     * Starts as "0" rather than empty, so a reader that parses it as a number gets zero before any
     * assignment.
     */
    public static String adsS0Value = "0";
    public static String adsSettingT0 = "";
    public static String adsSettingU0 = "";
    public static String adsSettingV0 = "";
    public static String adsSettingW0 = "";
    public static String adsSettingX0 = "";
    public static String adsSettingY0 = "";
    public static String adsSettingZ0 = "";
    public static String adsSettingA1Value = "";
    public static String adsSettingB1Value = "";
    public static String adsSettingC1Value = "";
    public static String adsSettingD1Value = "";
    public static String adsSettingE1Value = "";
    public static String adsSettingF1Value = "";
    /**
     * Holds ExitAppListResponse entries; it starts empty, so the list can be sized or looped over
     * without a null check.
     */
    public static List<ExitAppListResponse> exitAppList = new ArrayList<>();
    public static List<AdsProviders> adsProvidersListH1 = new ArrayList<>();
    public static String adsSettingJ1 = "";
    public static String adsSettingL1 = "";
    public static List<AdsProviders> adsProvidersListV1 = new ArrayList<>();

    public static String adsSettingX1Value = "";
    public static String adsSettingZ1Value = "";
    public static List<AdsProviders> adsProvidersListJ1 = new ArrayList<>();
    public static String adsSettingK1 = "";
    public static String adsSettingL1Value = "";
    public static String adsSettingM1 = "";
    public static List<AdsProviders> adsProvidersListN1 = new ArrayList<>();
    public static String adsSettingO1 = "";
    public static List<AdsProviders> adsProvidersListQ1 = new ArrayList<>();
    public static String adsSettingS1 = "";
    /**
     * Defaults to "1", not empty, so code reading it early sees that value.
     */
    public static String adsT1 = "1";

    public static String adsSettingA2Value = "";
    public static String adsSettingB2Value = "";

    public static String adsSettingJ2 = "";
    public static String adsSettingK2 = "";
    public static String adsSettingU2Value = "";
    public static String adsSettingJ2Value = "";
    public static String adsSettingK2Value = "";
    public static String adsSettingL2 = "";
    public static String adsSettingM2 = "";

    /**
     * A non-final default developer page link, so it can be replaced at run time like the other
     * fields.
     */
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

    public static String adsSettingC3Value = "";
    public static String adsSettingD3Value = "";
    public static String adsSettingE3Value = "";
    public static String adsSettingF3Value = "";
    public static String adsSettingG3Value = "";
    public static String adsSettingH3Value = "";
    public static String adsSettingI3Value = "";

    public static String adsSettingL3 = "";
    public static String adsSettingN3 = "";
    public static String adsSettingO3 = "";
    public static String adsSettingP3 = "";
    public static String adsSettingQ3 = "";
    public static String adsSettingS3="";
    public static String adsSettingT3="";
    public static String adsSettingU3="";
    public static String adsSettingV3Value="";
    public static String adsSettingW3="";
    public static String adsSettingX3="";
    public static String adsSettingY3="";
    /**
     * Declared without a value, so unlike the surrounding adsSetting*3 strings this one is null
     * until assigned.
     */
    public static String adsSettingZ3Value;

    /**
     * Has no initializer, so this list is null until assigned, while launchNonRepeatCounts below
     * starts empty; callers must null-check this one before use.
     */
    public static ArrayList<NonRepeatCount> nonRepeatCounts;
    public static String adsSettingG3Decl="";

    /**
     * Starts as an empty list, so it can be added to directly.
     */
    public static ArrayList<LaunchNonRepeatCount> launchNonRepeatCounts = new ArrayList<>();
    public static String adsSettingJ3="";
    public static String adsSettingK3="";
    public static String adsSettingL3Decl="";
    public static String adsSettingM3="";
    public static String adsSettingN3Decl="";
    public static String adsSettingO3Decl="";
    public static String adsSettingP3Decl="";
    public static String adsSettingQ3Decl="";
    public static String adsSettingR3="";
    public static String adsSettingS3Decl="";
    public static String adsSettingT3Decl="";
    public static String adsSettingU3Decl="";
    public static String adsSettingW3Decl="";
    public static String adsSettingX3Decl="";
    public static String adsSettingY3Decl="";
    public static String adsSettingZ3Decl="";


    /**
     * Builds a new BillingPreference on each call and ORs six plan checks in the order monthly,
     * half-yearly, weekly, quarterly, pro, yearly. Evaluation stops at the first true, so a
     * monthly buyer costs one check, and the result is false only when all six are false.
     */
    public static boolean hasBillingPurchase(Context context) {
        BillingPreference billingPreference = new BillingPreference(context);
        return billingPreference.isMonthlyPurchased() || billingPreference.isHalfYearlyPurchased() || billingPreference.isWeeklyPurchased() ||
                billingPreference.isQuarterlyPurchased() || billingPreference.isProPurchased()||billingPreference.isYearlyPurchased();
    }

    /** The plans bought, mirrored from BillingPreference by the billing screen and at start. */
    public static boolean IS_PRO, IS_YEARLY, IS_HALFYEARLY, IS_QUARTERLY, IS_MONTHLY, IS_WEEKLY;

    /**
     * The game texts, image link and title all start empty, so string operations on them before
     * assignment do not fail on null.
     */
    public static String GAME_TEXT = "", GAME_IMAGE_URL = "", GAME_TITLE = "", GAME_SUBTITLE = "";
    /**
     * Button colour and text are kept as strings, so the caller must parse any colour value.
     */
    public static String GAME_BUTTON_BG_COLOR = "", GAME_BUTTON_TEXT = "", GAME_BUTTON_TEXT_COLOR = "";
    /** "1" shows full ads forced. */
    public static String FULL_ADS_FLAG = "";
    /** "1" opens the billing page on start. */
    public static String SHOW_BILLING_ON_START = "";
    /**
     * Kept as a string, not a boolean, and starts empty, so callers compare its text rather than
     * test a flag.
     */
    public static String IS_SLAVE_ENABLED = "";
    /**
     * A count held as text; a caller that needs a number must parse it and handle the empty
     * default.
     */
    public static String NATIVE_ADS_START_COUNT = "";
    /** "1" shows the lock screen banner. */
    public static String bannerAdsFlag = "";
    /**
     * Starts empty, so a missing icon link can be detected with an emptiness check.
     */
    public static String floatingIconUrl = "";
    /** How the game link opens: open_with_custom_tab, open_with_chrome or open_with_deeplink. */
    public static String adsOpenMode = "", adsOpenUrl = "", adsDeeplink = "";
}
