/*
 * Gson model for one entry of a top banner's app_list, describing an app tile: redirect, icon,
 * image, title, subtitle, rating count and button styling. Each JSON key carries an app_list_
 * prefix that the field names drop. All values are strings, and the class is Serializable.
 */
package engine.app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExitAppListResponse implements Serializable {

    @Expose
    @SerializedName("app_list_redirect")
    public String redirect;

    @Expose
    @SerializedName("app_list_icon_src")
    public String iconSrc;

    @Expose
    @SerializedName("app_list_src")
    public String src;

    @Expose
    @SerializedName("app_list_title")
    public String title;

    @Expose
    @SerializedName("app_list_subtitle")
    public String subtitle;

    /**
     * Held as a string, so parsing does not check that it is numeric.
     */
    @Expose
    @SerializedName("app_list_rate_count")
    public String rateCount;

    @Expose
    @SerializedName("app_list_button_bg")
    public String buttonBg;

    @Expose
    @SerializedName("app_list_button_text")
    public String buttonText;

    @Expose
    @SerializedName("app_list_button_text_color")
    public String buttonTextColor;

}
