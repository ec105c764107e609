/*
 * Provides the RecyclerView row and header holders for a list of apps that can be locked, both
 * driven by an AppListAdapter. A row shows an app's title, icon and lock switch, and its work runs
 * on adapter.scope. It resolves lock state from adapter.selectedPackages and loads the icon there,
 * applying each result on the main thread only while boundApp is still that app. Tapping a row or
 * a header checks the overlay and usage-stats permissions and reports the outcome through the
 * adapter's onAppClick or onHeaderClick callback.
 */
package info.androidhive.slidingmenu.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import engine.app.utils.DebugLogger
import info.androidhive.slidingmenu.service.canDrawOverlays
import info.androidhive.slidingmenu.service.getAppIcon
import info.androidhive.slidingmenu.service.hasUsageStatsPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pnd.app2.vault5.R
import pnd.app2.vault5.databinding.AppListItemBinding
import pnd.app2.vault5.databinding.AppListItemHeaderBinding
import temp.applock.smart.App

/**
 * Common base so the adapter can hold rows and headers as one holder type; each passes its
 * binding's root view to RecyclerView.ViewHolder.
 */
abstract class AppliesContainerViewHolder(item: ViewBinding) : RecyclerView.ViewHolder(item.root) {


    class AppListViewHolder(val listBinding: AppListItemBinding, private val adapter: AppListAdapter) :
        AppliesContainerViewHolder(listBinding), View.OnClickListener {

        /** The app this row shows now; a late lookup for an app it showed before is dropped. */
        private var boundApp: App? = null

        override fun onClick(v: View?) {
            toggleLockSwitch()
        }

        /**
         * The switch is flipped first, and the new value is then read as the requested state. If
         * filteredApps is null, the method returns with the switch left flipped.
         */
        fun toggleLockSwitch() {
            val cur = listBinding.appLockSwitchButton.isChecked
            listBinding.appLockSwitchButton.isChecked = !cur

            listBinding.appLockSwitchButton.isChecked.let { isSwitchOn ->
                val app = adapter.filteredApps?.get(bindingAdapterPosition) ?: return
                val hasAllPermission =
                    adapter.context != null && adapter.context!!.canDrawOverlays() && adapter.context.hasUsageStatsPermission()
                if (hasAllPermission) {
                    // The last argument tells the callback whether both permissions are present.
                    // Only in that case is the row's App updated and redrawn.
                    adapter.onAppClick?.invoke(app, absoluteAdapterPosition, isSwitchOn, true)
                    applyLockState(isSwitchOn)
                } else {
                    // Without permissions the switch falls back to off, but the callback still
                    // gets the requested state. For example, tapping an off switch sends (app,
                    // pos, true, false).
                    listBinding.appLockSwitchButton.isChecked = false
                    adapter.onAppClick?.invoke(app, absoluteAdapterPosition, isSwitchOn, false)
                }
            }
        }

        /**
         * Setting isUnlock marks the state as resolved, so the next bindApp skips the
         * selectedPackages lookup. notifyItemChanged then rebinds the row from isLocked.
         */
        fun applyLockState(locked: Boolean) {
            adapter.filteredApps?.get(bindingAdapterPosition)?.apply {
                isUnlock = true
                isLocked = locked
            }
            adapter.notifyItemChanged(bindingAdapterPosition)
        }

        fun bindApp(app: App?) {
            boundApp = app
            // Handle app lock status
            if (app != null) {
                // isUnlock works as a "lock state resolved" flag, so only an unresolved App is
                // looked up. A null selectedPackages counts as not locked.
                if (!app.isUnlock) {
                    adapter.scope.launch {
                        val isAppLocked =
                            adapter.selectedPackages?.contains(app.packageName)
                        app.isUnlock = true
                        app.isLocked = (isAppLocked ?: false)
                        withContext(Dispatchers.Main) {
                            // The switch is set on the main thread after the lookup, overriding
                            // the value bindApp set synchronously below, while the row still shows
                            // this app.
                            if (boundApp === app) listBinding.appLockSwitchButton.isChecked = (isAppLocked ?: false)
                        }
                    }
                }
            }

            // Icon loading
            adapter.scope.launch {
                // With a null context the icon is null, which clears the image.
                val appIcon =
                    adapter.context?.let { it.getAppIcon(app?.packageName) }
                withContext(Dispatchers.Main) {
                    // A recycled holder that shows another app by now keeps that app's icon.
                    if (boundApp === app) listBinding.appIcon.setImageDrawable(appIcon)
                }
            }

            // Update other UI components
            listBinding.appLockSwitchButton.isChecked = app?.isLocked ?: false
            listBinding.appTitle.text = app?.title ?: ""

            // The whole row is the click target; onClick forwards to toggleLockSwitch.
            listBinding.fullItemView.setOnClickListener(this)
        }
    }

    class HeaderViewHolder(val headerBinding: AppListItemHeaderBinding, val adapter: AppListAdapter) :
        AppliesContainerViewHolder(headerBinding), View.OnClickListener {

        override fun onClick(v: View?) {
            // The tag is the header appsType set in bindApp; a null or non-String tag throws
            // here.
            val appListName = v?.tag as String
            // Same permission check as a row tap, with the result passed on together with the
            // header's list name.
            if (adapter.context != null && adapter.context!!.canDrawOverlays() && adapter.context.hasUsageStatsPermission()) {
                adapter.onHeaderClick?.invoke(absoluteAdapterPosition,appListName,true)
            } else {
                adapter.onHeaderClick?.invoke(absoluteAdapterPosition,appListName,false)
            }
        }

        fun bindApp(app: App?) {
            // Builds text such as "Recommended : 12", where the ":" is at index 12, so ": 12" gets
            // the highlight.
            headerBinding.recommendedAppListHeader.text = highlightSeparator("${app?.appsType} : ${app?.appListSize}")
            DebugLogger.log("HeaderViewHolder","A13 updateUi ${app?.isAllAppSelected}")
            if (app != null) {
                // Shows the unlock-all label when the header's App reports all apps selected, and
                // the lock-all label otherwise.
                updateLockAllLabel(app.isAllAppSelected)
                // onClick reads this tag back as the list name.
                headerBinding.lockOrUnLockAllRecommendedPps.tag = app.appsType
                headerBinding.lockOrUnLockAllRecommendedPps.setOnClickListener(this)
            }
        }


        fun updateLockAllLabel(isLocked: Boolean) {
            headerBinding.lockOrUnLockAllRecommendedPps.text =
                if (isLocked) underlineText(adapter.context?.getString(R.string.un_lock_all) ?: "") else
                    underlineText(adapter.context?.getString(R.string.lock_all) ?: "")
        }

        /**
         * The underline covers the whole string; the empty fallback text gets a zero-length span.
         */
        fun underlineText(text: String): SpannableString {
            val content = SpannableString(text)
            content.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return content
        }
        fun highlightSeparator(text: String): SpannableString {
            val content = SpannableString(text)
            // The text built in bindApp always contains " : ", so the index found here is never -1
            // for that caller.
            val separatorIndex = text.indexOf(":")
            // Colors everything from the separator to the end of the text
            content.setSpan(ForegroundColorSpan(ContextCompat.getColor(adapter.context!!,R.color.colorPrimary)), separatorIndex, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return content
        }
    }

}
