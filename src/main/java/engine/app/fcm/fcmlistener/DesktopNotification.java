package engine.app.fcm.fcmlistener;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import engine.app.fcm.NotificationUIResponse;

/** A plain push that pops up over the screen (high priority). */
public class DesktopNotification implements FCMType {

    @Override
    public void showNotification(Context context, NotificationUIResponse uiResponse) {
        // No style; only the high priority sets it apart from a Type1 push.
        Type1PushListener.notify(context, uiResponse, null, NotificationCompat.PRIORITY_HIGH);
    }
}
