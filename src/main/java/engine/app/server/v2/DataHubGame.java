/*
 * Gson model for the gameservice object of DataHubResponse, with a title, subtitle, icon, link and
 * show status, all strings.
 */
package engine.app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataHubGame{

	@Expose
	@SerializedName("title")
	public String title;

	@Expose
	@SerializedName("sub_title")
	public String subTitle;

	@Expose
	@SerializedName("icon")
	public String icon;

	/**
	 * The JSON key is capitalised as Link, so a lowercase link key would not fill this field.
	 */
	@Expose
	@SerializedName("Link")
	public String link;

	@Expose
	@SerializedName("show_status")
	public String showStatus;
}
