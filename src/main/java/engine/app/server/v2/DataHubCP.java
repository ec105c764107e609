/*
 * Gson model for the cp object of DataHubResponse, holding campaign settings and campaign image
 * and link as strings.
 */
package engine.app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataHubCP {

	@Expose
	@SerializedName("is_start")
	public String isStart;

	@Expose
	@SerializedName("is_exit")
	public String isExit;

	@Expose
	@SerializedName("navigation_count")
	public String navigationCount;

	@Expose
	@SerializedName("startday")
	public String startDay;

	@Expose
	@SerializedName("cpname")
	public String cpName;

	/**
	 * Unlike its neighbours, this field has no Expose annotation, so a Gson instance built with
	 * excludeFieldsWithoutExposeAnnotation leaves it null.
	 */
	@SerializedName("package_name")
	public String packageName;

	@Expose
	@SerializedName("camp_img")
	public String campImg;

	@Expose
	@SerializedName("camp_click_link")
	public String campClickLink;

}
