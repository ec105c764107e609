/*
 * Gson model for one element of the counts array in AdsResponse; its rate, exit, full and
 * removeads keys match the same-named fields there.
 */
package engine.app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NonRepeatCount {

    @Expose
    @SerializedName("rate")
    public String rate;

    @Expose
    @SerializedName("exit")
    public String exit;

    @Expose
    @SerializedName("full")
    public String full;

    @Expose
    @SerializedName("removeads")
    public String removeAds;


}
