/*
 * Builds window parameters for a full-screen, translucent overlay window. The window type depends
 * on the Android version. The flags allow touches to pass outside the window, and let the window
 * fill the screen and be placed in screen coordinates.
 */
package info.androidhive.slidingmenu.service

import android.graphics.PixelFormat
import android.os.Build
import android.view.ViewGroup
import android.view.WindowManager

object OverlayViewLayoutParams {
    /**
     * Builds a new parameters object on each call, so one caller's changes do not reach another.
     */
    fun getLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams(

            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android O and later require this type for overlay windows drawn by apps.
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT
        )
    }
}
