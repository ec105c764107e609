/*
 * Holds the settings carried by a server config response in public fields, each starting at its
 * own default, and converts between that object and JSON. fromJson reads one key per field, each
 * in its own try block, so a missing or mistyped key leaves only that field at its default and the
 * rest of the parse goes on; two nested objects, wf-sprint and umlaut, are read the same way one
 * level down. toJsonFromContext goes the other way for a subset of those keys, taking values from
 * the application-wide Configs reached through a context and writing them under the key names
 * fromJson reads, so its output can be fed back into fromJson. The getters and toString only read
 * fields.
 */
package app.callinfo;

import android.content.Context;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * class holding server configurations obtained from the server config request
 */
public class ServerConfig implements Serializable {

    /**
     * Filled from the boolean key cs, whose name does not match the field; stays false when cs is
     * absent or cannot be read as a boolean.
     */
    public boolean externalLookup = false;
    /**
     * Has no initializer, so it holds 0 unless fromJson finds a long under ctimo.
     */
    public long clientTimeout;
    /**
     * Boxed, with -1 as its starting value, so a parsed object still reports -1 when the response
     * has no int under ret; toJsonFromContext always writes ret as 0.
     */
    public Integer retCode = -1;
    public String errorString = null;
    public String appId = null;
    public String clientId = null;
    /**
     * An int rather than a boolean: -1 until stats-enable is read, after which whatever number the
     * response sent is kept as is, while toJsonFromContext writes only 1 or 0 here.
     */
    public int statsEnabled = -1;
    public String statsUrl = null;
    /**
     * Comma-separated list that fromJson replaces as a whole with the aftercall-pager-items
     * string; the two are never merged.
     */
    public String aftercallPagerItems = "native,cards,sms,native,reminder,more";
    public String wicPagerItems = "calendarlauncher,sms,native,reminder,mutemic,muteringtone";
    public String featureSet = null;
    /**
     * fromJson never assigns this, so a parsed object always carries the empty string; toString is
     * the only shown reader.
     */
    public String odFrequency = "";
    public String logLevel = "";
    public boolean logAsync = true;
    public boolean commAsync = true;
    public int frequencyRange = 0;
    public int blockTime = 1000;
    /**
     * Boxed Integer starting at 0 and filled from cstid; getCstid hands out this boxed value.
     */
    public Integer cstid = 0;
    /**
     * Filled from the short key ctx; 11000 is kept when ctx is missing.
     */
    public int contextId = 11000;
    /**
     * Filled from the short key ct; 34000 is kept when ct is missing.
     */
    public int completedCallTimeMs = 34000;
    public boolean killSwitch = false;
    /**
     * Boxed Boolean starting at null, giving three states: null when addt was absent or
     * unreadable, otherwise TRUE or FALSE. Reading it through an unboxing boolean context while
     * null throws NullPointerException.
     */
    public Boolean addtEnabled = null;
    public int tooltipCounter = 4;
    public Boolean inlineAds = false;
    public Boolean contactShare = false;
    /**
     * Filled from lpc, and waitTime below from slt; retryCount and retryTime come from rtc and
     * rtcs, so the key names differ from these field names.
     */
    public int waitCount = 0;
    public int waitTime = 0;
    public int retryCount = 0;
    public int retryTime = 0;
    public int sclId = 0;
    public boolean hasContactImage = true;
    public int useAb = 1;
    public int commRetryCount = 0;
    public int uiDelay = 0;
    public String targetingPriority = "";
    public int fbClickZone = 0;
    public int searchThrottle = 4;
    public int startAnimationCounter = 0;
    public boolean shouldExitAfterInterstitial = true;
    public boolean shouldShowSettingsReport = false;
    /**
     * Starts at Integer.MAX_VALUE, the largest int, and keeps it when calltime is missing or not
     * an int.
     */
    public int callTime = Integer.MAX_VALUE;
    public boolean adPrioManagerEnabled = false;
    public int loadType = 1;
    public int enableCache = 0;
    public boolean isTutelaEnabled = false;
    public boolean ltvEnabled = false;
    /**
     * Filled from the key p3-conditions, not from a key matching the field name.
     */
    public String umlautConditions = "eula,privacy";
    public String tutelaConditions = "eula,privacy";
    public boolean isBlockHomeEnabled = false;
    public int workManagerInterval = 4;
    public int statSendInterval = 4;
    public int alarmManagerInterval = 4;
    public boolean nativeAction = true;
    public boolean reviewDialog = true;
    /**
     * fromJson never assigns this, so every parsed object reports false here.
     */
    public boolean usingDebugConf = false;
    public String wicType = "a";
    /**
     * Separate from shouldExitAfterInterstitial: only that field is parsed, so this one stays true
     * in every object fromJson returns.
     */
    public boolean exitAfterInterstitial = true;
    /**
     * Filled from call-blocking-control; 1 is kept when that key is missing.
     */
    public int serverBlockControl = 1;
    public boolean blockIsMuteEnabled = true;
    public String carouselItens = "phone,quicksms,contact,message,settings";
    public int statBundleSize = 30;
    public int timeForAccidentalAdClick = 2000;
    public int timeForAccidentalAdClickOne = 2000;
    public int timeForAccidentalAdClickTwo = 1000;
    public boolean badgeEnabled = true;
    public boolean swipingEnabled = false;
    public int sendStatsLimit = 150;
    public long aftercallDelayThreshold = 3000;
    /**
     * Each instance gets its own empty array; fromJson replaces it with the array under quotes
     * rather than appending to it.
     */
    public JSONArray quotes = new JSONArray();
    public int interstitialMaxTries = 5;
    public long interstitialMinimumDelay = 2000;
    public boolean interstitialInApp = true;
    /**
     * No initializer, so false until europe-uc is read as a boolean.
     */
    public boolean europeUserConsent;
    public int fanLayout = 0;
    /**
     * No initializer, so null until history-fact-country-list is read.
     */
    public String historyFactCountryList;
    public boolean askAutoStart = true;
    public boolean tenjin = false;
    public String tjConditions = "";
    public String reoptinDialogConditions = "";
    public String reoptinNotificationConditions = "";
    public boolean reoptinEnabled = false;
    public String reactivateDialogConditions = "";
    public String reactivateNotificationConditions = "";
    public boolean forceDefaultUi = true;
    public boolean useOverlayWic = true;
    public boolean useActivityWic = true;
    public boolean wicSearchEnabled = true;
    public boolean brandingEnabled = false;
    /**
     * Holds JSON text, not an array: fromJson stores the banner-overlay array in its serialized
     * string form here.
     */
    public String bannerOverlay = "";
    public String aftercallNotificationsSetup = "";
    public String wicDelay = "";
    public long dispatchEventsInterval = 4;
    public boolean updateOptinEnabled = false;
    public String updateOptinTarget = "";
    public String updateOptinTypes = "";
    public String updateOptinDays = "";
    public boolean supportEmailEnabled = false;
    public String supportEmailAddress = "support@helpdesk.example";
    public boolean newAftercallLayout = true;
    public boolean deleteMyDataVisible = true;
    /**
     * Filled from the key back-handling; 0 is kept when it is missing.
     */
    public int aftercallBackHandling = 0;
    /**
     * This flag and the eight after it are filled only from inside the nested umlaut object, never
     * from top-level keys.
     */
    public boolean umlautEnabled = false;
    public boolean connectivityTest = false;
    public boolean coverageMapper = false;
    public boolean voice = false;
    public boolean appUsage = false;
    public boolean trafficAnalyzer = false;
    public boolean wifiScan = false;
    public boolean traceroute = false;
    public boolean backgroundTest = false;
    /**
     * This flag and the two timeouts before it come only from the nested wf-sprint object.
     */
    public boolean waterfallSprintEnabled = false;
    public int waterfallSprintTimeoutFacebook = 2500;
    public int waterfallSprintTimeoutDfp = 3500;
    public String featureCardviewTimes = "";
    public boolean serverEulaAccepted = false;
    public boolean inListAds = false;
    /**
     * Derived from the int key use-test-ad-only rather than from a boolean.
     */
    public boolean serverForceTestAd = false;
    public boolean customAdReporting = false;
    public boolean showSeeCallInfo = true;
    public boolean serverInstallProtection = false;

    /**
     * Builds a new ServerConfig from a parsed response. org.json getters throw JSONException when
     * a key is missing or its value cannot be coerced to the requested type, and each catch then
     * leaves that one field at its initializer, so the parse never stops early. For example
     * {"ret":0,"block-time":"x"} gives retCode 0 while blockTime stays 1000. The argument must not
     * be null: the first read catches any Exception, but the ret read catches only JSONException,
     * so a NullPointerException escapes there.
     */
    public static ServerConfig fromJson(JSONObject jsonObject) {

        // Starts from the field initializers; each successful read below overwrites exactly one
        // field.
        ServerConfig serverConfig = new ServerConfig();

        CdoLog.debug("ServerConfig", "createConfig: starts");

        try {
            // This read alone catches Exception rather than JSONException, so any failure here
            // simply keeps inListAds false.
            serverConfig.inListAds = jsonObject.getBoolean("in-list-ads");
        } catch (Exception e) {
        }

        try {
            // With {"ret":5} retCode becomes 5; with no ret key it stays at the -1 sentinel.
            serverConfig.retCode = jsonObject.getInt("ret");
        } catch (JSONException e) {
        }

        try {
            serverConfig.callTime = jsonObject.getInt("calltime");
        } catch (JSONException e) {
        }

        try {
            serverConfig.featureCardviewTimes = jsonObject.getString("feature_cardview_times");
        } catch (JSONException e) {
        }

        try {
            // The key stats-dns feeds statsUrl, which stays null when the key is missing.
            serverConfig.statsUrl = jsonObject.getString("stats-dns");
        } catch (JSONException e) {
        }

        try {
            serverConfig.aftercallPagerItems = jsonObject.getString("aftercall-pager-items");
        } catch (JSONException e) {
        }

        try {
            serverConfig.wicPagerItems = jsonObject.getString("wic-pager-items");
        } catch (JSONException e) {
        }

        try {
            serverConfig.logLevel = jsonObject.getString("log-level");
        } catch (JSONException e) {
        }

        try {
            // The has check skips the read when the key is missing; a present but non-boolean
            // value still throws and is caught, so logAsync stays true in both cases.
            if (jsonObject.has("log-async")) {
                serverConfig.logAsync = jsonObject.getBoolean("log-async");
            }
        } catch (JSONException e) {
        }

        try {
            // Same pattern as log-async: commAsync stays true unless a readable boolean is
            // present.
            if (jsonObject.has("comm-async")) {
                serverConfig.commAsync = jsonObject.getBoolean("comm-async");
            }
        } catch (JSONException e) {
        }

        try {
            serverConfig.frequencyRange = jsonObject.getInt("frequency-range");
        } catch (JSONException e) {
        }

        try {
            serverConfig.blockTime = jsonObject.getInt("block-time");
        } catch (JSONException e) {
        }

        try {
            // Stored as sent, so a response value of 2 stays 2 even though toJsonFromContext only
            // ever writes 1 or 0.
            serverConfig.statsEnabled = jsonObject.getInt("stats-enable");
        } catch (JSONException e) {
        }

        try {
            serverConfig.appId = jsonObject.getString("apid");
        } catch (JSONException e) {
        }

        try {
            // Only a successful read turns the null default into TRUE or FALSE, through autoboxing
            // of the returned boolean.
            serverConfig.addtEnabled = jsonObject.getBoolean("addt");
        } catch (JSONException e) {
        }

        try {
            serverConfig.clientId = jsonObject.getString("clid");
        } catch (JSONException e) {
        }

        try {
            // Autoboxed into the Boolean field, which keeps its FALSE default on failure.
            serverConfig.inlineAds = jsonObject.getBoolean("inline");
        } catch (JSONException e) {
        }

        try {
            serverConfig.useAb = jsonObject.getInt("use-ab");
        } catch (JSONException e) {
        }

        try {
            serverConfig.contactShare = jsonObject.getBoolean("contactshare");
        } catch (JSONException e) {
        }

        try {
            serverConfig.errorString = jsonObject.getString("error_string");
        } catch (JSONException e) {
        }

        try {
            serverConfig.featureSet = jsonObject.getString("feature_set");
        } catch (JSONException e) {
        }

        try {
            serverConfig.contextId = jsonObject.getInt("ctx");
        } catch (JSONException e) {
        }

        try {
            // ct goes into completedCallTimeMs; with {"ct":12000} the field becomes 12000,
            // otherwise 34000 stays.
            serverConfig.completedCallTimeMs = jsonObject.getInt("ct");
        } catch (JSONException e) {
        }

        try {
            serverConfig.killSwitch = jsonObject.getBoolean("kill");
        } catch (JSONException e) {
        }

        try {
            serverConfig.cstid = jsonObject.getInt("cstid");
        } catch (JSONException e) {
        }

        try {
            serverConfig.sclId = jsonObject.getInt("sclid");
        } catch (JSONException e) {
        }

        try {
            // lpc fills waitCount; the short keys below (ctimo, cs, slt, rtc, rtcs) likewise map
            // to differently named fields.
            serverConfig.waitCount = jsonObject.getInt("lpc");
        } catch (JSONException e) {
        }

        try {
            // Read with getLong because clientTimeout is a long; an int-sized value is widened.
            serverConfig.clientTimeout = jsonObject.getLong("ctimo");
        } catch (JSONException e) {
        }

        try {
            serverConfig.externalLookup = jsonObject.getBoolean("cs");
        } catch (JSONException e) {
        }

        try {
            serverConfig.waitTime = jsonObject.getInt("slt");
        } catch (JSONException e) {
        }

        try {
            serverConfig.retryCount = jsonObject.getInt("rtc");
        } catch (JSONException e) {
        }

        try {
            serverConfig.retryTime = jsonObject.getInt("rtcs");
        } catch (JSONException e) {
        }

        try {
            serverConfig.hasContactImage = jsonObject.getBoolean("contactimage");
        } catch (JSONException e) {
        }

        try {
            serverConfig.tooltipCounter = jsonObject.getInt("tooltip-counter");
        } catch (JSONException e) {
        }

        try {
            serverConfig.commRetryCount = jsonObject.getInt("comm-retry-count");
        } catch (JSONException e) {
        }

        try {
            serverConfig.uiDelay = jsonObject.getInt("ui-delay");
        } catch (JSONException e) {
        }

        try {
            serverConfig.fbClickZone = jsonObject.getInt("fb-click");
        } catch (JSONException e) {
        }

        try {
            serverConfig.targetingPriority = jsonObject.getString("targeting-priority");
        } catch (JSONException e) {
        }

        try {
            serverConfig.searchThrottle = jsonObject.getInt("search-throttle");
        } catch (JSONException e) {
        }

        try {
            serverConfig.adPrioManagerEnabled = jsonObject.getBoolean("ad-prio-mgr");
        } catch (JSONException e) {
        }

        try {
            // p3-conditions is the key behind umlautConditions, whose default is eula,privacy.
            serverConfig.umlautConditions = jsonObject.getString("p3-conditions");
        } catch (JSONException e) {
        }

        try {
            serverConfig.isTutelaEnabled = jsonObject.getBoolean("tu-enable");
        } catch (JSONException e) {
        }

        try {
            serverConfig.tutelaConditions = jsonObject.getString("tu-conditions");
        } catch (JSONException e) {
        }

        try {
            serverConfig.loadType = jsonObject.getInt("load-type");
        } catch (JSONException e) {
        }

        try {
            serverConfig.enableCache = jsonObject.getInt("enable-cache");
        } catch (JSONException e) {
        }

        try {
            serverConfig.isBlockHomeEnabled = jsonObject.getBoolean("block-home");
        } catch (JSONException e) {
        }

        try {
            serverConfig.statSendInterval = jsonObject.getInt("stat-send-interval");
        } catch (JSONException e) {
        }

        try {
            serverConfig.workManagerInterval = jsonObject.getInt("work-manager-interval");
        } catch (JSONException e) {
        }

        try {
            serverConfig.alarmManagerInterval = jsonObject.getInt("alarm-manager-interval");
        } catch (JSONException e) {
        }

        try {
            serverConfig.nativeAction = jsonObject.getBoolean("native-action");
        } catch (JSONException e) {
        }

        try {
            serverConfig.reviewDialog = jsonObject.getBoolean("review-dialog");
        } catch (JSONException e) {
        }

        try {
            // call-blocking-control fills serverBlockControl, which has a getter but is not among
            // the keys toJsonFromContext writes.
            serverConfig.serverBlockControl = jsonObject.getInt("call-blocking-control");
        } catch (JSONException e) {
        }

        try {
            serverConfig.blockIsMuteEnabled = jsonObject.getBoolean("call-blocking-enable-mute");
        } catch (JSONException e) {
        }

        try {
            // This key is camelCase, unlike the dashed keys around it, and must match that
            // spelling exactly.
            serverConfig.shouldExitAfterInterstitial = jsonObject.getBoolean("shouldExitAfterInterstitial");
        } catch (JSONException e) {
        }

        try {
            serverConfig.startAnimationCounter = jsonObject.getInt("start-animation-counter");
        } catch (JSONException e) {
        }

        try {
            serverConfig.wicType = jsonObject.getString("wic-type");
        } catch (JSONException e) {
        }

        try {
            // The key is spelled carousel-itens, matching the field name; a differently spelled
            // key would not be read.
            serverConfig.carouselItens = jsonObject.getString("carousel-itens");
        } catch (JSONException e) {
        }

        try {
            serverConfig.statBundleSize = jsonObject.getInt("stat-bundle-size");
        } catch (JSONException e) {
        }

        try {
            serverConfig.historyFactCountryList = jsonObject.getString("history-fact-country-list");
        } catch (JSONException e) {
        }

        try {
            serverConfig.badgeEnabled = jsonObject.getBoolean("badge-enabled");
        } catch (JSONException e) {
        }

        try {
            serverConfig.swipingEnabled = jsonObject.getBoolean("swiping-enabled");
        } catch (JSONException e) {
        }

        try {
            serverConfig.europeUserConsent = jsonObject.getBoolean("europe-uc");
        } catch (JSONException e) {
        }

        try {
            serverConfig.timeForAccidentalAdClick = jsonObject.getInt("time-for-accidental-ad-click");
        } catch (JSONException e) {
        }

        try {
            serverConfig.timeForAccidentalAdClickOne = jsonObject.getInt("time-for-accidental-ad-click-one");
        } catch (JSONException e) {
        }

        try {
            serverConfig.timeForAccidentalAdClickTwo = jsonObject.getInt("time-for-accidental-ad-click-two");
        } catch (JSONException e) {
        }

        try {
            serverConfig.sendStatsLimit = jsonObject.getInt("send-stats-limit");
        } catch (JSONException e) {
        }

        try {
            // Read with getLong into the long field; aftercall-delay-threshold below, also a long
            // field, is read with getInt instead.
            serverConfig.interstitialMinimumDelay = jsonObject.getLong("interstitial-min-delay");
        } catch (JSONException e) {
        }

        try {
            serverConfig.interstitialMaxTries = jsonObject.getInt("interstitial-max-tries");
        } catch (JSONException e) {
        }

        try {
            // The int result is widened into the long aftercallDelayThreshold; 3000 is kept when
            // the key is missing.
            serverConfig.aftercallDelayThreshold = jsonObject.getInt("aftercall-delay-threshold");
        } catch (JSONException e) {
        }

        try {
            serverConfig.interstitialInApp = jsonObject.getBoolean("interstitial-in-app");
        } catch (JSONException e) {
        }

        try {
            // Replaces the per-instance empty array with the response's array under quotes.
            serverConfig.quotes = jsonObject.getJSONArray("quotes");
        } catch (JSONException e) {
        }

        try {
            serverConfig.fanLayout = jsonObject.getInt("facebook-layout-type");
        } catch (JSONException e) {
        }

        try {
            serverConfig.tenjin = jsonObject.getBoolean("tenjin");
        } catch (JSONException e) {
        }

        try {
            serverConfig.tjConditions = jsonObject.getString("tj-conditions");
        } catch (JSONException e) {
        }

        try {
            // Stores the array's JSON text. This is the only catch that prints a stack trace, so
            // every parse of a response without a banner-overlay array writes one to standard
            // error while bannerOverlay stays empty.
            serverConfig.bannerOverlay = jsonObject.getJSONArray("banner-overlay").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            serverConfig.askAutoStart = jsonObject.getBoolean("ask-auto-start");
        } catch (JSONException e) {

        }

        try {
            // Read with getLong because dispatchEventsInterval is a long; 4 is kept when the key
            // is missing.
            serverConfig.dispatchEventsInterval = jsonObject.getLong("dispatch-events-interval");
        } catch (JSONException e) {
        }

        try {
            serverConfig.reoptinEnabled = jsonObject.getBoolean("reoptin-enable");
        } catch (JSONException e) {
        }

        try {
            // back-handling fills aftercallBackHandling, which toString reports but no shown
            // getter exposes.
            serverConfig.aftercallBackHandling = jsonObject.getInt("back-handling");
        } catch (JSONException e) {
        }


        try {
            serverConfig.forceDefaultUi = jsonObject.getBoolean("force-default-ui");
        } catch (JSONException e) {
        }

        try {
            serverConfig.reoptinDialogConditions = jsonObject.getString("reoptin-dialog-conditions");
        } catch (JSONException e) {
        }

        try {
            serverConfig.reoptinNotificationConditions = jsonObject.getString("reoptin-notification-conditions");
        } catch (JSONException e) {
        }

        try {
            serverConfig.reactivateDialogConditions = jsonObject.getString("reactivate-dialog-conditions");
        } catch (JSONException e) {
        }

        try {
            serverConfig.reactivateNotificationConditions = jsonObject.getString("reactivate-notification-conditions");
        } catch (JSONException e) {
        }

        try {
            serverConfig.useOverlayWic = jsonObject.getBoolean("use-overlay-wic");
        } catch (JSONException e) {
        }

        try {
            serverConfig.useActivityWic = jsonObject.getBoolean("use-activity-wic");
        } catch (JSONException e) {
        }

        try {
            serverConfig.wicSearchEnabled = jsonObject.getBoolean("wic-search-enabled");
        } catch (JSONException e) {
        }

        try {
            serverConfig.brandingEnabled = jsonObject.getBoolean("branding-enabled");
        } catch (JSONException e) {
        }

        try {
            serverConfig.aftercallNotificationsSetup = jsonObject.getString("aftercall-notifications-setup");
        } catch (JSONException e) {
        }

        try {
            serverConfig.wicDelay = jsonObject.getString("wic-delay");
        } catch (JSONException e) {
        }

        try {
            serverConfig.updateOptinEnabled = jsonObject.getBoolean("update-optin-enabled");
        } catch (JSONException e) {
        }

        try {
            serverConfig.updateOptinTarget = jsonObject.getString("update-optin-target");
        } catch (JSONException e) {
        }

        try {
            serverConfig.updateOptinTypes = jsonObject.getString("update-optin-types");
        } catch (JSONException e) {
        }

        try {
            serverConfig.updateOptinDays = jsonObject.getString("update-optin-days");
        } catch (JSONException e) {
        }

        try {
            serverConfig.newAftercallLayout = jsonObject.getBoolean("new-aftercall-layout");
        } catch (JSONException e) {
        }

        try {
            serverConfig.supportEmailEnabled = jsonObject.getBoolean("support-email-enabled");
        } catch (JSONException e) {
        }

        try {
            // Replaces the default address only when a string is present under
            // support-email-address.
            serverConfig.supportEmailAddress = jsonObject.getString("support-email-address");
        } catch (JSONException e) {
        }

        try {
            // data-deletion-visibility fills deleteMyDataVisible; toJsonFromContext writes the
            // same key, so the value round-trips.
            serverConfig.deleteMyDataVisible = jsonObject.getBoolean("data-deletion-visibility");
        } catch (JSONException e) {
        }

        try {
            // report-issue-menu fills shouldShowSettingsReport, default false.
            serverConfig.shouldShowSettingsReport = jsonObject.getBoolean("report-issue-menu");
        } catch (JSONException e) {
        }

        try {
            serverConfig.ltvEnabled = jsonObject.getBoolean("ltv-enabled");
        } catch (JSONException e) {
        }

        // Held as null until found, so the nested reads below run only when wf-sprint is an
        // object. If it is missing or not an object, getJSONObject throws, and enabled,
        // timeout-dfp and timeout-facebook keep false, 3500 and 2500.
        JSONObject wfSprintJsonObject = null;
        try {
            wfSprintJsonObject = jsonObject.getJSONObject("wf-sprint");
        } catch (JSONException e) {
        }

        // Inside the nested object each key is again read on its own, so {"enabled":true} alone
        // sets the flag and keeps both timeouts at their defaults.
        if (wfSprintJsonObject != null) {
            try {
                serverConfig.waterfallSprintEnabled = wfSprintJsonObject.getBoolean("enabled");
            } catch (JSONException e) {
            }

            try {
                // Timeouts come only from inside wf-sprint; top-level keys with these names are
                // not read.
                serverConfig.waterfallSprintTimeoutDfp = wfSprintJsonObject.getInt("timeout-dfp");
            } catch (JSONException e) {
            }

            try {
                serverConfig.waterfallSprintTimeoutFacebook = wfSprintJsonObject.getInt("timeout-facebook");
            } catch (JSONException e) {
            }
        }

        // Same pattern as wf-sprint: when umlaut is missing or not an object, all nine flags read
        // from it stay false.
        JSONObject umlautJsonObject = null;
        try {
            umlautJsonObject = jsonObject.getJSONObject("umlaut");
        } catch (JSONException e) {
        }

        // Each flag is read independently, so a partial object such as {"enabled":true} sets
        // umlautEnabled and leaves the other eight false.
        if (umlautJsonObject != null) {
            try {
                serverConfig.umlautEnabled = umlautJsonObject.getBoolean("enabled");
            } catch (JSONException e) {
            }

            try {
                serverConfig.connectivityTest = umlautJsonObject.getBoolean("connectivity-test");
            } catch (JSONException e) {
            }

            try {
                serverConfig.coverageMapper = umlautJsonObject.getBoolean("coverage-mapper");
            } catch (JSONException e) {
            }

            try {
                serverConfig.voice = umlautJsonObject.getBoolean("voice");
            } catch (JSONException e) {
            }

            try {
                serverConfig.appUsage = umlautJsonObject.getBoolean("app-usage");
            } catch (JSONException e) {
            }

            try {
                serverConfig.trafficAnalyzer = umlautJsonObject.getBoolean("traffic-analyzer");
            } catch (JSONException e) {
            }

            try {
                serverConfig.wifiScan = umlautJsonObject.getBoolean("wifi-scan");
            } catch (JSONException e) {
            }

            try {
                // JSON keys are case-sensitive, so only a capitalized Traceroute key sets this
                // flag; a lower-case traceroute key is not read.
                serverConfig.traceroute = umlautJsonObject.getBoolean("Traceroute");
            } catch (JSONException e) {
            }

            try {
                serverConfig.backgroundTest = umlautJsonObject.getBoolean("background-test");
            } catch (JSONException e) {
            }
        }

        try {
            serverConfig.serverEulaAccepted = jsonObject.getBoolean("eula-accepted");
        } catch (JSONException e) {
        }

        try {
            // True only for the exact int 1: a value of 0 or 2 gives false, and a missing or
            // non-numeric key leaves the default false.
            serverConfig.serverForceTestAd = (jsonObject.getInt("use-test-ad-only") == 1);
        } catch (JSONException e) {
        }

        try {
            serverConfig.customAdReporting = jsonObject.getBoolean("custom-ad-reporting");
        } catch (JSONException e) {
        }

        try {
            serverConfig.showSeeCallInfo = jsonObject.getBoolean("show-see-call-info");
        } catch (JSONException e) {
        }

        try {
            // The last key read; since reads are independent, the order of these blocks does not
            // change any result.
            serverConfig.serverInstallProtection = jsonObject.getBoolean("server-install-protection");
        } catch (JSONException e) {
        }

        // For a non-null argument this always returns an object, at worst one holding only
        // initializer values.
        return serverConfig;
    }

    /**
     * Builds a response-shaped JSONObject from the settings already held in Configs, writing a
     * subset of the keys fromJson reads. Each put sits in its own try block, so a failing put
     * drops only that key. Passing the result to fromJson restores those keys; keys never written
     * here, such as in-list-ads, quotes, wic-type or the umlaut object, come back at their field
     * defaults.
     */
    public static JSONObject toJsonFromContext(Context context) {
        JSONObject jsonObject = new JSONObject();
        // Fetched once and reused for every key, so all values come from the same Configs
        // instance.
        Configs configs = CalldoradoApplication.m(context).g();

        try {
            // Fixed at 0 rather than taken from configs, so fromJson on this output yields retCode
            // 0 instead of the -1 default.
            jsonObject.put("ret", 0);
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("calltime", configs.e().i());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("stats-dns", configs.e().N0());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("log-level", configs.e().a2());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("log-async", configs.e().M1());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("comm-async", configs.e().H0());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("frequency-range", configs.c().d());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("block-time", configs.j().C());
        } catch (JSONException ignored) {
        }

        try {
            // Converted to 1 or 0 because fromJson reads stats-enable with getInt; a boolean under
            // this key would fail that read and leave statsEnabled at -1.
            jsonObject.put("stats-enable", configs.e().j1() ? 1 : 0);
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("apid", configs.h().q());
        } catch (JSONException ignored) {
        }

        try {
            // fromJson reads addt with getBoolean, so the value put here is restored into
            // addtEnabled only if it reads as a boolean.
            jsonObject.put("addt", configs.e().b0());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("clid", configs.h().f());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("contactshare", configs.f().F());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("ctx", configs.e().V());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("ct", configs.e().C1());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("kill", configs.e().e2());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("cstid", configs.e().D());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("sclid", configs.e().Z1());
        } catch (JSONException ignored) {
        }

        try {
            // Written under ctimo, the key fromJson reads with getLong into clientTimeout.
            jsonObject.put("ctimo", configs.e().d());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("slt", configs.f().j());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("contactimage", configs.f().L());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("tooltip-counter", configs.f().h());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("comm-retry-count", configs.e().g1());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("fb-click", configs.j().w());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("targeting-priority", configs.j().d());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("search-throttle", configs.e().n2());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("load-type", configs.j().l());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("enable-cache", configs.j().e());
        } catch (JSONException ignored) {
        }


        try {
            jsonObject.put("block-home", configs.c().K());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("native-action", configs.c().A());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("review-dialog", configs.d().r());
        } catch (JSONException ignored) {
        }

        try {
            // Written under the same stat-bundle-size key that fromJson reads into statBundleSize.
            jsonObject.put("stat-bundle-size", configs.e().b1());
        } catch (JSONException ignored) {
        }


        try {
            jsonObject.put("swiping-enabled", configs.c().q());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("interstitial-in-app", configs.j().I());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("ask-auto-start", configs.d().J());
        } catch (JSONException ignored) {
        }

        try {
            // fromJson reads banner-overlay with getJSONArray, so this value comes back into
            // bannerOverlay only if what is put here is a JSONArray; anything else fails that
            // read.
            jsonObject.put("banner-overlay", configs.j().q());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("tenjin", configs.e().l2());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("tj-conditions", configs.e().o0());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("data-deletion-visibility", configs.b().h());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("report-issue-menu", configs.h().T());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("ltv-enabled", configs.e().q());
        } catch (JSONException ignored) {
        }


        // waterfall sprint settings go into their own nested object
        JSONObject wfspringJson = new JSONObject();
        try {
            // Filled with the same three keys fromJson looks for inside wf-sprint.
            wfspringJson.put("enabled", configs.j().p());
        } catch (JSONException ignored) {
        }

        try {
            wfspringJson.put("timeout-dfp", configs.j().S());
        } catch (JSONException ignored) {
        }

        try {
            wfspringJson.put("timeout-facebook", configs.j().J());
        } catch (JSONException ignored) {
        }

        try {
            // Attached even when all three inner puts failed; fromJson then finds an empty object
            // and keeps the waterfall defaults.
            jsonObject.put("wf-sprint", wfspringJson);
        } catch (JSONException ignored) {
        }

        try {
            // custom-ad-reporting, show-see-call-info and server-install-protection are the last
            // keys written, mirroring the last reads in fromJson.
            jsonObject.put("custom-ad-reporting", configs.j().M());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("show-see-call-info", configs.e().v2());
        } catch (JSONException ignored) {
        }

        try {
            jsonObject.put("server-install-protection", configs.e().I0());
        } catch (JSONException ignored) {
        }

        // Returns an object even when every put failed, in which case it is empty and fromJson
        // would return all defaults.
        return jsonObject;
    }

    /**
     * Reflects the coverage-mapper flag from inside the umlaut object; false when that object was
     * missing.
     */
    public boolean getCoverageMapper() {
        return coverageMapper;
    }

    public int getTooltipCounter() {
        return tooltipCounter;
    }

    public boolean getShowSeeCallInfo() {
        return showSeeCallInfo;
    }

    public int getServerBlockControl() {
        return serverBlockControl;
    }

    public long getInterstitialMinimumDelay() {
        return interstitialMinimumDelay;
    }

    /**
     * May return null when addt was not parsed, so unboxing it straight into a boolean throws
     * NullPointerException.
     */
    public Boolean getAddtEnabled() {
        return addtEnabled;
    }

    /**
     * 0 when ctimo was missing, since the field has no initializer.
     */
    public long getClientTimeout() {
        return clientTimeout;
    }

    /**
     * Boxes the int field into an Integer, so this never returns null.
     */
    public Integer getCompletedCallTimeMs() {
        return completedCallTimeMs;
    }

    /**
     * null when apid was missing or unreadable.
     */
    public String getAppId() {
        return appId;
    }


    public boolean getUseActivityWic() {
        return useActivityWic;
    }

    public boolean getWicSearchEnabled() {
        return wicSearchEnabled;
    }

    public Boolean getContactShare() {
        return contactShare;
    }

    public String getFeatureSet() {
        return featureSet;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCarouselItens() {
        return carouselItens;
    }


    public String getStatsUrl() {
        return statsUrl;
    }

    public String getUmlautConditions() {
        return umlautConditions;
    }

    public String getTutelaConditions() {
        return tutelaConditions;
    }

    public boolean getWaterfallSprintEnabled() {
        return waterfallSprintEnabled;
    }

    /**
     * -1 means no int arrived under ret; output from toJsonFromContext always parses to 0.
     */
    public Integer getRetCode() {
        return retCode;
    }

    public String getTjConditions() {
        return tjConditions;
    }

    public int getFrequencyRange() {
        return frequencyRange;
    }

    public boolean getBlockIsMuteEnabled() {
        return blockIsMuteEnabled;
    }

    public int getBlockTime() {
        return blockTime;
    }

    public String getErrorString() {
        return errorString;
    }

    public boolean getShouldExitAfterInterstitial() {
        return shouldExitAfterInterstitial;
    }

    public String getUpdateOptinDays() {
        return updateOptinDays;
    }

    /**
     * null when history-fact-country-list was missing, since the field has no initializer.
     */
    public String getHistoryFactCountryList() {
        return historyFactCountryList;
    }

    /**
     * Returns the long field, which fromJson fills from an int-sized read.
     */
    public long getAftercallDelayThreshold() {
        return aftercallDelayThreshold;
    }

    /**
     * Always false for an object from fromJson, which never assigns this field.
     */
    public boolean getUsingDebugConf() {
        return usingDebugConf;
    }

    public boolean getBadgeEnabled() {
        return badgeEnabled;
    }

    public int getStartAnimationCounter() {
        return startAnimationCounter;
    }

    public int getContextId() {
        return contextId;
    }

    public boolean getUmlautEnabled() {
        return umlautEnabled;
    }

    public String getAftercallPagerItems() {
        return aftercallPagerItems;
    }

    public String getWicType() {
        return wicType;
    }

    public boolean getBrandingEnabled() {
        return brandingEnabled;
    }

    public boolean getInListAds() {
        return inListAds;
    }

    public boolean getNewAftercallLayout() {
        return newAftercallLayout;
    }

    public boolean getInterstitialInApp() {
        return interstitialInApp;
    }

    /**
     * Integer.MAX_VALUE when calltime was missing.
     */
    public int getCallTime() {
        return callTime;
    }

    /**
     * Reads the isTutelaEnabled field, filled from tu-enable.
     */
    public boolean getTutelaEnabled() {
        return isTutelaEnabled;
    }

    public boolean getTrafficAnalyzer() {
        return trafficAnalyzer;
    }

    /**
     * Returns JSON text of the banner-overlay array, or the empty string when it was not parsed.
     */
    public String getBannerOverlay() {
        return bannerOverlay;
    }

    /**
     * From timeout-dfp inside wf-sprint only; 3500 otherwise.
     */
    public int getWaterfallSprintTimeoutDfp() {
        return waterfallSprintTimeoutDfp;
    }

    public boolean getWifiScan() {
        return wifiScan;
    }

    public int getFanLayout() {
        return fanLayout;
    }

    public int getAlarmManagerInterval() {
        return alarmManagerInterval;
    }

    public String getTargetingPriority() {
        return targetingPriority;
    }

    public boolean getReviewDialog() {
        return reviewDialog;
    }

    public String getSupportEmailAddress() {
        return supportEmailAddress;
    }

    public boolean getReoptinEnabled() {
        return reoptinEnabled;
    }

    public int getSendStatsLimit() {
        return sendStatsLimit;
    }

    public boolean getNativeAction() {
        return nativeAction;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean getForceDefaultUi() {
        return forceDefaultUi;
    }

    public boolean getAppUsage() {
        return appUsage;
    }

    public String getFeatureCardviewTimes() {
        return featureCardviewTimes;
    }

    public boolean getCommAsync() {
        return commAsync;
    }

    public String getWicPagerItems() {
        return wicPagerItems;
    }

    public int getStatSendInterval() {
        return statSendInterval;
    }

    public int getSearchThrottle() {
        return searchThrottle;
    }

    public boolean getTenjin() {
        return tenjin;
    }

    public boolean getVoice() {
        return voice;
    }

    public int getFbClickZone() {
        return fbClickZone;
    }

    public long getDispatchEventsInterval() {
        return dispatchEventsInterval;
    }

    /**
     * Set only by a capitalized Traceroute key inside the umlaut object.
     */
    public boolean getTraceroute() {
        return traceroute;
    }

    public boolean getSupportEmailEnabled() {
        return supportEmailEnabled;
    }

    public boolean getServerInstallProtection() {
        return serverInstallProtection;
    }

    public boolean getDeleteMyDataVisible() {
        return deleteMyDataVisible;
    }

    public int getStatBundleSize() {
        return statBundleSize;
    }

    public boolean getCustomAdReporting() {
        return customAdReporting;
    }

    public int getEnableCache() {
        return enableCache;
    }

    public boolean getUseOverlayWic() {
        return useOverlayWic;
    }

    public boolean getConnectivityTest() {
        return connectivityTest;
    }

    /**
     * Reads the isBlockHomeEnabled field, filled from block-home.
     */
    public boolean getBlockHomeEnabled() {
        return isBlockHomeEnabled;
    }

    public boolean getHasContactImage() {
        return hasContactImage;
    }

    public boolean getShouldShowSettingsReport() {
        return shouldShowSettingsReport;
    }

    public boolean getLtvEnabled() {
        return ltvEnabled;
    }

    public int getTimeForAccidentalAdClickTwo() {
        return timeForAccidentalAdClickTwo;
    }

    /**
     * -1 when stats-enable was not read, otherwise the number the response sent.
     */
    public int getStatsEnabled() {
        return statsEnabled;
    }

    public boolean getKillSwitch() {
        return killSwitch;
    }

    public String getReoptinNotificationConditions() {
        return reoptinNotificationConditions;
    }

    /**
     * Hands out the field's array itself rather than a copy made here, so changes through the
     * returned array show up in this object.
     */
    public JSONArray getQuotes() {
        return quotes;
    }

    public String getUpdateOptinTarget() {
        return updateOptinTarget;
    }

    public int getTimeForAccidentalAdClickOne() {
        return timeForAccidentalAdClickOne;
    }

    public String getReactivateDialogConditions() {
        return reactivateDialogConditions;
    }

    public int getTimeForAccidentalAdClick() {
        return timeForAccidentalAdClick;
    }

    /**
     * Returns the boxed field; it starts at 0 and is reassigned only by a successful cstid read.
     */
    public Integer getCstid() {
        return cstid;
    }

    public int getWorkManagerInterval() {
        return workManagerInterval;
    }

    public boolean getServerEulaAccepted() {
        return serverEulaAccepted;
    }

    public boolean getLogAsync() {
        return logAsync;
    }

    public String getReactivateNotificationConditions() {
        return reactivateNotificationConditions;
    }

    public String getReoptinDialogConditions() {
        return reoptinDialogConditions;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public boolean getUpdateOptinEnabled() {
        return updateOptinEnabled;
    }

    public boolean getAskAutoStart() {
        return askAutoStart;
    }

    public String getUpdateOptinTypes() {
        return updateOptinTypes;
    }

    public String getWicDelay() {
        return wicDelay;
    }

    public String getAftercallNotificationsSetup() {
        return aftercallNotificationsSetup;
    }

    /**
     * True only when use-test-ad-only was exactly the int 1.
     */
    public boolean getServerForceTestAd() {
        return serverForceTestAd;
    }

    public boolean getSwipingEnabled() {
        return swipingEnabled;
    }

    public int getSclId() {
        return sclId;
    }

    public boolean getBackgroundTest() {
        return backgroundTest;
    }

    public int getLoadType() {
        return loadType;
    }

    /**
     * From timeout-facebook inside wf-sprint only; 2500 otherwise.
     */
    public int getWaterfallSprintTimeoutFacebook() {
        return waterfallSprintTimeoutFacebook;
    }

    @Override
    public String toString() {
        // Reports most fields but not all: quotes, tenjin and the reoptin and reactivate
        // conditions, among others, are left out, and several labels differ from field names, such
        // as kill for killSwitch and hasShare for contactShare. Many string values are wrapped in
        // single quotes, so a null one prints as 'null'.
        return "ServerConfig{externallookup=" + externalLookup + ", clientTimeout=" + clientTimeout + ", ret=" + retCode + ", error_string='"
                + errorString + "', apid='" + appId + "', clid='" + clientId + "', statsEnabled=" + statsEnabled + ", statsUrl='" + statsUrl
                + "', featureSet='" + featureSet + "', odFrequency='" + odFrequency + "', logLevel='" + logLevel + "', logAsync='" + logAsync
                + "', frequencyRange=" + frequencyRange + ", blockTime=" + blockTime + ", cstid=" + cstid
                + ", completedCallTimeConstantMs=" + completedCallTimeMs + ", kill=" + killSwitch + ", addt=" + addtEnabled + ", tooltipCounter=" + tooltipCounter
                + ", inline=" + inlineAds + ", hasShare=" + contactShare + ", waitCount=" + waitCount + ", waitTime=" + waitTime + ", retryCount="
                + retryCount + ", retryTime=" + retryTime + ", sclid=" + sclId + ", hasContactImage=" + hasContactImage + ", useAb=" + useAb
                + ", commRetry=" + commRetryCount + ", uiDelay=" + uiDelay + ", targetingPriority='" + targetingPriority + "', fbClickZone=" + fbClickZone
                + ", searchthrottle=" + searchThrottle + ", startAnimationCounter=" + startAnimationCounter + ", shouldExitAfterInterstitial=" + shouldExitAfterInterstitial
                + ", calltime=" + callTime + ", adPrioManagerEnabled=" + adPrioManagerEnabled + ", loadType=" + loadType + ", enableCache=" + enableCache
                + ", isTutelaEnabled=" + isTutelaEnabled + ", umlautConditions='" + umlautConditions + "', tutelaConditions='" + tutelaConditions
                + "', isBlockHomeEnabled=" + isBlockHomeEnabled + ", nativeAction=" + nativeAction + ", reviewDialog=" + reviewDialog
                + ", usingDebugConf=" + usingDebugConf + ", wicType='" + wicType + "', exitAfterInterstitial=" + exitAfterInterstitial
                + ", serverBlockControl=" + serverBlockControl + ", blockIsMuteEnabled=" + blockIsMuteEnabled + ", historyFactCountryList='" + historyFactCountryList
                + "', carouselItens='" + carouselItens + "', statBundleSize=" + statBundleSize + ", europeUserConsent=" + europeUserConsent
                + ", badgeEnable=" + badgeEnabled + ", swipingEnabled=" + swipingEnabled + ", sendStatsLimit=" + sendStatsLimit
                + ", aftercallDelayThreshold=" + aftercallDelayThreshold + ", interstitialMinimumDelay=" + interstitialMinimumDelay + ", interstitialInApp="
                + interstitialInApp + ", fanLayout=" + fanLayout + ", interstitialMaxTries=" + interstitialMaxTries + ", bannerOverlay=" + bannerOverlay
                + ", deleteMyDataVisible=" + deleteMyDataVisible + ", timeForAccidentalAdClick=" + timeForAccidentalAdClick
                + ", timeForAccidentalAdClickOne=" + timeForAccidentalAdClickOne + ", timeForAccidentalAdClickTwo=" + timeForAccidentalAdClickTwo
                + ", aftercallPagerItems=" + aftercallPagerItems + ", wicPagerItems=" + wicPagerItems + ", shouldShowSettingsReport=" + shouldShowSettingsReport
                + ", aftercallBackHandling=" + aftercallBackHandling + ", ltvEnabled=" + ltvEnabled + ", waterfallSprintTimeoutDfp=" + waterfallSprintTimeoutDfp
                + ", waterfallSprintTimeoutFacebook=" + waterfallSprintTimeoutFacebook + ", waterfallSprintEnabled=" + waterfallSprintEnabled
                + ", serverEulaAccepted=" + serverEulaAccepted + ", serverForceTestAd=" + serverForceTestAd + ", customAdReporting=" + customAdReporting
                + ", showSeeCallInfo=" + showSeeCallInfo + ", serverInstallProtection=" + serverInstallProtection + "}";
    }

}
