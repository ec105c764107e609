/*
 * Gives activities a shared base: onCreate creates GCMPreferences once and applies its stored
 * language position through AppUtilsLang, and the remaining methods are independent helpers for
 * subclasses. They cover a reused confirm dialog that reports OK or cancel to a callback, a jump
 * to this app's system details settings, checks for phone state, camera, overlay and usage stats
 * access, and whether Slave mode applies.
 */
package version_3

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.Slave

import pnd.app2.vault5.R

import version_3.adapter.AppUtilsLang

open class BaseActivity : AppCompatActivity() {

    var gcmPreferences: GCMPreferences? = null

    /**
     * Created on the first showConfirmDialog and then reused, so each call sets background, title,
     * message and buttons again.
     */
    private var dialogBuilder: MaterialAlertDialogBuilder? = null


    /**
     * callback gets true for OK and false for cancel, with the dialog; if callback is null both
     * buttons only close the dialog.
     */
    fun showConfirmDialog(title: String?, message: String?, callback: ((Boolean, DialogInterface) -> Unit)?) {
        if (dialogBuilder == null) dialogBuilder = MaterialAlertDialogBuilder(this)

        dialogBuilder?.setBackground(ContextCompat.getDrawable(this, R.drawable.lollipop_permission_bg))
        dialogBuilder?.setTitle(title)?.setMessage(message)?.setPositiveButton(
            R.string.ok
        ) { dialogInterface, i ->
            if (callback != null) {
                callback.invoke(true, dialogInterface)
            }
        }?.setNegativeButton(
            R.string.pindi_cancel
        ) { dialogInterface, i ->
            if (callback != null) {
                callback.invoke(false, dialogInterface)
            }
        }?.create()?.show()
    }

    fun openAppSettings() {
        // The flag is set false here and this class never sets it back.
        AppOpenAdsHandler.canShowAppOpenAd = false
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package URI with this app's name makes the details screen open on this app.
        val uri: Uri = Uri.fromParts("package", this.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {



        super.onCreate(savedInstanceState)

        // Kept if it was already set; otherwise created here.
        if (gcmPreferences == null) gcmPreferences = GCMPreferences(this)

        AppUtilsLang.updateLocale(this, gcmPreferences?.getLanguagePosition())


    }


    fun getBannerHeader(): View {
        return AHandler.getInstance().getBannerHeader(this)
    }


    fun hasPhoneStatePermissionAlt(): Boolean {
        // Below API 23 permissions are granted at install, so this is always true there.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true else checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Same result as hasPhoneStatePermissionAlt; the || short-circuit skips checkSelfPermission
     * below API 23.
     */
    fun hasPhoneStatePermission(): Boolean{
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
    }

    /** Whether the permission was asked for before, on any screen; from now on it counts as asked. */
    fun wasAsked(permission: String): Boolean {
        val asked = getSharedPreferences("asked_permissions", MODE_PRIVATE)
        // also hands back the value read before the write, so the first call for a permission
        // returns false and every later call true.
        return asked.getBoolean(permission, false).also { asked.edit().putBoolean(permission, true).apply() }
    }

    fun hasCameraPermission(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    fun hasOverlayPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Overlay access is a special setting rather than a runtime grant, so it is read with
            // canDrawOverlays.
            Settings.canDrawOverlays(this)
        } else true
    }

    fun isSlaveEnabled(): Boolean {



        // A purchase turns this off whatever the remote flag says.
        if (Slave.hasBillingPurchase(this)) {
            return false
        }

        // Only the exact string "1" counts; any other value gives false.
        return Slave.IS_SLAVE_ENABLED == "1"
    }

    fun hasUsageStatsPermission(): Boolean {
        val systemService = getSystemService(Context.APP_OPS_SERVICE)
        if (systemService != null) {
            val mode = (systemService as AppOpsManager).checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), getPackageName()
            )
            // MODE_DEFAULT and every other mode count as not granted.
            return mode == AppOpsManager.MODE_ALLOWED
        } else {
            throw NullPointerException("null cannot be cast to non-null type android.app.AppOpsManager")
        }
    }

}
