package engine.app.server.v2;

import com.google.gson.Gson;

import java.util.ArrayList;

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

    /**
     * Hands the lists of a master-data answer to their holders; an answer that is not JSON leaves
     * them as they were.
     */
    public void parseMasterData(String json) {
        DataHubResponse response;
        try {
            response = new Gson().fromJson(json, DataHubResponse.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        // A null answer leaves every holder as it was, the same as bad JSON.
        if (response == null) {
            return;
        }
        if (response.adsResponses != null) {
            // Only the first ads entry with billing data is used; later ones are skipped.
            for (AdsResponse ads : response.adsResponses) {
                if (ads.billing != null) {
                    BillingResponseHandler.getInstance().setBillings(ads.billing);
                    break;
                }
            }
        }
        if (response.moreFeatures != null) {
            // A new list goes to the holder, so it does not share the parsed answer's list.
            MoreFeatureResponseHandler.getInstance().updateMoreFeatures(new ArrayList<>(response.moreFeatures));
        }
        if (response.gameProviders != null) {
            GameServiceV2ResponseHandler.getInstance().setGameProviders(new ArrayList<>(response.gameProviders));
        }
    }
}
