package engine.app.fcm;

import android.content.Context;

import engine.app.fcm.fcmlistener.FCMFactory;
import engine.app.fcm.fcmlistener.FCMType;

/** Shows a push with the handler its type calls for. */
public class FCMController {

    public FCMController(Context context, NotificationUIResponse response) {
        // With no handler from the factory, the push is dropped and nothing shows.
        FCMType listener = new FCMFactory().createListener(response);
        if (listener != null) {
            listener.showNotification(context, response);
        }
    }
}
