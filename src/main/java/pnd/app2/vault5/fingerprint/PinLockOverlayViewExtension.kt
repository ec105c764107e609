/*
 * Starts FingerPrintActivity from a PinLockOverlayView; the plain function performs the launch,
 * and the safe variant decides when it runs.
 */
package pnd.app2.vault5.fingerprint

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import engine.app.utils.DebugLogger
import info.androidhive.slidingmenu.service.PinLockOverlayView

 fun PinLockOverlayView.startFingerPrintActivity() {
     try {
         // An explicit component plus FLAG_ACTIVITY_NEW_TASK lets the launch work from a
         // non-activity context; failures are logged rather than thrown.
         val intent = Intent().apply {
             component = ComponentName(context, FingerPrintActivity::class.java)
             addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
             addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
         }
         context?.startActivity(intent)
     } catch (throwable: Throwable) {
         throwable.printStackTrace()
         DebugLogger.log("PinLockOverlayView", "A13 Background startFingerPrintActivity " + throwable.message)
     }
}

fun PinLockOverlayView.startFingerPrintActivitySafely() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)  {
        // From API 31 the launch is posted to the main looper and runs 150 ms later; earlier
        // releases start it at once on the calling thread.
        Handler(Looper.getMainLooper()).postDelayed({
            DebugLogger.log("PinLockOverlayView", "A13 Background startFingerPrintActivity ")
            startFingerPrintActivity()
        }, 150)
    }else {
        this.startFingerPrintActivity()
        DebugLogger.log("PinLockOverlayView", "A13 Background startFingerPrintActivity")
    }
}
