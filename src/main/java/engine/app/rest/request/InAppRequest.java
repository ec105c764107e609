/*
 * Request body for a product: it pairs the given product id with the app version, unique id,
 * launch count, country and appId, plus os fixed to "1". Everything is read once in the
 * constructor, so a reused instance keeps the values from when it was built. No screen or device
 * fields are sent.
 */
package engine.app.rest.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;
import engine.app.server.v2.DataHubConstant;

public class InAppRequest {

    @SerializedName("product_id")
    public String productId;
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


    public InAppRequest(Context context, String productid) {
        productId = productid;
        version = RestUtils.getAppVersion(context);
        uniqueId = new GCMPreferences(context).getUniqueId();
        launchCount = RestUtils.getLaunchCount();
        country = RestUtils.getCountryCode(context);
        os = "1";
    }

}
