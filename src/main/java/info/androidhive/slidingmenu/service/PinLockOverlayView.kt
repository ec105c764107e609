package info.androidhive.slidingmenu.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ads.DataBaseHandler
import app.ads.Utils
import com.androidhiddencamera.HiddenCamera
import com.google.android.material.textview.MaterialTextView
import com.ralnelio.patternlock.PatternLockView
import info.androidhive.slidingmenu.model.LockServiceModel
import pnd.app2.vault5.R
import pnd.app2.vault5.fingerprint.startFingerPrintActivitySafely
import temp.app.galleryv2.DataHandler
import version_3.breakalert.Preference

/**
 * The lock screen shown over a locked app: the PIN keypad or the pattern by the stored lock type,
 * on the chosen theme, with the app's icon and, when fingerprint unlock is on, the fingerprint
 * icon. A right secret or fingerprint is reported through onPasscodeEntered / onFingerprintCapture;
 * wrong attempts take a break-in photo when the break-in alert asks for one.
 */
class PinLockOverlayView(context: Context) : FrameLayout(context), PatternLockView.OnPatternListener {

    /**
     * Both callbacks are only ever invoked with true. Wrong entries never reach them.
     */
    private var onPasscodeEntered: ((Boolean) -> Unit)? = null
    private var onFingerprintCapture: ((Boolean) -> Unit)? = null
    private var pictureCaptureListener: ((ByteArray) -> Unit)? = null
    private var settings = LockServiceModel()
    private val enteredPassword = StringBuilder()
    private var failedAttempts = 0
    /**
     * Prevents registering twice when the view is attached again. It also prevents unregistering a
     * receiver that was never registered, which throws IllegalArgumentException.
     */
    private var receiverRegistered = false

    private val parentLayout: View
    private val appIcon: ImageView
    private val title: TextView
    private val keyboard: View
    private val patternLock: PatternLockView
    private val fingerprintIcon: ImageView
    private val digits: List<MaterialTextView>

    private val fingerprintReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // 1 means the fingerprint matched and 2 counts as a wrong attempt. A missing extra
            // gives 0 and is ignored.
            when (intent?.getIntExtra("fingerprint_auth_key", 0)) {
                1 -> onFingerprintCapture?.invoke(true)
                2 -> onFailedAttempt()
            }
        }
    }

    init {
        // Material views need a MaterialComponents theme, which the given context may not carry.
        LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light_NoActionBar))
            .inflate(R.layout.pnd_lock_overlay, this, true)
        parentLayout = findViewById<View>(R.id.lockParent)!!
        appIcon = findViewById<ImageView>(R.id.lockAppIcon)!!
        title = findViewById<TextView>(R.id.lockTitle)!!
        keyboard = findViewById<View>(R.id.lockKeyboard)!!
        patternLock = findViewById<PatternLockView>(R.id.lockPattern)!!
        fingerprintIcon = findViewById<ImageView>(R.id.lockFingerprint)!!
        digits = listOf(R.id.lockDigit1, R.id.lockDigit2, R.id.lockDigit3, R.id.lockDigit4).map { findViewById<MaterialTextView>(it)!! }
        val keys = intArrayOf(R.id.lockKey0, R.id.lockKey1, R.id.lockKey2, R.id.lockKey3, R.id.lockKey4,
            R.id.lockKey5, R.id.lockKey6, R.id.lockKey7, R.id.lockKey8, R.id.lockKey9)
        // The array index is the digit entered, so the ids must stay in order from 0 to 9.
        keys.forEachIndexed { digit, id -> findViewById<View>(id)!!.setOnClickListener { onDigit(digit) } }
        findViewById<View>(R.id.lockKeyBack)!!.setOnClickListener {
            enteredPassword.deleteLastChar()
            showDigits()
        }
        patternLock.setOnPatternListener(this)
        fingerprintIcon.setOnClickListener { startFingerPrintActivitySafely() }
    }

    fun setPasswordCallbacks(onPasscodeEntered: (Boolean) -> Unit, onFingerprintCapture: (Boolean) -> Unit) {
        this.onPasscodeEntered = onPasscodeEntered
        this.onFingerprintCapture = onFingerprintCapture
    }

    fun setPictureCaptureListener(listener: (ByteArray) -> Unit) {
        pictureCaptureListener = listener
    }

    /** Prepares the screen for the locked app: its icon and the settings as they are now. */
    fun setAppPackageName(packageName: String?) {
        val dbHandler = DataBaseHandler(context)
        val utils = Utils()
        // A snapshot taken on each call, so settings changed later are not seen until the next
        // call. The PIN comes from DataHandler and the pattern from DataBaseHandler.
        settings = LockServiceModel(utils.isFingerPrintEnabled(context), dbHandler.getLockType(),
            dbHandler.getCurrentTheme(), null, utils.isVibrationEnabled(context), utils.isPatternEnabled(context),
            DataHandler(context).getPin(context), dbHandler.getPattern())
        // Posted view changes wait until the view is attached if it isn't yet.
        post {
            try {
                appIcon.setImageDrawable(context.getAppIcon(packageName))
            } catch (e: Exception) {
                appIcon.setImageDrawable(null)
            }
            parentLayout.background = context.getThemeDrawable(settings.getCurrentTheme() ?: 0)
            // Lock type 1 shows the pattern. Any other value shows the PIN keypad.
            val isPattern = settings.getLockType() == 1
            if (isPattern) keyboard.hide() else keyboard.show()
            if (isPattern) patternLock.show() else patternLock.hide()
            patternLock.setVibrationEnabled(settings.getVibrationEnabled() == true)
            if (settings.getPatternVisible() == true) patternLock.showPattern() else patternLock.hidePattern()
            title.text = context.getString(if (isPattern) R.string.pnd_draw_pattern else R.string.pindi_enter_pin)
            if (settings.getFingerPrintEnabled() == true) fingerprintIcon.show() else fingerprintIcon.hide()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Uses the settings from the last setAppPackageName, so that must run before attaching or
        // fingerprint never starts.
        if (settings.getFingerPrintEnabled() == true) {
            if (!receiverRegistered) {
                val filter = IntentFilter("fingerprint_broadcast_action")
                // From Android 13 a runtime receiver must declare whether it is exported. Earlier
                // versions limit senders to holders of the package's
                // DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, as ContextCompat does.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(fingerprintReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    context.registerReceiver(fingerprintReceiver, filter, "${context.packageName}.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
                }
                receiverRegistered = true
            }
            startFingerPrintActivitySafely()
        }
    }

    fun hideFingerprintIcon() {
        fingerprintIcon.hide()
    }

    /** Lets go of what the shown screen held: the fingerprint results receiver. */
    fun destroyOverlay() {
        // Resetting the flag lets a later attach register the receiver again.
        if (receiverRegistered) {
            context.unregisterReceiver(fingerprintReceiver)
            receiverRegistered = false
        }
    }

    fun clearPasswordInput() {
        // Also restarts the count toward the next break-in photo.
        enteredPassword.clear()
        failedAttempts = 0
        showDigits()
    }

    override fun onComplete(ids: ArrayList<Int>): Boolean {
        val pattern = ids.joinToString("")
        if (pattern == settings.getPattern()) {
            onPasscodeEntered?.invoke(true)
            return true
        }
        title.setText(R.string.pnd_wrong_pattern)
        onFailedAttempt()
        return false
    }

    private fun onDigit(digit: Int) {
        // With no stored PIN, taps are ignored and no dots change.
        val pin = settings.getPin() ?: return
        // Input stops growing at the PIN's length, so a 4-digit PIN takes at most 4 digits.
        if (enteredPassword.isBuilderShorterThan(pin.length)) enteredPassword.append(digit)
        showDigits()
        if (enteredPassword.toString() == pin) {
            onPasscodeEntered?.invoke(true)
        } else if (enteredPassword.length >= pin.length) {
            title.setText(R.string.wrong_password)
            enteredPassword.clear()
            postDelayed({ showDigits() }, 300)
            onFailedAttempt()
        }
    }

    private fun showDigits() {
        // Dot i is filled when more than i digits are entered, so 2 digits fill dots 0 and 1. With
        // only four dots, a longer PIN fills them all.
        digits.forEachIndexed { i, view -> view.setPasswordBackground(i < enteredPassword.length, context) }
    }

    /** Every breakTime-th wrong attempt takes a photo when the break-in alert is on. */
    private fun onFailedAttempt() {
        failedAttempts++
        val preference = Preference(context)
        // A breakTime of 0 or below turns capture off instead of dividing by zero. A null picture
        // is skipped.
        if (preference.isChecked && preference.breakTime > 0 && failedAttempts % preference.breakTime == 0) {
            HiddenCamera.takePicture(context)?.let { pictureCaptureListener?.invoke(it) }
        }
    }
}
