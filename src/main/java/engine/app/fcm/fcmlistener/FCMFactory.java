/*
 * Picks the FCMType handler for a notification by comparing its type string, ignoring case,
 * against type1 to type5 and returning a fresh instance each call.
 */
package engine.app.fcm.fcmlistener;

import engine.app.fcm.NotificationUIResponse;

public class FCMFactory {
    public FCMType createListener(NotificationUIResponse uiResponse) {
        if (uiResponse == null) return null;
        if (uiResponse.type.equalsIgnoreCase("type1")) {
            return new Type1PushListener();
        } else
        if (uiResponse.type.equalsIgnoreCase("type2")) {
            return new Type2PushListener();
        } else
        if (uiResponse.type.equalsIgnoreCase("type3")) {
            return new Type3PushListener();
        } else
        if (uiResponse.type.equalsIgnoreCase("type4")) {
            return new DesktopNotification();
        } else
        if (uiResponse.type.equalsIgnoreCase("type5")) {
            return new Type5PushListener();
        }
        // Unrecognised types such as "type6" get null, so callers must check before use.
        return null;
    }
}
