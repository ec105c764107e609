package engine.app.fcm.fcmlistener;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import engine.app.fcm.NotificationUIResponse;
import engine.app.ui.MapperActivity;

/** A plain push notification; a tap opens MapperActivity with the push's click value. */
public class Type1PushListener implements FCMType {

    @Override
    public void showNotification(Context context, NotificationUIResponse uiResponse) {
        notify(context, uiResponse, null, NotificationCompat.PRIORITY_DEFAULT);
    }

    /**
     * Shared by every push type; style may be null, and priority is a NotificationCompat PRIORITY_
     * constant.
     */
    static void notify(Context context, NotificationUIResponse uiResponse, NotificationCompat.Style style, int priority) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating the same id again keeps the existing channel,
        // so doing it on each push does no harm.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("engine_push", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A missing click value becomes empty and is sent on as a "deeplink".
        String value = uiResponse.clickValue == null ? "" : uiResponse.clickValue;
        // Any value starting with "http", "https" included, is a "url"; everything else is a
        // "deeplink".
        Intent click = new Intent(context, MapperActivity.class)
                .putExtra("click_type", value.startsWith("http") ? "url" : "deeplink")
                .putExtra("click_value", value)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code and notification id both come from the click value's hash, so a later push
        // with the same value replaces the shown one, and FLAG_UPDATE_CURRENT refreshes its
        // extras.
        PendingIntent pending = PendingIntent.getActivity(context, value.hashCode(), click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "engine_push")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(uiResponse.data.title)
                .setContentText(uiResponse.data.message)
                .setPriority(priority)
                .setAutoCancel(true)
                .setContentIntent(pending);
        // Only Type2 and Type3 pass a style; Type1 and DesktopNotification pass null.
        if (style != null) {
            builder.setStyle(style);
        }
        manager.notify(value.hashCode(), builder.build());
    }
}
