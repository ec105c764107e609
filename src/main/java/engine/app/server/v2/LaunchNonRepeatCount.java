/*
 * Gson model for one element of the launch_counts array in AdsResponse, holding four
 * launch-prefixed strings that match the launch fields there.
 */
package engine.app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LaunchNonRepeatCount {

    @Expose
    @SerializedName("launch_rate")
    public String launchRate;

    @Expose
    @SerializedName("launch_exit")
    public String launchExit;

    @Expose
    @SerializedName("launch_full")
    public String launchFull;

    @Expose
    @SerializedName("launch_removeads")
    public String launchRemoveAds;


}
