/*
 * Gson binds one provider entry's provider_id, src, clicklink and ad_id JSON keys to public
 * strings; any absent key stays null.
 */
package engine.app.server.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsProviders {

    @SerializedName("provider_id")
    @Expose
    public String providerId;
    @SerializedName("src")
    @Expose
    public String src;
    @SerializedName("clicklink")
    @Expose
    public String clickLink;
    @SerializedName("ad_id")
    @Expose
    public String adId;
}
