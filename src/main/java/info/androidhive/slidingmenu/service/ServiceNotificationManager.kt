/*
 * Builds and posts a notification that opens MainActivity when tapped. buildNotification first
 * creates the channel, because on Android O and later a notification posted to a missing channel
 * is not shown. It then wraps the launch intent in a PendingIntent, posts the notification and
 * also returns it to the caller.
 */
package info.androidhive.slidingmenu.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import info.androidhive.slidingmenu.MainActivity
import pnd.app2.vault5.R

class ServiceNotificationManager(private val context: Context) {

    fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = "name"
            val description = "description"

            val channelID = CHANNEL_ID
            // Low importance shows the notification without sound. Re-creating an existing channel
            // with the same id adds no second channel, so calling this on every build is fine.
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(channelID, channelName, importance)
            channel.setDescription(description)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun buildNotification(): Notification {
        createNotificationChannel()

        val notificationIntent = Intent(context, MainActivity::class.java)
        var pendingIntent: PendingIntent? = null
        // Android 12 (S) and later require every PendingIntent to state its mutability. Older
        // versions use FLAG_UPDATE_CURRENT, so a repeat call updates the existing intent instead
        // of making a new one.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val b = NotificationCompat.Builder(context, CHANNEL_ID)
        b.setSmallIcon(R.drawable.notification_icon)
        b.setContentTitle(context.getString(R.string.notification_permission_need_title))
        b.setContentText(context.getString(R.string.notification_permission_need_description))
        b.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        b.setContentIntent(pendingIntent)
        val notification = b.build()
        val notificationManager = NotificationManagerCompat.from(context)
        // The fixed id 1 means each call replaces the earlier notification instead of adding
        // another.
        notificationManager.notify(1, notification)
        return notification
    }

    companion object {
        const val CHANNEL_ID = "CHANNEL_ID_APP_LOCK_SERVICE"
    }

}
