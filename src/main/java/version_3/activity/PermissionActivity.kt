/*
 * A permission screen that takes the user through overlay, usage access, camera and phone-state
 * permissions, then opens TransLaunchFullAdsActivity, passing on any click_type and click_value
 * extras it was started with. The grant button sets grantRequested and calls
 * requestNextPermission, which asks for only the first missing permission. Each prompt comes back
 * through onResume or onRequestPermissionsResult, and both call updateButtonStates, which
 * refreshes the labels and, while grantRequested is set, moves the chain on. Both the skip button
 * and the end of the chain mark the permission page as done in DataBaseHandler before leaving.
 * While overlay access is granted, Calldorado.m runs on a background thread.
 */
package version_3.activity

import android.Manifest
import android.annotation.TargetApi
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ads.DataBaseHandler
import com.calldorado.Calldorado
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import engine.AppMapperConstant
import engine.TransLaunchFullAdsActivity
import engine.app.openads.AppOpenAdsHandler
import engine.app.utils.DebugLogger
import info.androidhive.slidingmenu.service.canDrawOverlaysOrLegacy
import info.androidhive.slidingmenu.service.hide
import info.androidhive.slidingmenu.service.show
import pnd.app2.vault5.R
import version_3.BaseActivity
import version_3.breakalert.Preference

class PermissionActivity : BaseActivity(), View.OnClickListener {
    private var layoutOverlay: MaterialCardView? = null
    private var skipButton: MaterialButton? = null
    private var grantButton: TextView? = null
    private var cameraAllowButton: MaterialButton? = null
    private var phoneStateAllowButton: MaterialButton? = null
    private var usageAccessButton: MaterialButton? = null
    private var overlayAllowButton: MaterialButton? = null
    private var extraButton: MaterialButton? = null
    /**
     * Set by the grant button. From then on every updateButtonStates call, including the one in
     * each onResume, carries on the permission chain; on API 23 and above nothing clears it.
     */
    private var grantRequested: Boolean = false
    private var dataBaseHandler: DataBaseHandler? = null
    private var preference: Preference? = null
    private var clickType: String? = null
    private var clickValue: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)

        // Either extra is null when the screen was started without it.
        clickType = intent?.getStringExtra("click_type")
        clickValue = intent?.getStringExtra("click_value")

        if (dataBaseHandler == null) {
            dataBaseHandler = DataBaseHandler(this)
        }
        if (preference == null) {
            preference = Preference(this)
        }

        layoutOverlay = findViewById(R.id.layout_overlay)
        skipButton = findViewById(R.id.btn_skip)
        grantButton = findViewById(R.id.btn_grant)
        cameraAllowButton = findViewById(R.id.btn_camera_allow)
        phoneStateAllowButton = findViewById(R.id.btn_phone_state_allow)
        usageAccessButton = findViewById(R.id.btn_usage_access)
        overlayAllowButton = findViewById(R.id.btn_overlay_allow)

        grantButton?.setOnClickListener(this)
        skipButton?.setOnClickListener(this)
        cameraAllowButton?.setOnClickListener(this)
        phoneStateAllowButton?.setOnClickListener(this)
        extraButton?.setOnClickListener(this)
        overlayAllowButton?.setOnClickListener(this)
        usageAccessButton?.setOnClickListener(this)

        // Overlay access is a settings toggle only from API 23, so the overlay card is shown only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layoutOverlay?.show()
        }
    }

    /**
     * Both branches launch the same ad activity with the full-ads type extra and finish this
     * screen, so going back does not return here. The click extras go along only when both are
     * non-null; for example, click_type "x" with a null click_value drops both.
     */
    private fun openNextScreen() {

        if (clickType != null && clickValue != null) {
            startActivity(
                Intent(this, TransLaunchFullAdsActivity::class.java)
                    .putExtra(
                        AppMapperConstant.getInstance().fullAdsType,
                        AppMapperConstant.getInstance().launchFullAds
                    )
                    .putExtra("click_type", clickType)
                    .putExtra("click_value", clickValue)
            )
            finish()
        } else {
            startActivity(
                Intent(this, TransLaunchFullAdsActivity::class.java)
                    .putExtra(
                        AppMapperConstant.getInstance().fullAdsType,
                        AppMapperConstant.getInstance().launchFullAds
                    )
            )
            finish()
        }
    }

    /**
     * Skip marks the page done and leaves without asking anything. The single-permission buttons
     * ask only when their permission is missing and do not set grantRequested, so on their own
     * they never start the chain or leave the screen.
     */
    override fun onClick(view: View?) {
        if (view != null && view.id == R.id.btn_skip) {
            dataBaseHandler?.setPermissionPage(true)
            openNextScreen()
        } else if (view != null && view.id == R.id.btn_grant) {
            grantRequested = true
            requestNextPermission()
        } else if (view != null && view.id == R.id.btn_camera_allow) {
            if (!hasCameraPermission())
                requestCameraPermission()
        } else if (view != null && view.id == R.id.btn_phone_state_allow) {
            if (!hasPhoneStatePermission())
                requestPhoneStatePermission()
        } else if (view != null && view.id == R.id.btn_usage_access) {
            if (! hasUsageStatsPermission()) showUsageAccessPrompt()
        } else if (view != null && view.id == R.id.btn_overlay_allow) {
            if (!hasOverlayPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showOverLayPrompt()
            }
        }
    }

    /**
     * Stores checked as true and a break time of 2 in Preference. It runs whenever camera
     * permission is seen as granted, both here and in onRequestPermissionsResult.
     */
    private fun savePreferenceState() {
        preference?.setChecked(true)
        preference?.setBreakTime(2)
    }

    private fun requestCameraPermission() {
        // Once asked, the dialog comes first: after a plain denial the rationale flag is true and
        // its OK asks the system again; with the flag false the system no longer asks ("don't ask
        // again"), so its OK opens the settings screen.
        val rationale = ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CAMERA
            )
        // The rationale flag was read before the dialog opens, so OK acts on the state at the time
        // the button was pressed.
        if (wasAsked(Manifest.permission.CAMERA)) {
            showConfirmDialog(
                getString(R.string.camera_permission),
                getString(R.string.camera_subtext)
            ) { confirmed: Boolean, dialogInterface: DialogInterface ->
                if (confirmed && rationale) ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1001)
                else if (confirmed) openAppSettings()
                dialogInterface.dismiss()
            }
        } else {
            // Request code 1001 routes the answer to the camera branch of
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.CAMERA
                ),
                1001
            )
        }
    }

    private fun requestPhoneStatePermission() {
        // The same order as for the camera.
        val rationale = ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.READ_PHONE_STATE
            )
        if (wasAsked(Manifest.permission.READ_PHONE_STATE)) {
            showConfirmDialog(
                "Call Log Permission",
                getText(R.string.dont_ask_permission_header).toString()
            ) { confirmed: Boolean, dialogInterface: DialogInterface ->
                if (confirmed && rationale) ActivityCompat.requestPermissions(this, arrayOf(
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE), 1002)
                else if (confirmed) openAppSettings()
                dialogInterface.dismiss()
            }
        } else {
            // CALL_PHONE is asked for together with READ_PHONE_STATE under code 1002, but
            // onRequestPermissionsResult reads only the first result, READ_PHONE_STATE.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                ),
                1002
            )
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun showOverLayPrompt() {
        showConfirmDialog(
            getString(R.string.overlay_permission),
            getString(R.string.callrado_dailog_message)
        ) { confirmed: Boolean, dialogInterface: DialogInterface ->
            if (confirmed) {
                // Cleared before the app goes to system settings, so the app open ads handler
                // finds it false when the user comes back.
                AppOpenAdsHandler.canShowAppOpenAd = false

                // The package: URI opens the overlay page for this app rather than the list of all
                // apps.
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${applicationContext.packageName}")
                )
                // Launched through permissionLauncher, whose callback starts Calldorado.m once
                // overlays are allowed.
                permissionLauncher.launch(intent)
            }
            dialogInterface.dismiss()
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun showUsageAccessPrompt() {
        showConfirmDialog(
            getString(R.string.usage_access),
            getString(R.string.uses_access_description)
        ) { confirmed: Boolean, dialogInterface: DialogInterface ->
            if (confirmed) {
                AppOpenAdsHandler.canShowAppOpenAd = false
                // Started with plain startActivity, so there is no result callback; the new state
                // is picked up by updateButtonStates in onResume.
                startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            }
            dialogInterface.dismiss()
        }
    }

    // Asks for the first missing permission in turn; moves on once all are granted.
    private fun requestNextPermission() {
        // Below API 23 these permissions are granted at install, so the page is marked done and
        // the screen left at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each pass starts at most one prompt. For example, with overlay and usage access
            // granted but camera missing, only the camera request runs; once it is granted,
            // updateButtonStates calls back in and phone state comes next.
            if (! hasOverlayPermission()) {
                showOverLayPrompt()
            } else if (!hasUsageStatsPermission()) {
                showUsageAccessPrompt()
            } else if (!hasCameraPermission()) {
                requestCameraPermission()
            } else if (!hasPhoneStatePermission()) {
                requestPhoneStatePermission()
            } else {
                dataBaseHandler?.setPermissionPage(true)
                openNextScreen()
            }
        } else {
            dataBaseHandler?.setPermissionPage(true)
            openNextScreen()
        }
    }

    /**
     * Each granted permission turns its button into an allowed label on the dark primary
     * background, and camera also saves the preference state. When all four are granted, the grant
     * button reads proceed and skip is hidden.
     */
    private fun updateButtonStates() {

        if (hasCameraPermission()) {
            cameraAllowButton?.text = resources.getString(R.string.allowed)
            cameraAllowButton?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            cameraAllowButton?.setTextColor(ContextCompat.getColor(this, R.color.deep_white))
            savePreferenceState()
        }

        // Labels use hasPhoneStatePermissionAlt, while the request chain uses hasPhoneStatePermission;
        // both check READ_PHONE_STATE only.
        if (hasPhoneStatePermissionAlt()) {
            phoneStateAllowButton?.text = resources.getString(R.string.allowed)
            phoneStateAllowButton?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            phoneStateAllowButton?.setTextColor(ContextCompat.getColor(this, R.color.deep_white))
        }

        if (hasUsageStatsPermission()) {
            usageAccessButton?.text = resources.getString(R.string.allowed)
            usageAccessButton?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            usageAccessButton?.setTextColor(ContextCompat.getColor(this, R.color.deep_white))
        }

        if (hasOverlayPermission()) {
            overlayAllowButton?.text = resources.getString(R.string.allowed)
            overlayAllowButton?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
            overlayAllowButton?.setTextColor(ContextCompat.getColor(this, R.color.deep_white))
        }

        if (hasCameraPermission() && hasPhoneStatePermissionAlt() && hasUsageStatsPermission() && hasOverlayPermission()) {
            grantButton?.text = getString(R.string.proceed)
            skipButton?.hide()
        }

        // Carries the chain on; with all four granted this reaches openNextScreen and finishes the
        // screen.
        if (grantRequested) requestNextPermission()
    }

    /**
     * Returning from the overlay, usage access or app settings screens comes back through
     * onResume. Labels are refreshed here and the chain moves on before super.onResume. After the
     * overlay screen, Calldorado.m can start both here and in permissionLauncher's callback.
     */
    override fun onResume() {
        if (hasOverlayPermission()) {
            Thread { Calldorado.m(this) }.start()
        }
        updateButtonStates()
        super.onResume()
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the activity is started. The result code is ignored: canDrawOverlaysOrLegacy is
     * checked instead, since the overlay settings screen returns no result.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (canDrawOverlaysOrLegacy()) {
                DebugLogger.log("AppLockFragment", "A13 onActivityResult 000")
                Thread {
                    Calldorado.m(this)
                }.start()
                DebugLogger.log("AppLockFragment", "A13 onActivityResult 111")
            }
        }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty permissions array, which the system can deliver when a request is interrupted,
        // skips both branches. Otherwise only grantResults[0] decides the outcome.
        if (permissions.isNotEmpty()) when (requestCode) {
            1001 -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraAllowButton?.text = resources.getString(R.string.allowed)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // updateButtonStates sees the grant too, refreshes the whole screen and,
                        // if grantRequested is set, asks for the next permission.
                        savePreferenceState()
                        updateButtonStates()
                    }
                }
            }

            1002 -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    phoneStateAllowButton?.text = resources.getString(R.string.allowed)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        updateButtonStates()
                    } else {
                        if (grantRequested) {
                            grantRequested = false
                        }
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
