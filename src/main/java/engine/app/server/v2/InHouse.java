/*
 * Gson model for the inhouseresponse object of InHouseResponse: a type, click link, source,
 * campaign type and HTML, all strings.
 */
package engine.app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InHouse{

	@Expose
	@SerializedName("type")
	public String type;

	@Expose
	@SerializedName("clicklink")
	public String clickLink;

	@Expose
	@SerializedName("src")
	public String src;

	@Expose
	@SerializedName("campType")
	public String campType;

	@Expose
	@SerializedName("html")
	public String html;
}
