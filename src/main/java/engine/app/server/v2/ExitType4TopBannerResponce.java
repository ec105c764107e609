/*
 * Gson model for the topbanner object of an exit prompt: a banner image, a click type and click
 * value, and a list of app entries.
 */
package engine.app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExitType4TopBannerResponce implements Serializable {

    /**
     * The JSON key is spelled banner_scr, and only that exact key fills this field.
     */
    @Expose
    @SerializedName("banner_scr")
    public String bannerSrc;

    @Expose
    @SerializedName("banner_click_type")
    public String bannerClickType;

    @Expose
    @SerializedName("banner_click_value")
    public String bannerClickValue;

    @Expose
    @SerializedName("app_list")
    public List<ExitAppListResponse> appList;

}
