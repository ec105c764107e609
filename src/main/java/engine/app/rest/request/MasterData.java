/*
 * Smallest device-identity request body: unique id, country, app id, app version, launch count and
 * os "1". Each value is read in the constructor from RestUtils, GCMPreferences or DataHubConstant,
 * and no other payload is carried.
 */
package engine.app.rest.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;
import engine.app.server.v2.DataHubConstant;

public class MasterData {

    @SerializedName("unique_id")
    public String uniqueId;
    @SerializedName("country")
    public String country;
    @SerializedName("app_id")
    public String appId = DataHubConstant.APP_ID;
    @SerializedName("version")
    public String version;
    @SerializedName("os")
    public String os;
    @SerializedName("launchcount")
    public String launchCount;

    public MasterData(Context context) {
        version = RestUtils.getAppVersion(context);
        uniqueId = new GCMPreferences(context).getUniqueId();
        launchCount = RestUtils.getLaunchCount();
        country = RestUtils.getCountryCode(context);
        os = "1";
    }

}
