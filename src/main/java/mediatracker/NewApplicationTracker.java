/*
 * Handles a broadcast whose data URI names a package: when app tracking is enabled in the
 * preferences, it posts a notice titled with that package name that opens the app landing screen,
 * passing the name as the appPackage extra.
 */
package mediatracker;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pnd.app2.vault5.R;

public class NewApplicationTracker extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        MediaPreferences mediaPreferences = new MediaPreferences(context);


        // For a package: URI the scheme-specific part is the bare package name, for example
        // package:com.example.app gives com.example.app.
        String packageName = intent.getData().getEncodedSchemeSpecificPart();
        if (mediaPreferences.isApkTracking()) {
            // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with request
            // code 0, so the landing screen gets the latest package name.
            Intent landing = new Intent(context, ApkLanding.class).putExtra("appPackage", packageName);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, MediaTracker.notificationBuilder(context)
                    .setContentTitle(packageName).setContentText("Tap to open").setSmallIcon(R.drawable.iv_noti_media)
                    .setContentIntent(PendingIntent.getActivity(context, 0, landing, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                    .setAutoCancel(true).build());
        }
    }
}
