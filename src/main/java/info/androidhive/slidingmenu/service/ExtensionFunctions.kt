package info.androidhive.slidingmenu.service

import android.Manifest
import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pnd.app2.vault5.R
import temp.applock.smart.App
import version_3.breakalert.HiddenItem

/**
 * Package names matched elsewhere for special handling.
 */
internal val ignoredPackages = listOf("com.whatsapp", "com.instagram.android")


/**
 * The comparison is strict, so a builder exactly at the given length returns false.
 */
fun StringBuilder.isBuilderShorterThan(length: Int): Boolean {
    return this.length < length
}

/**
 * Applies the lock state to a list of apps.
 * @receiver List of apps to lock/unlock.
 * @param isLocked True if the apps should be locked, false if they should be unlocked.
 * @return A new list holding the updated apps.
 */
fun List<App>.applyLockState(isLocked: Boolean): List<App> {
    // The same App objects are changed in place. Only the returned list is new, so the receiver's
    // items change too.
    val updatedApps = ArrayList<App>()
    this.forEach{
        it.setLocked(isLocked)
        updatedApps.add(it)
    }
    return updatedApps
}

/**
 * Gets the application icon drawable for a given app.
 * @receiver The context used to access the package manager.
 * @param appPackageName The package name of the app whose icon is to be retrieved.
 * @return The drawable of the app icon.
 */
fun Context.getAppIcon(appPackageName: String?): Drawable {
    // A null name becomes an empty string, and the package manager throws NameNotFoundException
    // for it.
    return packageManager.getApplicationIcon(
        appPackageName ?: ""
    )
}

/**
 * Retrieves the label (display name) of an application installed on the device.
 *
 * This function uses the application's package name to retrieve the app's label. If no package manager is
 * available, it returns null.
 *
 * @receiver The context used for accessing package manager.
 * @param appPackageName The package name of the application for which to retrieve the label.
 * @return The label of the specified application, or null if no package manager is available.
 * @throws PackageManager.NameNotFoundException If the application is not installed.
 */
@Throws(PackageManager.NameNotFoundException::class)
fun Context.getAppLabel(appPackageName: String): String? {
    // The cast to String fails if the label is a non-String CharSequence.
    return packageManager?.getApplicationInfo(appPackageName, 0)?.let { ai ->
        packageManager?.getApplicationLabel(ai) as String
    }
}

/**
 * On failure this returns the exception text instead of a date, so callers can't tell an error
 * from a result by its type.
 */
fun formatDate(timestamp: Long): String? {
    return try {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. It formats
        // in the default time zone.
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        val netDate = Date(timestamp)
        sdf.format(netDate)
    } catch (e: Exception) {
        e.toString()
    }
}

fun Context.getHiddenCameraPath(): String {
    // If the external directory is unavailable, the null path becomes the text "null".
    return getExternalFilesDir("HiddenCamera")?.path.toString()
}

/**
 * The index must be between 0 and 11, otherwise ArrayIndexOutOfBoundsException is thrown.
 */
fun Context.getThemeDrawable(selectedThemeIndex: Int): Drawable? {
    // Index i picks ic_theme_(i+1), so theme 0 is ic_theme_1.
    val allTheme = intArrayOf(
        R.drawable.ic_theme_1,
        R.drawable.ic_theme_2,
        R.drawable.ic_theme_3,
        R.drawable.ic_theme_4,
        R.drawable.ic_theme_5,
        R.drawable.ic_theme_6,
        R.drawable.ic_theme_7,
        R.drawable.ic_theme_8,
        R.drawable.ic_theme_9,
        R.drawable.ic_theme_10,
        R.drawable.ic_theme_11,
        R.drawable.ic_theme_12,
    )
    return ContextCompat.getDrawable(this, allTheme.get(selectedThemeIndex))
}

fun formatTime(timestamp: Long): String? {
    return try {
        // A 12-hour clock with an English AM/PM marker, in the default time zone. hh pads, so nine
        // o'clock shows as 09.
        val sdf = SimpleDateFormat("hh:mm:ss a", Locale.ENGLISH)
        val netDate = Date(timestamp)
        sdf.format(netDate)
    } catch (e: Exception) {
        e.toString()
    }
}

/**
 * Does nothing on an empty builder.
 */
fun StringBuilder.deleteLastChar() {
    takeIf { it.isNotEmpty() }?.deleteCharAt(this.length - 1)
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Before M, permissions are granted at install, so this returns true.
 */
fun Context.hasCameraPermission() =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

@Throws(Exception::class)
fun throwIfMainThread() {
    // Compares against the main looper's thread.
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        // A plain Exception is thrown, so callers must catch Exception rather than a narrower
        // type.
        throw Exception("Background Thread Call Required to access this function")
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Returns true for an empty list as well as when every item has been viewed.
 */
fun ArrayList<HiddenItem>.areAllImagesViewed(): Boolean {
    if (isNotEmpty()) {
        for (item in this) {
            if (!item.isImageViewed()) return false
        }
    }
    return true
}

/**
 * Before M, no runtime overlay permission exists, so this always returns true.
 */
fun Context.canDrawOverlays(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Settings.canDrawOverlays(this)
    } else true
}

/**
 * Before M this is always true, the same as canDrawOverlays.
 */
fun Context.canDrawOverlaysOrLegacy(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Settings.canDrawOverlays(this)
    } else {
        true
    }
}

fun <T> Context.isServiceRunning(serviceClass: Class<T>): Boolean {
    // Since Android O, getRunningServices returns only the caller's own services. Matching is by
    // the full class name.
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    for (service in manager?.getRunningServices(Integer.MAX_VALUE) ?: listOf()) {
        if (serviceClass.name == service.service.className) {
            return true
        }
    }
    return false
}

/**
 * Only MODE_ALLOWED counts. MODE_DEFAULT is treated as not granted.
 */
fun Context.hasUsageStatsPermission(): Boolean {
    val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    // checkOpNoThrow returns a mode instead of throwing for an unknown op or package.
    val mode = appOps.checkOpNoThrow(
        AppOpsManager.OPSTR_GET_USAGE_STATS,
        Process.myUid(), packageName
    )
    return mode == AppOpsManager.MODE_ALLOWED
}


/**
 * Without a context the background is left unchanged.
 */
fun MaterialTextView.setPasswordBackground(isEntered: Boolean, context: Context?) {
    var background: Drawable? = this.background
    context?.let {
        background = if (isEntered) {
            ContextCompat.getDrawable(it, R.drawable.ic_enterd_passwor_backgrond_icon)
        } else {
            ContextCompat.getDrawable(it, R.drawable.ic_blank_password_background_icon)
        }
        this.background = background
    }
}

fun Context.showToast(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

}
