/*
 * Lets the user pick an exit lock delay, stored through DataBaseHandler as an index from 0 to 6.
 * setupViews restores the stored index into selectedDelay and checks the matching radio, and each
 * later radio change updates selectedDelay. Confirm hands the index to the callback, persists it,
 * asks the lock screen manager to refresh, then dismisses. The ad view is appended into the banner
 * container when the view is set up.
 */
package version_3.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import app.ads.DataBaseHandler

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

import engine.app.adshandler.AHandler

import pnd.app2.vault5.R

import temp.app.galleryv2.AppLockManager

/**
 * The callback receives the chosen option index, from 0 to 6, only when confirm is pressed; it is
 * not called on cancel. A sheet the system rebuilds (after a rotation) has no callback and only
 * stores the choice.
 */
class BriefExitTimeFragment(val callback: (Int) -> Unit = {}) : BottomSheetDialogFragment() {

    var dbHandler: DataBaseHandler? = null
    var radioGroup: RadioGroup? = null
    var alwaysLockRadio: RadioButton? = null
    var lock15SecsRadio: RadioButton? = null
    var lock30SecsRadio: RadioButton? = null
    var lock1MinRadio: RadioButton? = null
    var lock5MinRadio: RadioButton? = null
    var lock30MinRadio: RadioButton? = null
    var unlockWithFingerprintRadio: RadioButton? = null
    var adsBannerLayout: LinearLayout? = null
    var confirmButton: MaterialButton? = null
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    // Index of the chosen radio rather than a duration: 0 is always lock, 1 to 5 are the 15 s, 30
    // s, 1 min, 5 min and 30 min radios, and 6 is the fingerprint radio.
    var selectedDelay = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_brief_exit_time, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    private fun setupViews(view: View) {
        // Initialize database handler
        dbHandler = DataBaseHandler(context)

        // Initialize views
        radioGroup = view.findViewById(R.id.radioGroup)
        alwaysLockRadio = view.findViewById(R.id.always_lock)
        lock15SecsRadio = view.findViewById(R.id.lock_15_secs)
        lock30SecsRadio = view.findViewById(R.id.lock_30_secs)
        lock1MinRadio = view.findViewById(R.id.lock_1_min)
        lock5MinRadio = view.findViewById(R.id.lock_5_min)
        lock30MinRadio = view.findViewById(R.id.lock_30_min)
        unlockWithFingerprintRadio = view.findViewById(R.id.unlock_with_fingerprint)
        adsBannerLayout = view.findViewById(R.id.ads_banner)
        confirmButton = view.findViewById(R.id.confirm)

        // Load saved selection
        val savedLockDelay = dbHandler?.exitTime ?: 0
        selectedDelay = savedLockDelay
        // The radio is checked before the change listener is attached, so restoring it does not
        // call onLockOptionChanged. A stored value outside 0..6 checks no radio, but it stays in
        // selectedDelay and is saved back unchanged on confirm.
        when (savedLockDelay) {
            0 -> alwaysLockRadio?.isChecked = true
            1 -> lock15SecsRadio?.isChecked = true
            2 -> lock30SecsRadio?.isChecked = true
            3 -> lock1MinRadio?.isChecked = true
            4 -> lock5MinRadio?.isChecked = true
            5 -> lock30MinRadio?.isChecked = true
            6 -> unlockWithFingerprintRadio?.isChecked = true
        }

        // Setup listeners
        radioGroup?.setOnCheckedChangeListener { _, checkedId -> onLockOptionChanged(checkedId) }
        confirmButton?.setOnClickListener { onConfirmClicked(it) }

        // Add ads banner
        adsBannerLayout?.addView(AHandler.getInstance().getNativeAds(activity))
    }

    private fun onLockOptionChanged(checkedId: Int) {
        // Example: a saved 3 checks lock_1_min; tapping lock_30_secs sets 2, and confirm then
        // passes 2 to the callback and stores 2. An unknown id keeps the previous value.
        selectedDelay = when (checkedId) {
            R.id.always_lock -> 0
            R.id.lock_15_secs -> 1
            R.id.lock_30_secs -> 2
            R.id.lock_1_min -> 3
            R.id.lock_5_min -> 4
            R.id.lock_30_min -> 5
            R.id.unlock_with_fingerprint -> 6
            else -> selectedDelay
        }
    }

    // The callback runs before setExitTime, so code in it that reads the stored exit time still
    // sees the old index.
    private fun onConfirmClicked(v: View) {
        // Return selected lock delay to the callback
        callback(selectedDelay)

        // Save preference
        dbHandler?.setExitTime(selectedDelay)

        // Called after the save; when getLockScreenManager returns null, no refresh happens.
        AppLockManager.getInstance().getLockScreenManager()?.refreshSettings()

        // Dismiss the sheet
        dismiss()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
