/*
 * Builds a view that shows an app's icon and label and lets the user choose whether to lock it.
 * The owner sets callBack and calls setAppIconAndTitle, which stores the package the choice is
 * reported with: Lock reports true, while Cancel and Back report false. Button clicks are dropped
 * until both callBack and a package are set.
 */
package version_3

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import info.androidhive.slidingmenu.service.getAppLabel

import pnd.app2.vault5.R
import pnd.app2.vault5.databinding.NewAppInstalledWindowBinding

class NewAppInstalledWindow(context: Context) : RelativeLayout(context) {
    private val binding: NewAppInstalledWindowBinding
    var callBack: ((isLock: Boolean, appPackageName: String) -> Unit)? = null
    /**
     * Stored by setAppIconAndTitle before the lookup, so it is set even when the package is not
     * found.
     */
    private var appPackageName: String? = null


    init {
        // attachToRoot true adds the inflated layout as this view's child.
        binding = DataBindingUtil.inflate<NewAppInstalledWindowBinding>(
            LayoutInflater.from(context), R.layout.new_app_installed_window,
            this, true
        )

        binding.cancel.setOnClickListener(::onCancelClick)
        binding.lock.setOnClickListener(::onLockClick)
    }

    private fun onCancelClick(view: View) {
        val callBack = this.callBack
        if (callBack != null) {
            // Without a package the click is dropped instead of reported.
            val appPackageName = appPackageName ?: return
            callBack(false, appPackageName)
        }

    }

    private fun onLockClick(view: View) {
        val callBack = this.callBack
        if (callBack != null) {
            val appPackageName = appPackageName ?: return
            callBack(true, appPackageName)
        }
    }


    /**
     * Back reports a cancel once, on its key-up, with "" if no package is set. Every key event
     * returns true without reaching super, so child views never receive keys.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            val callBack = this.callBack
            if (callBack != null) {
                callBack(false, appPackageName ?: "")
            }
        }
        return true
    }


    fun setAppIconAndTitle(packageName: String?) {
        try {
            appPackageName = packageName
            val pkgManager = context.packageManager
            if (packageName != null) {
                // getApplicationIcon throws NameNotFoundException for an unknown package; the
                // catch then shows the default app icon and the name stays as it was.
                val icon: Drawable = pkgManager.getApplicationIcon(packageName)
                val label = context.getAppLabel(packageName)
                binding.appIcon.setImageDrawable(icon)
                binding.appName.setText(label)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            binding.appIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.app_icon))
            e.printStackTrace()
        }
    }
}
