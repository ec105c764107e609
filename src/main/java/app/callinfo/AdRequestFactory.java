/*
 * Builds Google Mobile Ads request builders and ad sizes from profile strings. createRequester
 * picks the builder type by mode and adds keywords from KeywordProvider. For the ad manager mode
 * it also attaches a network extras bundle that merges URL-encoded custom targeting from
 * getCustomTargeting with a non-personalized flag, set when consent is required but missing. The
 * size parsers turn a comma-separated profile string into an AdSize array, where each piece is
 * either a known size name or a width:height pair.
 */
package app.callinfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.stats.StatsReceiver;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class AdRequestFactory {
    public static final String TAG = "Oir";

    /**
     * Only MEDIUM_RECTANGLE and SMART_BANNER are recognised; any other name, including one with
     * stray spaces, falls back to BANNER.
     */
    public static AdSize sizeFromName(String sizeName) {
        if (!sizeName.equals("MEDIUM_RECTANGLE")) {
            return !sizeName.equals("SMART_BANNER") ? AdSize.BANNER : AdSize.SMART_BANNER;
        }
        return AdSize.MEDIUM_RECTANGLE;
    }

    /**
     * Expects integer width and height around one colon, e.g. "300:250" gives a 300x250 size;
     * "300:" throws ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException.
     */
    public static AdSize parseSizeDimensions(String sizeStr) {
        String[] split = sizeStr.split(":");
        return new AdSize(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
    }

    public static AdSize parseAdSize(String adSize) {
        return adSize.contains(":") ? parseSizeDimensions(adSize) : sizeFromName(adSize);
    }

    /**
     * Pieces are not trimmed, so "MEDIUM_RECTANGLE,320:50" yields [MEDIUM_RECTANGLE, 320x50], but
     * a space after the comma changes the result. Any parse error propagates to the caller.
     */
    public static AdSize[] parseAdSizes(String adSizes) {
        String[] sizes = adSizes.split(",");
        AdSize[] adSizeArr = new AdSize[sizes.length];
        int i = 0;
        for (String str : sizes) {
            CdoLog.debug(TAG, str);
            adSizeArr[i] = parseAdSize(str);
            i++;
        }
        return adSizeArr;
    }

    /**
     * A value that fails to encode is logged and left out, and the other keys still go into the
     * bundle.
     */
    public static Bundle buildExtras(Context context) {
        Bundle bundle = new Bundle();
        Hashtable<String, String> customTargeting = getCustomTargeting(context);
        for (String str : customTargeting.keySet()) {
            try {
                // Values are URL-encoded as UTF-8, so "a b" is stored as "a+b".
                String encoded = URLEncoder.encode(customTargeting.get(str), "UTF-8");
                bundle.putString(str, encoded);
                CdoLog.debug(TAG, str + "=" + encoded);
            } catch (UnsupportedEncodingException e) {
                EventLogger.logError(context, "DFPLoader", "setTargetingInfo()", e.toString());
                e.printStackTrace();
            }
        }
        return bundle;
    }

    public static Hashtable<String, String> getCustomTargeting(Context context) {
        Hashtable<String, String> hashtable = new Hashtable<>();
        // The list holds alternating key and value entries.
        List<String> targetingPairs = CalldoradoApplication.getInstance(context).getAdTargeting().getCustomTargetingPairs();
        if (targetingPairs != null) {
            Iterator<String> it = targetingPairs.iterator();
            while (it.hasNext()) {
                try {
                    // Each pass consumes two entries. With an odd count the second next() throws,
                    // which is caught and logged, and the loop then ends, so the unpaired key is
                    // dropped. Hashtable also rejects null keys or values, which lands in the same
                    // catch.
                    hashtable.put(it.next(), it.next());
                } catch (Exception e) {
                    EventLogger.logError(context, "DFPLoader", "getCustomTargeting()", e.toString());
                    e.printStackTrace();
                }
            }
        }
        return hashtable;
    }

    /**
     * Mode 0 returns an AdManagerAdRequest.Builder and mode 1 a plain AdRequest.Builder with
     * keywords only. Any other mode returns null. Callers cast the result to the builder type for
     * their mode and call build().
     */
    public static Object createRequester(Context context, AdProfileModel adProfileModel, int mode) {
        if (mode == 0) {
            AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
            // This stat only records that personalized ads are off; the npa extra is decided
            // separately by the consent check below.
            if (!CalldoradoApplication.getInstance(context).getConfigs().getAdConfig().isPersonalizedAdsAllowed()) {
                StatsReceiver.sendAdStat(context, adProfileModel, "ad_dfp_npa_requested", adProfileModel.getZone());
            }
            // The npa flag joins the extras below: a second bundle for AdMobAdapter would replace it.
            Bundle bundle = new Bundle();
            if (CalldoradoApplication.getInstance(context).isConsentRequired() && !CalldoradoApplication.getInstance(context).getConfigs().getConsentConfig().hasAdConsent()) {
                bundle.putString("npa", "1");
            }
            KeywordProvider.init(context);
            String keywords = KeywordProvider.getKeywords(context);
            if (!TextUtils.isEmpty(keywords)) {
                // The keywords arrive as one comma-separated string, and each piece is added as a
                // separate keyword.
                for (String keyword : keywords.split(",")) {
                    builder.addKeyword(keyword);
                }
            }
            Bundle extras = buildExtras(context);
            // Merged last, so an npa key here wins over a targeting key of the same name.
            extras.putAll(bundle);
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            for (String key : extras.keySet()) {
                CdoLog.debug(TAG, "Request extras bundle key: " + key + ", val: " + extras.getString(key));
            }
            return builder;
        }
        if (mode != 1) {
            CdoLog.error(TAG, "No requester found!");
            return null;
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        KeywordProvider.init(context);
        String keywords = KeywordProvider.getKeywords(context);
        if (!TextUtils.isEmpty(keywords)) {
            for (String keyword : keywords.split(",")) {
                builder.addKeyword(keyword);
            }
        }
        return builder;
    }
}
