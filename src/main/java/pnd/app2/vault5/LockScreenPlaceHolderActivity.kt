/*
 * Shows a placeholder screen that asks PasswordHandler for the password page every time it
 * resumes, passing along the page id from its launch intent. Pausing it or pressing back removes
 * the shared PinLockTempWindow overlay, but only while that overlay is still attached.
 */
package pnd.app2.vault5

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads.Utils

class LockScreenPlaceHolderActivity: AppCompatActivity() {

    var pageId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_screen_place_holder)
        // This is null when the intent lacks the extra, and it is forwarded to PasswordHandler
        // unchanged.
        pageId = intent.getStringExtra("calldorado_pageID")
    }

    override fun onResume() {
        super.onResume()
        PasswordHandler.callPasswordPage(
            this,
            Utils.packageName,
            "2",
            0,
            "",
            "",
            pageId
        )
    }

    override fun onPause() {
        super.onPause()
        // A non-null windowToken means the view is attached, and removeView throws for a view that
        // is not attached.
        if(PinLockTempWindow.windowManager != null && PinLockTempWindow.overlayView != null && PinLockTempWindow.overlayView!!.windowToken != null){
            PinLockTempWindow.windowManager?.removeView(PinLockTempWindow.overlayView)
        }
    }

    override fun onBackPressed() {
        Log.d("TAG", "onBackPressed: 12345678")
        if(PinLockTempWindow.windowManager != null && PinLockTempWindow.overlayView != null && PinLockTempWindow.overlayView!!.windowToken != null){
            PinLockTempWindow.windowManager?.removeView(PinLockTempWindow.overlayView)
        }
        super.onBackPressed()
    }
}
