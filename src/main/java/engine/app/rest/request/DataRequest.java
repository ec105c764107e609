/*
 * Body with one field, serialized under the JSON key "data".
 */
package engine.app.rest.request;

import com.google.gson.annotations.SerializedName;

public class DataRequest {
    @SerializedName("data")
    public String data;
}
