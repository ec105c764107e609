package engine.app.fcm;

import com.google.gson.annotations.SerializedName;

/** A push as the engine server sends it. */
public class NotificationUIResponse {
    /**
     * Gson fills the fields by these names; a key missing from the JSON leaves its field null.
     */
    @SerializedName("type")
    public String type;
    @SerializedName("click_type")
    public String clickType;
    @SerializedName("click_value")
    public String clickValue;
    @SerializedName("status")
    public String status;
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("title")
        public String title;
        @SerializedName("message")
        public String message;
    }
}
