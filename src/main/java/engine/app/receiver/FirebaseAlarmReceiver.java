/*
 * Fetches and shows server-driven notifications when its broadcast fires. onReceive reads the
 * stored notification request id from GCMPreferences and calls requestNotifications, which asks
 * EngineApiController for notification data under that id. The Response callback hands the raw
 * response to DataHubHandler for parsing. A non-null result goes to showNotification, which
 * decodes it with Gson and passes it to FCMController only when the status and data checks pass.
 */
package engine.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import engine.app.fcm.FCMController;
import engine.app.fcm.GCMPreferences;
import engine.app.fcm.NotificationUIResponse;
import engine.app.rest.request.DataRequest;
import engine.app.server.v2.DataHubHandler;
import engine.app.socket.EngineApiController;
import engine.app.socket.Response;

public class FirebaseAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {

        System.out.println("152 get FirebaseAlarmReceiver.onReceive ");
        String reqID = new GCMPreferences(context).getNotificationRequestId();
        requestNotifications(context, reqID);

    }

    public final void requestNotifications(final Context context, String requestId) {

        DataRequest dataRequest = new DataRequest();
        EngineApiController apiController = new EngineApiController(context, new Response() {
            @Override
            public void onErrorObtained(String message, int error) {

                // Failures are only printed; nothing retries the fetch or tells the user.
                System.out.println("response on notification ERROR " + message);
            }

            @Override
            public void onResponseObtained(Object dataObject, int id, boolean flag) {

                // The response object is turned into its string form before parsing, and a null
                // parse result means there is nothing to show.
                DataHubHandler dataHubHandler = new DataHubHandler();
                dataHubHandler.parseNotificationData(dataObject.toString(), new DataHubHandler.NotificationListener() {

                    @Override
                    public void onNotificationParsed(String dataObject) {
                        if (dataObject == null) {
                            return;
                        }
                        showNotification(context, dataObject);

                    }
                });

            }
        }, 3);
        apiController.setRequestId(requestId);

        apiController.getNotificationData(dataRequest);

    }

    public final void showNotification(Context context, String dataObject) {

        Gson gson = new Gson();
        NotificationUIResponse responseObject = gson
                .fromJson(dataObject, NotificationUIResponse.class);

        // Only status "0" with a non-null data field goes on; for example, status "1" returns here
        // and no controller is built.
        if (!responseObject.status.equalsIgnoreCase("0") || responseObject.data == null) {
            return;
        }
        // The controller is built for its side effect.
        new FCMController(context, responseObject);
    }
}
