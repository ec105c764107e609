/*
 * Carries the given token string plus device and app details as one JSON request body. The
 * constructor fills every field at build time: country, screen, launch count, and app, OS and
 * device versions come from RestUtils, the virtual and unique ids from GCMPreferences, and appId
 * from DataHubConstant. Each @SerializedName sets the key the server sees; for example, osVersion
 * is sent as "osversion".
 */
package engine.app.rest.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;
import engine.app.server.v2.DataHubConstant;

public class GCMIDData {

    @SerializedName("gcmid")
    public String gcmId;
    @SerializedName("unique_id")
    public String uniqueId;
    @SerializedName("country")
    public String country;
    @SerializedName("app_id")
    public String appId = DataHubConstant.APP_ID;
    @SerializedName("screen")
    public String screen;
    @SerializedName("launchcount")
    public String launchCount;
    @SerializedName("version")
    public String version;
    @SerializedName("os")
    public String os;
    @SerializedName("osversion")
    public String osVersion;
    @SerializedName("dversion")
    public String deviceVersion;
    @SerializedName("virtual_id")
    public String virtualId;

    public GCMIDData(Context context, String data) {
        System.out.println("here is the gcm id " + data);
        gcmId = data;
        country = RestUtils.getCountryCode(context);
        screen = RestUtils.getScreenSize(context) ;
        launchCount = RestUtils.getLaunchCount();
        version = RestUtils.getAppVersion(context);
        osVersion = RestUtils.getOSVersion(context);
        deviceVersion = RestUtils.getDeviceVersion(context);
        virtualId = new GCMPreferences(context).getVirtualId();
        uniqueId = new GCMPreferences(context).getUniqueId();
        // os is always the string "1" in this body.
        os = "1";

    }

}
