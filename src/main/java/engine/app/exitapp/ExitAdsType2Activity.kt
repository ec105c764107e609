/*
 * Shows an exit prompt as a bottom sheet, hosted by an activity that has no layout of its own.
 * onCreate reads the exit type from the intent and shows the sheet fully expanded. It then fills
 * the sheet with a game link or a more-apps link, and with a native ad picked by exit type. Every
 * dismissal of the sheet finishes the activity through the dismiss listener, while appExitExit
 * also closes the activities below it in the task.
 */
package engine.app.exitapp

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.pnd.adshandler.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import engine.app.adshandler.AHandler
import engine.app.analytics.EngineAnalyticsConstant
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils

class ExitAdsType2Activity : AppCompatActivity() {
    /**
     * Only "exit_type_2" and "exit_type_3" add an ad; any other value, or null, leaves the ad
     * container empty.
     */
    private var exitType: String? = null
    private var bottomSheetDialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AHandler.getInstance().onPageStart("exitpage")
        if (intent != null) {
            exitType = intent.getStringExtra(EngineAnalyticsConstant.exitTypeKey())
        }
        bottomSheetDialog =
            BottomSheetDialog(
                this@ExitAdsType2Activity,
                R.style.BottomSheetDialogNew
            )
        bottomSheetDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bottomSheetDialog?.setContentView(R.layout.exit_layout_type2)
        bottomSheetDialog?.setCancelable(true)
        val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = bottomSheetDialog?.behavior
        // The sheet opens fully expanded.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // Showing a dialog while the activity is finishing, or when its window token is invalid,
        // can throw BadTokenException, so show is skipped or caught rather than crashing.
        if (!isFinishing) {
            try {
                bottomSheetDialog?.show()
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            }
        }
        // The views are looked up after setContentView; each may be null, so every use goes
        // through a safe call.
        val nativeAdsLayout = bottomSheetDialog?.findViewById<LinearLayout?>(R.id.native_ads)
        val noButton = bottomSheetDialog?.findViewById<TextView?>(R.id.exit_btn_no)
        val gameText = bottomSheetDialog?.findViewById<TextView?>(R.id.gameData)
        // The game link needs both the page flag and the global flag; if these pass but the game
        // text flag is off, the label stays as the layout sets it, with no listener.
        if (AHandler.getInstance().isGameEnabledOnPage("exitpage") && AHandler.getInstance().isGameEnabled()) {
            if (AHandler.getInstance().isGameTextEnabled()) {
                gameText?.text = "" + Slave.GAME_TEXT
                // The underline makes the label read like a link.
                gameText?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                gameText?.setOnClickListener(View.OnClickListener {
                    if (AHandler.getInstance().canOpenGame()) {
                        AHandler.openGame(this@ExitAdsType2Activity, "exitpage")
                    }
                })
            }
        } else {
            gameText?.text = resources.getString(R.string.more_apps)
            gameText?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            gameText?.setOnClickListener(View.OnClickListener {
                Utils().showMoreApps(this@ExitAdsType2Activity)
            })
        }
        if (exitType == "exit_type_2") {
            nativeAdsLayout?.addView(AHandler.getInstance().getNativeAdType2(this@ExitAdsType2Activity))
        } else if (exitType == "exit_type_3") {
            nativeAdsLayout?.addView(AHandler.getInstance().getNativeAdType3(this@ExitAdsType2Activity))
        }
        noButton?.setOnClickListener(View.OnClickListener {
            bottomSheetDialog?.dismiss()
        })
        // The sheet is cancelable, so the no button, a back press and an outside tap all end here
        // and finish the activity.
        bottomSheetDialog?.setOnDismissListener(DialogInterface.OnDismissListener {
            finish()
        })
    }

    /**
     * Dismissing the sheet also triggers finish() through the listener, and finishAffinity then
     * closes the activities below this one that share its affinity.
     */
    fun appExitExit(view: View?) {
        bottomSheetDialog?.dismiss()
        finishAffinity()
    }
}
