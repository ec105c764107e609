package info.androidhive.slidingmenu

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ads.DataBaseHandler
import app.ads.Utils
import com.androidhiddencamera.CameraConfig
import com.androidhiddencamera.HiddenCameraActivity
import com.ralnelio.patternlock.PatternLockView
import engine.TransLaunchFullAdsActivity
import engine.app.server.v2.Slave
import info.androidhive.slidingmenu.service.getAppIcon
import info.androidhive.slidingmenu.service.getThemeDrawable
import java.io.File
import java.io.FileOutputStream
import pnd.app2.vault5.R
import version_3.breakalert.HiddenItem
import version_3.breakalert.MyDataBase
import version_3.breakalert.Preference

/**
 * The pattern counterpart of PinLock. Extra "key": "1" / "3" draw a new pattern twice, "2" unlock
 * this app, "0" / "4" unlock the app in extra "pkg". Wrong patterns take a break-in photo when the
 * break-in alert asks for one.
 */
open class PasswordActivity : HiddenCameraActivity(), PatternLockView.OnPatternListener {

    /**
     * With no "key" extra, this screen unlocks this app.
     */
    private var launchMode = "2"
    private var packageToUnlock: String? = null
    private var dbHandler: DataBaseHandler? = null
    private var newPattern: String? = null
    /**
     * Counts wrong patterns for this screen only and starts again at 0 each time it is created.
     */
    private var failedAttempts = 0
    private var title: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pnd_password)
        dbHandler = DataBaseHandler(this)
        launchMode = intent.getStringExtra("key") ?: "2"
        // Without "pkg", the icon and break-in records refer to this app.
        packageToUnlock = intent.getStringExtra("pkg") ?: packageName
        title = findViewById(R.id.passwordTitle)
        title?.setText(R.string.pnd_draw_pattern)
        findViewById<android.view.View>(R.id.passwordParent)!!.background =
            getThemeDrawable(dbHandler?.getCurrentTheme() ?: 0)
        // An unknown package throws NameNotFoundException. It is swallowed so the screen still
        // opens without an icon.
        try {
            findViewById<ImageView>(R.id.passwordAppIcon)!!.setImageDrawable(getAppIcon(packageToUnlock))
        } catch (e: Exception) {
        }
        val patternLock = findViewById<PatternLockView>(R.id.passwordPattern)!!
        patternLock.setOnPatternListener(this)
        patternLock.setVibrationEnabled(Utils().isVibrationEnabled(this))
        if (Utils().isPatternEnabled(this)) patternLock.showPattern() else patternLock.hidePattern()
        u(CameraConfig().j(this).c(1).a())
    }

    /**
     * The pattern is the cell ids joined with no separator, so [0, 4, 8] gives "048". Returns
     * false for a wrong or mismatched pattern.
     */
    override fun onComplete(ids: ArrayList<Int>): Boolean {
        val pattern = ids.joinToString("")
        if (launchMode == "1" || launchMode == "3") {
            // The first drawing is only held. A second drawing that doesn't match throws both away
            // and starts over.
            if (newPattern == null) {
                newPattern = pattern
                title?.setText(R.string.pnd_draw_pattern_again)
            } else if (newPattern == pattern) {
                // Lock type 1 makes the overlay show the pattern instead of the PIN keypad.
                dbHandler?.setPattern(pattern)
                dbHandler?.setLockType(1)
                Toast.makeText(this, R.string.pnd_pattern_saved, Toast.LENGTH_SHORT).show()
                finish()
            } else {
                newPattern = null
                title?.setText(R.string.pnd_draw_pattern)
                return false
            }
            return true
        }
        // The drawn pattern is never null, so a missing stored pattern never matches.
        if (pattern != dbHandler?.getPattern()) {
            title?.setText(R.string.pnd_wrong_pattern)
            failedAttempts++
            val preference = Preference(this)
            // With breakTime 3, the 3rd, 6th and 9th wrong patterns meet this condition. The > 0
            // check keeps breakTime 0 from dividing by zero.
            if (preference.isChecked && preference.breakTime > 0 && failedAttempts % preference.breakTime == 0) w()
            return false
        }
        finish()
        // Only mode "2" starts another screen. The other modes just close this one.
        if (launchMode == "2") {
            // As PinLock does when this app is unlocked.
            if (Slave.hasBillingPurchase(this) || intent.getStringExtra("PARAM_FROM") != null) {
                // Buyers and callers that pass PARAM_FROM go straight to MainActivity and skip
                // TransLaunchFullAdsActivity.
                startActivity(Intent(this, MainActivity::class.java).putExtra("PARAM_FROM", intent.getStringExtra("PARAM_FROM")))
            } else {
                startActivity(Intent(this, TransLaunchFullAdsActivity::class.java).putExtra("full_ads_type", "Launch")
                    .putExtra("click_type", intent.getStringExtra("click_type"))
                    .putExtra("click_value", intent.getStringExtra("click_value")))
            }
        }
        return true
    }

    /** Stores the photo as the lock overlay does: a not yet viewed break-in item and a local broadcast. */
    override fun onImageCaptured(imageFile: ByteArray) {
        // A capture that can't be decoded is dropped without a record.
        val bitmap = BitmapFactory.decodeByteArray(imageFile, 0, imageFile.size) ?: return
        // Millisecond timestamps keep file names apart. The .Images folder is created before
        // writing.
        val file = File(getDir("HiddenCamera", 0), ".Images/" + System.currentTimeMillis() + ".jpg")
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val hiddenItem = HiddenItem()
        hiddenItem.imagePath = file.path
        hiddenItem.captureTime = System.currentTimeMillis()
        hiddenItem.pkgName = packageToUnlock
        hiddenItem.isImageViewed = false
        MyDataBase(this).insertItem(hiddenItem)
        // The image_capture extra tells receivers that a new break-in photo was stored.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("pinLockOverlayView_action").putExtra("image_capture", true))
    }

    override fun h(errorCode: Int) {
        println("PasswordActivity.onCameraError $errorCode")
    }

    override fun onBackPressed() {
        if (launchMode == "0" || launchMode == "4") {
            // The locked app stays behind this page, so back leads home, as PinLock does.
            startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        v()
    }
}
