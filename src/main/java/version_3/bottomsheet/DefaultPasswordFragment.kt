/*
 * Offers two ways past the default password, and both buttons first add this app's own package to
 * the locked list and push that list to the lock screen manager. Continue shows a non-cancelable
 * ResetRecoveryFragment as a child and closes this sheet when it reports back. Change password
 * logs an analytics event and opens ChangePasswordActivity as a first-time flow. Every close
 * through dismiss() clears the show-default-password flag first.
 */
package version_3.bottomsheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import app.ads.DataBaseHandler

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

import engine.app.adshandler.AHandler
import engine.app.analytics.logEvent

import info.androidhive.slidingmenu.service.ReadWriteAppsList

import pnd.app2.vault5.R

import temp.app.galleryv2.AppLockManager

import version_3.activity.ChangePasswordActivity

class DefaultPasswordFragment : BottomSheetDialogFragment() {

    var dbHandler: DataBaseHandler? = null
    var adsBannerLayout: LinearLayout? = null

    var viewCache: MutableMap<Int, View> = mutableMapOf()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_default_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuses an existing handler, so once the view exists the dismiss override has one to
        // write the flag through.
        if (dbHandler == null) {
            dbHandler = DataBaseHandler(context)
        }
        setupViews(view)
    }

    private fun setupViews(view: View) {
        // Initialize ads banner layout
        adsBannerLayout = view.findViewById(R.id.ads_banner)

        // Setup listeners
        view.findViewById<MaterialButton>(R.id.continue_default)
            .setOnClickListener { onContinueDefaultClicked(it) }

        view.findViewById<MaterialButton>(R.id.change_password)
            .setOnClickListener { onChangePasswordClicked(it) }

        // Add ads banner
        adsBannerLayout?.addView(AHandler.getInstance().getNativeAds(activity))
    }

    private fun onContinueDefaultClicked(v: View) {
        resetAppLockState()
        // Shown through childFragmentManager, so it belongs to this sheet. Whatever boolean it
        // reports, this sheet dismisses, which also clears the flag.
        val resetRecoveryFragment = ResetRecoveryFragment {
            if (it) {
                dismiss()
            } else {
                dismiss()
            }
        }
        // Not cancelable, so back presses and outside taps cannot close the recovery sheet.
        resetRecoveryFragment.isCancelable = false
        resetRecoveryFragment.show(childFragmentManager, "")
    }

    private fun onChangePasswordClicked(v: View) {
        resetAppLockState()
        // The event is logged only while a context is attached.
        context?.let { it.logEvent("FIREBASE_CHANGE_DEFAULT_PASSWORD") }

        val intent = Intent(context, ChangePasswordActivity::class.java)
        intent.putExtra("page_come_from", "page_default_password")
        intent.putExtra("is_first_time", true)
        startActivity(intent)
        dismiss()
    }

    /**
     * Both button flows close through this method, so the flag is written before the sheet is
     * removed.
     */
    override fun dismiss() {
        dbHandler?.setShowDefaultPassword(false)
        super.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }


    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    fun resetAppLockState() {
        // Mark this app as locked and hand the updated list to the lock screen manager
        val readWriteAppsList = ReadWriteAppsList(context)
        // Without a context the method returns before anything is locked or sent, after the list
        // helper has already been created.
        val packageName = context?.packageName ?: return
        readWriteAppsList.setAppLocked(packageName, true)

        // The locked list is copied into a new ArrayList; a null result is passed on as null.
        AppLockManager.getInstance().getLockScreenManager()
            ?.setLockedPackages(readWriteAppsList.readLockedApps()?.let { ArrayList(it) })
    }
}
