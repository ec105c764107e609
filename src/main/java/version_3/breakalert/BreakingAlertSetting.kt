/*
 * Settings screen for the break-in alert, with a switch that needs camera permission and a seek
 * bar that picks breakTime 1 to 3, both stored through Preference. onCreate loads the stored
 * values first and attaches the listeners afterwards. setToggleState writes the switch and the
 * stored flag together so they stay equal. Turning the switch on without camera permission forces
 * it back off and asks for permission; onRequestPermissionsResult with code 1001 then sets it to
 * whether the grant succeeded. A banner ad is added to the layout on create.
 */
package version_3.breakalert

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import com.google.android.material.appbar.MaterialToolbar
import engine.app.adshandler.AHandler
import pnd.app2.vault5.R
import version_3.BaseActivity

class BreakingAlertSetting : BaseActivity() {
    private var toggleButton: SwitchCompat? = null
    private var preference: Preference? = null
    private var toolbar: MaterialToolbar? = null
    private var seekBar: SeekBar? = null
    private var progress: Int = 0
    fun requestCameraPermission() {
        // Once asked, the dialog comes first: after a plain denial the rationale flag is true and
        // its OK asks the system again; with the flag false the system no longer asks ("don't ask
        // again"), so its OK sends the user to app settings.
        val rationale = ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CAMERA
            )
        if (wasAsked(Manifest.permission.CAMERA)) {
            showConfirmDialog(
                getString(R.string.camera_permission),
                getString(R.string.camera_subtext)
            ) { positive, dialogInterface ->
                if (positive && rationale) {
                    // Request code 1001 is the one onRequestPermissionsResult handles.
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1001)
                } else if (positive) {
                    openAppSettings()
                }
                dialogInterface.dismiss()
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                1001
            )
        }
    }

    /**
     * Setting the switch here calls its change listener whenever the value actually changes, so a
     * call from outside the listener re-runs the permission check.
     */
    fun setToggleState(isChecked: Boolean) {
        if (toggleButton == null && preference == null) {
            return
        }
        toggleButton?.isChecked = isChecked
        preference?.isChecked = isChecked
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.breakingalert_setting)
        if (preference == null) {
            preference = Preference(this)
        }

        toolbar = findViewById(R.id.setting_page_toolbar)
        setSupportActionBar(toolbar)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        val adsBanner = findViewById<LinearLayout>(R.id.adsbanner)
        adsBanner.addView(AHandler.getInstance().getBannerView(this))
        // Seek bar positions start at 0 while breakTime starts at 1, so a stored 3 gives progress
        // 2, and no Preference gives 0.
        progress = preference?.breakTime?.minus(1) ?: 0

        toggleButton = findViewById(R.id.toggleButton)
        seekBar = findViewById(R.id.seekbar)
        seekBar?.progress = progress
        // The listener is attached only after the start position is set, so loading the screen
        // does not reset breakinCount.
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Maps positions 0, 1 and 2 to breakTime 1, 2 and 3; any other position keeps
                // breakTime but still resets the count below.
                when (progress) {
                    0 -> {
                        preference?.breakTime = 1
                    }

                    1 -> {
                        preference?.breakTime = 2
                    }

                    2 -> {
                        preference?.breakTime = 3
                    }
                }
                // Reset count
                preference?.breakinCount = 0
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // initial state: the stored choice, and off without camera permission
        if (hasCameraPermission()) {
            // The switch listener is not attached yet, so this sets the initial state without
            // asking for permission.
            setToggleState(preference?.isChecked == true)
        } else {
            setToggleState(false)
        }

        // toggle button setup
        toggleButton?.setOnCheckedChangeListener { _, isChecked ->
            if (hasCameraPermission()) {
                setToggleState(isChecked)
            } else {
                setToggleState(false)
                requestCameraPermission()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's own navigation click goes through onBackPressed instead.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1001 -> {
                // An empty result, as when the request is cancelled, counts as denied.
                val isGranted =
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                setToggleState(isChecked = isGranted)
            }
        }
    }
}
