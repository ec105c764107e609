/*
 * Collects app and device values for serialization under their SerializedName keys. The
 * constructor takes the version, unique id and launch count from helpers, sets the ad type from
 * its argument, and sets os to the string 1.
 */
package engine.app.server.v2;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;

public class InHouseData {

	/**
	 * Filled from DataHubConstant.APP_ID by the field initializer, which runs before the
	 * constructor body.
	 */
	@SerializedName("app_id")
	public String appId = DataHubConstant.APP_ID;

	@SerializedName("version")
	public String version;

	@SerializedName("type")
	public String type;

	@SerializedName("unique_id")
	public String uniqueId;

	@SerializedName("launchcount")
	public String launchCount;

	@SerializedName("os")
	public String os;

	public InHouseData(Context context, String adType){
		version = RestUtils.getAppVersion(context);
		type = adType;
		uniqueId = new GCMPreferences(context).getUniqueId();
		launchCount = RestUtils.getLaunchCount();
		os = "1";
	}

}
