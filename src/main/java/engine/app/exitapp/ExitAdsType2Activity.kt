package engine.app.exitapp

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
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
    private var exitType: String? = null
    private var bottomSheetDialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AHandler.getInstance().onPageStart("exitpage")
        val intent = intent
        if (intent != null) {
            val stringExtra = intent.getStringExtra(EngineAnalyticsConstant.exitTypeKey())
            exitType = stringExtra
        }
        bottomSheetDialog =
            BottomSheetDialog(
                this@ExitAdsType2Activity,
                R.style.BottomSheetDialogNew
            )
        val bottomSheetDialog2 = bottomSheetDialog
        bottomSheetDialog2?.requestWindowFeature(1)
        val bottomSheetDialog3 = bottomSheetDialog
        bottomSheetDialog3?.setContentView(R.layout.exit_layout_type2)
        val bottomSheetDialog4 = bottomSheetDialog
        bottomSheetDialog4?.setCancelable(true)
        val bottomSheetDialog5 = bottomSheetDialog
        val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = bottomSheetDialog5?.behavior
        // The sheet opens fully expanded.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        if (!isFinishing) {
            try {
                // Showing can throw BadTokenException if the window token is gone; it is caught so
                // the screen does not crash.
                bottomSheetDialog?.show()
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            }
        }
        // Views are looked up only after show(), since the dialog content is in place by then.
        val linearLayout = bottomSheetDialog?.findViewById<LinearLayout?>(R.id.native_ads)
        val textView = bottomSheetDialog?.findViewById<TextView?>(R.id.exit_btn_no)
        val textView2 = bottomSheetDialog?.findViewById<TextView?>(R.id.gameData)
        // Game text is shown only if games are enabled both globally and for "exitpage". Otherwise
        // the label falls back to the more-apps link.
        if (AHandler.getInstance().isGameEnabledOnPage("exitpage") && AHandler.getInstance().isGameEnabled()) {
            if (AHandler.getInstance().isGameTextEnabled()) {
                textView2?.text = "" + Slave.GAME_TEXT
                // Paint flag 8 is underline, so the label reads like a link.
                textView2?.paintFlags = 8
                textView2?.setOnClickListener(View.OnClickListener {
                    if (AHandler.getInstance().canOpenGame()) {
                        AHandler.openGame(this@ExitAdsType2Activity, "exitpage")
                    }
                })
            }
        } else {
            textView2?.text = resources.getString(R.string.more_apps)
            textView2?.paintFlags = 8
            textView2?.setOnClickListener(View.OnClickListener {
                Utils().showMoreApps(this@ExitAdsType2Activity)
            })
        }
        // The native ad is added only for "exit_type_2" or "exit_type_3". Any other or missing
        // extra leaves the ad container empty.
        if (exitType == "exit_type_2") {
            linearLayout?.addView(AHandler.getInstance().getNativeAdType2(this@ExitAdsType2Activity))
        } else if (exitType == "exit_type_3") {
            linearLayout?.addView(AHandler.getInstance().getNativeAdType3(this@ExitAdsType2Activity))
        }
        textView?.setOnClickListener(View.OnClickListener {
            bottomSheetDialog?.dismiss()
        })
        // Every way of closing the sheet ends this activity, so it never stays behind without its
        // dialog.
        bottomSheetDialog?.setOnDismissListener(DialogInterface.OnDismissListener {
            finish()
        })
    }

    fun appExitExit(view: View?) {
        val bottomSheetDialog = bottomSheetDialog
        if (null != bottomSheetDialog) {
            bottomSheetDialog.dismiss()
        }
        // This closes the whole task, not just this screen, so the app exits.
        finishAffinity()
    }
}
