package engine.app.fcm.fcmlistener;

import android.content.Context;

import engine.app.fcm.NotificationUIResponse;

/**
 * One way of showing a push; FCMFactory picks which one for each response.
 */
public interface FCMType {
    void showNotification(Context context, NotificationUIResponse uiResponse);
}
