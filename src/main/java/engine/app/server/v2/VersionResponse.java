/*
 * Gson maps the status, app_status and message keys of a JSON reply onto three public string
 * fields, and leaves any absent key null.
 */
package engine.app.server.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("app_status")
    @Expose
    public String appStatus;

    @SerializedName("message")
    @Expose
    public String message;

}
