/*
 * Lets the user replace their stored four-digit PIN or unlock pattern by first checking the old
 * secret, then taking the new one twice. onCreate reads the stored pattern, PIN and lock type,
 * picks the keypad or pattern view from the "page_come_from" extra, and wires the listeners. Digit
 * keys feed enteredPassword into validatePassword, while drawn patterns reach onComplete. Both
 * paths share the inNewPhase and inConfirmPhase flags. A confirmed new secret opens a
 * non-cancelable ResetRecoveryFragment whose callback may store the secret and lock type, then
 * finishes.
 */
package version_3.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ads.DataBaseHandler
import app.ads.Utils
import com.ralnelio.patternlock.PatternLockView
import engine.app.adshandler.AHandler
import engine.app.utils.DebugLogger
import info.androidhive.slidingmenu.service.deleteLastChar
import info.androidhive.slidingmenu.service.getThemeDrawable
import info.androidhive.slidingmenu.service.hide
import info.androidhive.slidingmenu.service.isBuilderShorterThan
import info.androidhive.slidingmenu.service.setPasswordBackground
import info.androidhive.slidingmenu.service.show
import info.androidhive.slidingmenu.service.showToast
import pnd.app2.vault5.R
import pnd.app2.vault5.databinding.ActivityChangePasswordBinding
import temp.app.galleryv2.DataHandler
import version_3.bottomsheet.ResetRecoveryFragment

/**
 * Implements the pattern listener so drawn patterns arrive in onComplete; the listener is
 * registered in setupListeners.
 */
class ChangePasswordActivity : AppCompatActivity(), PatternLockView.OnPatternListener {


    private var binding : ActivityChangePasswordBinding? = null
    private var dataHandler: DataHandler? = null
    private var  utils: Utils? = null
    private var dbHandler:DataBaseHandler? = null
    /**
     * Step flags: both false means the old secret is being checked, inNewPhase alone means the
     * first entry of the new one, and both true means the confirming entry. A confirm mismatch
     * clears only inConfirmPhase, so the user re-enters the new secret without checking the old
     * one again.
     */
    private var inConfirmPhase = false
    private var inNewPhase = false
    /**
     * Value of the page_come_from extra; it picks keypad or pattern at start and again after the
     * old secret matches.
     */
    private var comeFromPage : String? = null
    /**
     * Replaced in onCreate by DataHandler.getPin, so this literal only holds until that read.
     */
    private var savedPassword : String? = "1234"
    private var newPassword : String? = ""
    private var newPattern : String? = ""
    /**
     * Joined string of the last drawn pattern, compared with savedPattern and newPattern.
     */
    private var currentPattern = ""
    private var savedPattern : String? = ""
    /**
     * Digits typed on the keypad; clearInput empties it after each step.
     */
    private var enteredPassword = StringBuilder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_change_password)
        setContentView(binding?.root)
        if (dbHandler==null){
            dbHandler = DataBaseHandler(this)
        }
        // Read before the page branches so a drawn old pattern can be checked against it.
        savedPattern = dbHandler?.getPattern()
        if(dataHandler ==null){
            dataHandler = DataHandler(this)
        }
        if(utils == null){
            utils =Utils()
        }
        savedPassword = dataHandler?.getPin(this@ChangePasswordActivity)

        val extras = intent.extras
        if (extras!=null){
            comeFromPage = extras.getString("page_come_from")
            // True skips the old-secret check, so the first entry is taken as the new secret.
            inNewPhase = extras.getBoolean("is_first_time")
            when (comeFromPage) {

                "page_default_password" -> {
                    // Keypad only; with is_first_time set, the first four digits become the new
                    // PIN.
                    binding?.keyboardGroup?.show()
                    binding?.patternLock?.hide()
                    binding?.enterYourPassword?.text = getString(R.string.create_your_new_password)
                    // validatePassword acts only on four digits, so with nothing typed yet it
                    // leaves the state unchanged.
                    validatePassword()
                }

                "page_change_password" -> {
                    // Lock type 1 is the value written after a pattern is saved, so the old secret
                    // is drawn; any other value shows the keypad. Once it matches, the keypad is
                    // shown for the new PIN.
                    if (dbHandler?.getLockType() == 1) {
                        binding?.keyboardGroup?.hide()
                        binding?.patternLock?.show()
                        binding?.enterYourPassword?.text = getString(R.string.draw_old_pattern)
                    } else {
                        binding?.keyboardGroup?.show()
                        binding?.patternLock?.hide()
                        binding?.enterYourPassword?.text = getString(R.string.enter_your_old_password)
                    }
                    validatePassword()
                }

                "page_change_pattern" -> {
                    DebugLogger.log(ChangePasswordActivity::class.java.simpleName, "A13 onCreate " + dbHandler?.getLockType().toString())
                    // Lock type 0 is the value written with a PIN, so the old PIN is typed;
                    // otherwise the old pattern is drawn. After a match the new secret is drawn as
                    // a pattern.
                    if (dbHandler?.getLockType() == 0) {
                        binding?.keyboardGroup?.show()
                        binding?.patternLock?.hide()
                        binding?.enterYourPassword?.text = getString(R.string.enter_your_old_password)
                    } else {
                        binding?.keyboardGroup?.hide()
                        binding?.patternLock?.show()
                        binding?.enterYourPassword?.text = getString(R.string.draw_old_pattern)
                    }

                    // Vibration and whether the drawn path stays visible follow the user settings
                    // read through Utils.
                    utils?.let { u ->
                        val isVibrate = u.isVibrationEnabled(this@ChangePasswordActivity)
                        binding?.patternLock?.setVibrationEnabled(isVibrate)
                    }
                    if (utils!=null && utils!!.isPatternEnabled(this@ChangePasswordActivity)){
                        binding?.patternLock?.showPattern()

                    }else{
                        binding?.patternLock?.hidePattern()

                    }
                    // validatePattern does nothing while currentPattern is empty, as it is at this
                    // point.
                    validatePattern()
                }

                // Any other or missing page leaves the screen without listeners
                else -> return
            }
        }

        // Reached for the three known pages and also when there are no extras at all.
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // The theme index is re-read on every resume, so a theme changed elsewhere applies on
        // return.
        refreshBackground()
    }

    /**
     * Returns true when a step is accepted and false on a wrong old pattern or a confirm mismatch.
     * Example: saved "0124", drawn [0,1,2,4] joins to "0124" and matches, so the screen moves to
     * the new-secret step.
     */
    override fun onComplete(ids: ArrayList<Int>): Boolean {
        val patternString = joinPattern(ids)
        currentPattern = patternString
        if (!inNewPhase) {
            if (savedPattern == currentPattern) {
                binding?.enterYourPassword?.text = this.getString(R.string.create_your_new_password)
                inNewPhase = !inNewPhase
                clearInput()
                // The next input view depends on the page: pattern lock for the pattern page,
                // keypad for the password page.
                if (comeFromPage == "page_change_pattern") {
                    binding?.keyboardGroup?.hide()
                    binding?.patternLock?.show()
                } else if (comeFromPage == "page_change_password") {
                    binding?.keyboardGroup?.show()
                    binding?.patternLock?.hide()
                }
                return true
            } else {
                binding?.enterYourPassword?.text = this.getString(R.string.wrong_your_old_password)
                clearInput()
                return false
            }
        } else {
            if (!inConfirmPhase) {
                binding?.enterYourPassword?.text = this.getString(R.string.re_draw_pattern)
                newPattern = currentPattern
                inConfirmPhase = !inConfirmPhase
                clearInput()
                return true
            } else {
                // patternString equals currentPattern, which was set at the top of this method.
                if (newPattern == patternString) {

                    binding?.enterYourPassword?.text = this.getString(R.string.create_your_new_password)
                    inConfirmPhase = !inConfirmPhase
                    clearInput()
                    // Only a done result stores the pattern and sets lock type 1; otherwise the
                    // screen finishes without saving.
                    val fragment = ResetRecoveryFragment { done ->
                        if(done) {
                            dbHandler?.setPattern(newPattern)
                            dbHandler?.setLockType(1)
                            finish()
                        } else {
                            finish()
                        }
                    }
                    // Non-cancelable, so the dialog cannot be dismissed by back or an outside tap,
                    // only through its callback.
                    fragment.isCancelable = false
                    fragment.show(supportFragmentManager, "Show")
                    return true

                } else {
                    showToast(getString(R.string.pattern_miss_match))
                    // Returns to the first new-pattern entry; newPattern is overwritten by the
                    // next drawing.
                    inConfirmPhase = !inConfirmPhase

                    binding?.enterYourPassword?.text = getString(R.string.draw_pattern)
                    clearInput()
                    return false
                }
            }
        }


    }

    private fun setupListeners() {
        binding?.let {
            // Drawn patterns reach onComplete once this listener is set.
            it.patternLock.setOnPatternListener(this)
            utils?.let { u -> it.patternLock.setVibrationEnabled(u.isVibrationEnabled(applicationContext)) }
            it.keyOne.setOnClickListener {
                // Each digit key appends only while isBuilderShorterThan(4) allows, then redraws
                // the dots, which can trigger validation.
                if (enteredPassword.isBuilderShorterThan(4)) enteredPassword.append("1")
                updatePasswordDisplay()
            }
            it.keyTwo.setOnClickListener {
                if (enteredPassword.isBuilderShorterThan(4)) enteredPassword.append("2")
                updatePasswordDisplay()
            }
            it.keyThree.setOnClickListener {
                if (enteredPassword.isBuilderShorterThan(4)) enteredPassword.append("3")
                updatePasswordDisplay()
            }
            it.keyFour.setOnClickListener {
                if (enteredPassword.isBuilderShorterThan(4)) enteredPassword.append("4")
                updatePasswordDisplay()
            }
            it.keyFive.setOnClickListener {
                if (enteredPassword.isBuilderShorterThan(4)) enteredPassword.append("5")
                updatePasswordDisplay()
            }
            it.keySix.setOnClickListener {
                if (enteredPassword.isBuilderShorterThan(4)) enteredPassword.append("6")
                updatePasswordDisplay()
            }
            it.keySven.setOnClickListener {
                if (enteredPassword.isBuilderShorterThan(4)) enteredPassword.append("7")
                updatePasswordDisplay()
            }
            it.keyEight.setOnClickListener {
                if (enteredPassword.isBuilderShorterThan(4)) enteredPassword.append("8")
                updatePasswordDisplay()
            }
            it.keyNine.setOnClickListener {
                if (enteredPassword.isBuilderShorterThan(4)) enteredPassword.append("9")
                updatePasswordDisplay()
            }
            it.keyZero.setOnClickListener {
                if (enteredPassword.isBuilderShorterThan(4)) enteredPassword.append("0")
                updatePasswordDisplay()
            }
            // OK does not submit anything; it only shows a hint, because validation runs on its
            // own at the fourth digit.
            it.keyOk.setOnClickListener {
                if (comeFromPage == "page_change_pattern") showToast(
                    getString(R.string.draw_pattern)
                )
                else if (comeFromPage == "page_change_password") showToast(
                    getString(R.string.enter_your_password)
                )
            }
            // The back arrow redraws through refreshDigits, which does not validate.
            it.keyBakArrow.setOnClickListener {
                enteredPassword.deleteLastChar()
                refreshDigits()
            }
            // Places the banner view from AHandler into the adsbanner container.
            it.adsbanner.addView(AHandler.getInstance().getBannerView(this))
        }


    }
    private fun updatePasswordDisplay() {
        DebugLogger.log("PinLockOverlayView", "A13 updatePasswordEditTextView " + enteredPassword)
        // Lights one dot per typed digit; a length of 0 clears all input and dots.
        when (enteredPassword.length) {
            0 -> {
                clearInput()
            }
            1 -> setDigitsVisible(true)
            2 -> setDigitsVisible(true, true)
            3 -> setDigitsVisible(true, true, true)
            4 -> setDigitsVisible(true, true, true, true)
        }
        if (enteredPassword.length == 4) {
            // The fourth digit is validated after 400 ms on the main looper, so the fourth dot is
            // seen before clearInput empties it. Shorter input goes straight to validatePassword,
            // which returns at once below four digits.
            Handler(Looper.getMainLooper()).postDelayed({
                validatePassword()
            }, 400)
        } else {
            validatePassword()
        }
    }

    /**
     * The false defaults let positional calls light the first n dots and dim the rest; for
     * example, (true, true) lights two of the four.
     */
    private fun setDigitsVisible(
        firstDigitsView:Boolean = false, secondDigitsView :Boolean = false, thirdDigitsView: Boolean = false,fourthDigitsView: Boolean = false){
        binding?.enteredPasswordFirstDigit?.let { it.setPasswordBackground(firstDigitsView,this@ChangePasswordActivity) }
        binding?.enteredPasswordSecondDigit?.let { it.setPasswordBackground(secondDigitsView,this@ChangePasswordActivity) }
        binding?.enteredPasswordThirdDigit?.let { it.setPasswordBackground(thirdDigitsView,this@ChangePasswordActivity) }
        binding?.enteredPasswordFourthDigit?.let { it.setPasswordBackground(fourthDigitsView,this@ChangePasswordActivity) }
    }
    /**
     * Used after deleting a digit; length 4 has no case, so the dots stay as they were.
     */
    private fun refreshDigits() {
        when (enteredPassword.length) {
            0 -> setDigitsVisible()
            1 -> setDigitsVisible(firstDigitsView = true)
            2 -> setDigitsVisible(true,true)
            3 -> setDigitsVisible(true,true,true)
        }
    }


    private fun refreshBackground(){
        dbHandler?.let { handler ->
            val index = handler.getCurrentTheme()
            binding?.parentLayout?.background =getThemeDrawable(index)
        }
    }

    /**
     * Runs the same three steps as onComplete for the keypad, but only once enteredPassword holds
     * exactly four digits. Example: with stored PIN 4821, typing 4821 moves to the new step; 5678
     * then 5678 opens the recovery dialog, while 5678 then 5679 shows a toast and restarts at the
     * first new entry.
     */
    private fun validatePassword() {
        if (enteredPassword.length == 4) {
            if (!inNewPhase) {
                if (savedPassword == enteredPassword.toString()) {
                    binding?.enterYourPassword?.text = this.getString(R.string.create_your_new_password)
                    inNewPhase = !inNewPhase
                    clearInput()
                    DebugLogger.log(ChangePasswordActivity::class.java.simpleName,"A13 valDatePassword " +comeFromPage)

                    // The page picks the view for the new secret; the default page matches neither
                    // branch and keeps its current view.
                    if (comeFromPage == "page_change_pattern") {
                        binding?.keyboardGroup?.hide()
                        binding?.patternLock?.show()
                    } else if (comeFromPage == "page_change_password") {
                        binding?.keyboardGroup?.show()
                        binding?.patternLock?.hide()
                    }
                } else {
                    binding?.enterYourPassword?.text = this.getString(R.string.wrong_your_old_password)
                    clearInput()
                }
            } else {
                if (!inConfirmPhase) {
                    if (enteredPassword.length == 4) {
                        binding?.enterYourPassword?.text = this.getString(R.string.confirm_your_password)
                        newPassword = enteredPassword.toString()
                        inConfirmPhase = !inConfirmPhase
                        clearInput()
                    }
                } else {
                    if (newPassword == enteredPassword.toString()) {
                        binding?.enterYourPassword?.text = this.getString(R.string.create_your_new_password)
                        inConfirmPhase = !inConfirmPhase
                        clearInput()
                        // Both callback results save the PIN and set lock type 0 before finishing.
                        val fragment = ResetRecoveryFragment { done ->
                            if(done) {
                                dbHandler?.setLockType(0)
                                dataHandler?.setPin(this, newPassword)

                                finish()
                            } else {
                                dbHandler?.setLockType(0)
                                dataHandler?.setPin(this, newPassword)

                                finish()
                            }
                        }
                        fragment.isCancelable = false
                        fragment.show(supportFragmentManager, "Show")

                    } else {
                        showToast(getString(R.string.password_not_match))
                        inConfirmPhase = !inConfirmPhase // Reset confirm phase
                        binding?.enterYourPassword?.text = getString(R.string.create_your_new_password)
                        clearInput()
                    }
                }
            }
        }
    }
    /**
     * Pattern counterpart of validatePassword, reading currentPattern. After the old pattern
     * matches, it flips whichever of keypad and pattern is currently visible instead of checking
     * the page.
     */
    private fun validatePattern(){
        if(currentPattern.length >0){

            if (!inNewPhase) {
                if (savedPattern == currentPattern) {
                    binding?.enterYourPassword?.text = this.getString(R.string.create_your_new_password)
                    inNewPhase = !inNewPhase
                    clearInput()
                    if(binding?.keyboardGroup?.visibility == View.VISIBLE){
                        binding?.keyboardGroup?.hide()
                        binding?.patternLock?.show()
                    }else{
                        binding?.keyboardGroup?.show()
                        binding?.patternLock?.hide()

                    }
                } else {
                    binding?.enterYourPassword?.text = this.getString(R.string.wrong_your_old_password)
                    clearInput()
                }
            } else {
                if (!inConfirmPhase) {
                    if (currentPattern.length >0){
                        binding?.enterYourPassword?.text = this.getString(R.string.re_draw_pattern)
                        newPattern = currentPattern
                        inConfirmPhase = !inConfirmPhase
                        clearInput()
                    }
                } else {
                    if (newPattern == currentPattern) {
                        binding?.enterYourPassword?.text = this.getString(R.string.create_your_new_password)
                        inConfirmPhase = !inConfirmPhase
                        clearInput()
                        // A done result also calls setPatternFlag(0), which the save path in
                        // onComplete does not.
                        val fragment = ResetRecoveryFragment { done ->
                            if(done) {
                                dbHandler?.setPattern(newPattern)
                                dbHandler?.setLockType(1)
                                dbHandler?.setPatternFlag(0)
                                finish()
                            } else {
                                finish()
                            }
                        }
                        fragment.isCancelable = false
                        fragment.show(supportFragmentManager, "Show")

                    } else {
                        showToast(getString(R.string.pattern_miss_match))
                        inConfirmPhase = !inConfirmPhase // Reset confirm phase
                        binding?.enterYourPassword?.text = getString(R.string.draw_pattern)
                        clearInput()
                    }
                }
            }

        }
    }

    /**
     * Empties the typed digits and dims all four dots; called after every accepted or rejected
     * step.
     */
    private fun clearInput() {
        enteredPassword.clear()
        binding?.enteredPasswordFirstDigit?.let { it.setPasswordBackground(false,this@ChangePasswordActivity) }
        binding?.enteredPasswordSecondDigit?.let { it.setPasswordBackground(false,this@ChangePasswordActivity) }
        binding?.enteredPasswordThirdDigit?.let { it.setPasswordBackground(false,this@ChangePasswordActivity) }
        binding?.enteredPasswordFourthDigit?.let { it.setPasswordBackground(false,this@ChangePasswordActivity) }

    }


    /**
     * Concatenates cell ids with no separator, so [2, 5, 8] becomes "258"; this string is what
     * gets compared and stored as the pattern.
     */
    private fun joinPattern(ids: ArrayList<Int>): String {
        var s = ""
        for (num in ids) {
            s += num
        }
        return s
    }

}
