/*
 * Request body with the same fields and keys as MasterData: unique id, country, appId, app
 * version, launch count and os "1". All values are read once in the constructor, and the two
 * classes differ only in type name.
 */
package engine.app.rest.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;
import engine.app.server.v2.DataHubConstant;

public class VersionData {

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

    public VersionData(Context context) {
        version = RestUtils.getAppVersion(context);
        uniqueId = new GCMPreferences(context).getUniqueId();
        country = RestUtils.getCountryCode(context);
        launchCount = RestUtils.getLaunchCount();
        os = "1";
    }

}
