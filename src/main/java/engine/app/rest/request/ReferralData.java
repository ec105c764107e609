/*
 * Request body that reports a referrer string with device and app details. The constructor stores
 * the given referer as referrer and fills the rest from RestUtils (version, country, screen, OS
 * and device versions, launch count) and GCMPreferences (unique id). appId comes from
 * DataHubConstant and os is fixed to "1". Unlike GCMIDData, it sends no token or virtual id.
 */
package engine.app.rest.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;
import engine.app.server.v2.DataHubConstant;

public class ReferralData {
    @SerializedName("referrer")
    public String referrer;
    @SerializedName("unique_id")
    public String uniqueId;
    @SerializedName("country")
    public String country;
    @SerializedName("app_id")
    public String appId = DataHubConstant.APP_ID;
    @SerializedName("screen")
    public String screen;
    @SerializedName("osversion")
    public String osVersion;
    @SerializedName("dversion")
    public String deviceVersion;
    @SerializedName("launchcount")
    public String launchCount;
    @SerializedName("version")
    public String version;
    @SerializedName("os")
    public String os;

    public ReferralData(Context context, String referer) {
        version = RestUtils.getAppVersion(context);
        referrer = referer;
        uniqueId = new GCMPreferences(context).getUniqueId();
        country = RestUtils.getCountryCode(context);
        screen = RestUtils.getScreenSize(context);
        osVersion = RestUtils.getOSVersion(context);
        deviceVersion = RestUtils.getDeviceVersion(context);
        launchCount = RestUtils.getLaunchCount();
        os = "1";
    }
}
