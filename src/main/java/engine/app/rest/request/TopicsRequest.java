/*
 * One topic entry, sent as an object with a single "topicName" key.
 */
package engine.app.rest.request;

import com.google.gson.annotations.SerializedName;

public class TopicsRequest {

    @SerializedName("topicName")
    public String topicName;

    public TopicsRequest(String topic) {
        topicName = topic;
    }

}
