/*
 * Keeps app locking running as a service: onCreate starts the lock screen manager and onDestroy
 * resets it. On API 26 and up it first asks that manager for a notification and, when one comes
 * back, enters the foreground with it before super.onCreate.
 */
package temp.app.galleryv2

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

class LockService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    /**
     * Start app lock service
     */
    override fun onCreate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification: Notification? = AppLockManager.getInstance().lockScreenManager
                ?.showServiceNotification(this.baseContext)
            if (notification != null) {
                startForeground(1, notification)
            }
        }
        super.onCreate()

        AppLockManager.getInstance().lockScreenManager.start(baseContext)
    }

    /**
     * Stop app lock service
     */
    override fun onDestroy() {
        AppLockManager.getInstance().lockScreenManager?.reset(baseContext)
        super.onDestroy()
    }
}
