package engine.app.fcm.fcmlistener;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import engine.app.fcm.NotificationUIResponse;

/** A push with the whole message, shown with high priority. */
public class Type3PushListener implements FCMType {

    @Override
    public void showNotification(Context context, NotificationUIResponse uiResponse) {
        // Like Type2, but with the high priority that DesktopNotification uses.
        Type1PushListener.notify(context, uiResponse,
                new NotificationCompat.BigTextStyle().bigText(uiResponse.data.message), NotificationCompat.PRIORITY_HIGH);
    }
}
