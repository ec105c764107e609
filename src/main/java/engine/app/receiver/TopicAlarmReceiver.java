/*
 * Fetches and shows topic notifications when its broadcast fires, using the topic request id kept
 * in GCMPreferences. requestTopicNotifications builds an EngineApiController with a Response
 * callback, sets the id and asks for notification data. A successful response is turned into a
 * string and parsed by DataHubHandler. A non-null result reaches showTopicNotification, which
 * decodes it into a NotificationUIResponse and builds an FCMController from it. Fetch errors are
 * only printed.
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

public class TopicAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {

        System.out.println("response FCM topic TopicAlarmReceiver.onReceive ");
        String reqID = new GCMPreferences(context).getTopicRequestId();
        requestTopicNotifications(context, reqID);

    }

    public final void requestTopicNotifications(final Context context, String requestId) {

        DataRequest dataRequest = new DataRequest();
        EngineApiController apiController = new EngineApiController(context, new Response() {
            @Override
            public void onErrorObtained(String message, int error) {

                // Only logged, so a failed topic fetch ends without anything reaching the user.
                System.out.println("response on notification ERROR " + message);
            }

            @Override
            public void onResponseObtained(Object dataObject, int id, boolean flag) {

                DataHubHandler dataHubHandler = new DataHubHandler();
                dataHubHandler.parseNotificationData(dataObject.toString(), new DataHubHandler.NotificationListener() {

                    @Override
                    public void onNotificationParsed(String dataObject) {
                        // A null parse result stops here, before any Gson decoding.
                        if (dataObject == null) {
                            return;
                        }
                        showTopicNotification(context, dataObject);

                    }
                });

            }
        }, 3);
        apiController.setRequestId(requestId);

        apiController.getNotificationData(dataRequest);

    }

    public final void showTopicNotification(Context context, String dataObject) {
        Gson gson = new Gson();
        NotificationUIResponse responseObject = gson.fromJson(dataObject,
                NotificationUIResponse.class);

        // The payload must carry status "0", in any letter case, and non-null data; a response
        // with status "2" or without data is dropped without building a controller.
        if (!responseObject.status.equalsIgnoreCase("0")
                || responseObject.data == null) {
            return;
        }

        // Construction alone triggers the work.
        new FCMController(context, responseObject);
    }
}
