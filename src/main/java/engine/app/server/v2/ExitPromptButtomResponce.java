/*
 * Gson model for the exitprompt object of AdsResponse: a banner image, message text, and
 * background, text and text colour for a positive and a negative button. It also holds an optional
 * top banner and that banner's header. Both this class and the nested ExitType4TopBannerResponce
 * implement Serializable.
 */
package engine.app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExitPromptButtomResponce implements Serializable {

    @Expose
    @SerializedName("exit_buttom_banner_src")
    public String bannerSrc;

    @Expose
    @SerializedName("exit_msz_text")
    public String messageText;

    @Expose
    @SerializedName("exit_pos_button_bg")
    public String positiveButtonBg;

    @Expose
    @SerializedName("exit_pos_button_text")
    public String positiveButtonText;

    @Expose
    @SerializedName("exit_pos_button_textcolor")
    public String positiveButtonTextColor;

    @Expose
    @SerializedName("exit_neg_button_bg")
    public String negativeButtonBg;

    /**
     * No Expose annotation here, so with excludeFieldsWithoutExposeAnnotation this text stays null
     * while the other button fields are still read.
     */
    @SerializedName("exit_neg_button_text")
    public String negativeButtonText;

    @Expose
    @SerializedName("exit_neg_button_textcolor")
    public String negativeButtonTextColor;

    @Expose
    @SerializedName("topbanner")
    public ExitType4TopBannerResponce topBanner;

    @Expose
    @SerializedName("top_banner_header")
    public String topBannerHeader;

}
