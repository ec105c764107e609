/*
 * Shows the current lock type, 0 for PIN and 1 for pattern, as a checked radio. onViewCreated
 * first snapshots the stored type into savedLockType and calls loadLockSettings, then setupViews
 * checks the radio and attaches the listeners. Switching the radio opens ChangePasswordActivity
 * for the chosen type and closes the sheet. OK flags the lock type as selected, writes the
 * snapshot back and sets the lock type state to 1.
 */
package version_3.bottomsheet

import android.content.Intent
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
import engine.app.utils.DebugLogger

import pnd.app2.vault5.R

import version_3.activity.ChangePasswordActivity

class ChangeLockTypeFragment : BottomSheetDialogFragment() {

    var dbHandler: DataBaseHandler? = null
    var radioGroup: RadioGroup? = null
    var pinLockRadio: RadioButton? = null
    var patternLockRadio: RadioButton? = null
    var okButton: MaterialButton? = null
    var adsBannerLayout: LinearLayout? = null

    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Holds the type read in onViewCreated and is not changed afterwards, so OK writes back this
     * earlier value; a null skips that write.
     */
    var savedLockType: Int? = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_lock_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps a handler that already exists, so a recreated view reuses it.
        if (dbHandler == null) {
            dbHandler = DataBaseHandler(context)
        }
        // Read before loadLockSettings runs.
        savedLockType = dbHandler?.lockType
        dbHandler?.loadLockSettings()
        setupViews(view)
    }

    fun setupViews(view: View) {
        // Initialize views
        radioGroup = view.findViewById(R.id.radio_group)
        pinLockRadio = view.findViewById(R.id.pin_lock)
        patternLockRadio = view.findViewById(R.id.pattern_lock)
        okButton = view.findViewById(R.id.ok)
        adsBannerLayout = view.findViewById(R.id.ads_banner)

        // Load saved selection: 0 is PIN, 1 is pattern
        val lockType = dbHandler?.lockType
        // Checked before the listener is attached, so restoring the selection does not launch the
        // activity. Any other stored value leaves both radios unchecked.
        when (lockType) {
            0 -> pinLockRadio?.isChecked = true
            1 -> patternLockRadio?.isChecked = true
        }

        // Setup listeners
        radioGroup?.setOnCheckedChangeListener { _, checkedId -> onLockTypeChanged(checkedId) }
        okButton?.setOnClickListener { onOkClicked(it) }

        // Add ads banner
        adsBannerLayout?.addView(AHandler.getInstance().getNativeAds(activity))
    }

    private fun onLockTypeChanged(checkedId: Int) {
        val intent = Intent(context, ChangePasswordActivity::class.java)
        when (checkedId) {
            R.id.pin_lock -> {
                // Uses the same extras keys as DefaultPasswordFragment, but is_first_time is false
                // here. A RadioGroup reports only changes, so tapping the already-checked type
                // does nothing.
                intent.putExtra("page_come_from", "page_change_password")
                intent.putExtra("is_first_time", false)
                startActivity(intent)
                dismiss()
            }
            R.id.pattern_lock -> {
                intent.putExtra("page_come_from", "page_change_pattern")
                intent.putExtra("is_first_time", false)
                startActivity(intent)
                dismiss()
            }
        }
    }

    private fun onOkClicked(v: View) {
        dbHandler?.setLockTypeSelected(true)

        DebugLogger.log("ChangeLockTypeFragment", "A13 initView $savedLockType")
        savedLockType?.let { lockType ->
            dbHandler?.setLockType(
                lockType
            )
        }

        // Runs even when savedLockType is null.
        dbHandler?.setLockTypeState(1L)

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
