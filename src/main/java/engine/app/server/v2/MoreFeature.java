/*
 * Gson model for one element of more_feature in DataHubResponse. It describes a feature entry by
 * id, icon, banner, text, subtext, type, click link, click type and iframe value, all strings. It
 * implements Serializable, and its string fields need no extra handling.
 */
package engine.app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoreFeature implements Serializable {

    @Expose
    @SerializedName("feature_id")
    public String featureId;

    @Expose
    @SerializedName("feature_icon")
    public String featureIcon;

    @Expose
    @SerializedName("feature_banner")
    public String featureBanner;

    @Expose
    @SerializedName("feature_text")
    public String featureText;

    @Expose
    @SerializedName("feature_clicklink")
    public String featureClickLink;

    @Expose
    @SerializedName("feature_type")
    public String featureType;

    @Expose
    @SerializedName("feature_subtext")
    public String featureSubText;

    @Expose
    @SerializedName("feature_clicktype")
    public String featureClickType;

    @Expose
    @SerializedName("feature_iframe")
    public String featureIframe;

}
