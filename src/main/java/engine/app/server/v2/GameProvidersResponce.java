/*
 * Gson model for one element of the game_providers array in DataHubResponse, and the element type
 * held by GameServiceV2ResponseHandler. It describes one provider slot: status, provider,
 * position, texts, icon, link, banner, button colours, view type and page id, all strings.
 */
package engine.app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameProvidersResponce implements Serializable {

	@Expose
	@SerializedName("show_status")
	public String showStatus;

	@Expose
	@SerializedName("provider")
	public String provider;

	@Expose
	@SerializedName("position_name")
	public String positionName;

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
	 * The key Link is capitalised and, unlike the other fields, lacks Expose, so it is read only
	 * when Gson does not filter on that annotation.
	 */
	@SerializedName("Link")
	public String link;

	@Expose
	@SerializedName("button_text")
	public String buttonText;

	@Expose
	@SerializedName("banner")
	public String banner;

	@Expose
	@SerializedName("b_bg_color")
	public String buttonBgColor;

	@Expose
	@SerializedName("button_text_color")
	public String buttonTextColor;

	@Expose
	@SerializedName("view_type_game")
	public String viewTypeGame;

	@Expose
	@SerializedName("pageid")
	public String pageId;

}
