/*
 * Request body listing topic names together with the identity fields unique id, country, appId,
 * launch count, version and os "1". Each topic string is wrapped in a TopicsRequest, so the list
 * serializes as objects under "app_topics". Only the list carries @Expose, which matters only to a
 * Gson instance set to require it.
 */
package engine.app.rest.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;
import engine.app.server.v2.DataHubConstant;

import java.util.ArrayList;

public class TopicsData {

    @Expose
    @SerializedName("app_topics")
    public ArrayList<TopicsRequest> topics;
    @SerializedName("unique_id")
    public String uniqueId;
    @SerializedName("country")
    public String country;
    @SerializedName("app_id")
    public String appId = DataHubConstant.APP_ID;
    @SerializedName("launchcount")
    public String launchCount;
    @SerializedName("version")
    public String version;
    @SerializedName("os")
    public String os;

    public TopicsData(Context context, ArrayList<String> topic) {
        topics = new ArrayList<>();
        version = RestUtils.getAppVersion(context);
        launchCount = RestUtils.getLaunchCount();
        country = RestUtils.getCountryCode(context);
        os = "1";
        uniqueId = new GCMPreferences(context).getUniqueId();

        // Order is kept, and an empty input yields an empty "app_topics" array; for example,
        // ["a","b"] becomes [{"topicName":"a"},{"topicName":"b"}].
        for (int i = 0; i < topic.size(); i++) {
            topics.add(new TopicsRequest(topic.get(i)));
        }
    }

}
