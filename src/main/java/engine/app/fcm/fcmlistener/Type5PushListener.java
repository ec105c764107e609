/*
 * Handles type5 notifications by starting whichever activity answers the shared notification
 * action, passing the click type and value as extras for it to read.
 */
package engine.app.fcm.fcmlistener;

import android.content.Context;
import android.content.Intent;

import engine.app.PrintLog;
import engine.app.fcm.NotificationUIResponse;
import engine.app.server.v2.DataHubConstant;

public class Type5PushListener implements FCMType {

    @Override
    public void showNotification(Context context, NotificationUIResponse uiResponse) {
        try {
            Intent intent = new Intent(DataHubConstant.NOTIFICATION_ACTION);
            // Needed when the Context is not an Activity, since starting from it otherwise throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("click_type", uiResponse.clickType);
            intent.putExtra("click_value", uiResponse.clickValue);
            context.startActivity(intent);
        } catch (Exception e) {
            PrintLog.log("getNotificationValue.onPostExecute Exception" + e);
        }
    }

}
