package engine.app.fcm.fcmlistener;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import engine.app.fcm.NotificationUIResponse;

/** A push whose whole message shows when expanded. */
public class Type2PushListener implements FCMType {

    @Override
    public void showNotification(Context context, NotificationUIResponse uiResponse) {
        // BigTextStyle shows the full message when expanded; collapsed, the same message is cut to
        // one line.
        Type1PushListener.notify(context, uiResponse,
                new NotificationCompat.BigTextStyle().bigText(uiResponse.data.message), NotificationCompat.PRIORITY_DEFAULT);
    }
}
