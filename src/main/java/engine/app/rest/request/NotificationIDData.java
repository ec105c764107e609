/*
 * Wraps a notification request id, serialized under the key "reqid".
 */
package engine.app.rest.request;

import com.google.gson.annotations.SerializedName;

public class NotificationIDData {

    @SerializedName("reqid")
    public String reqId;

    public NotificationIDData(String data) {
        reqId = data;
    }

}
