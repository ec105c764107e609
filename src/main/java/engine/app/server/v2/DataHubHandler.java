package engine.app.server.v2;

import com.google.gson.Gson;

import engine.app.rest.response.DataResponse;

/** Reads the engine server's answers. */
public class DataHubHandler {

    public interface NotificationListener {
        void onNotificationParsed(String data);
    }

    /** Hands on the "data" of a notification answer, or null when there is none. */
    public void parseNotificationData(String json, NotificationListener listener) {
        DataResponse response = null;
        try {
            response = new Gson().fromJson(json, DataResponse.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        listener.onNotificationParsed(response == null ? null : response.data);
    }
}
