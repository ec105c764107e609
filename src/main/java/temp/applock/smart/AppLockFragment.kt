/*
 * Shows the device's apps in recommended, installed and system sections and lets the user lock one
 * app or a whole section at once. onViewCreated creates the ReadWriteAppsList and the adapter
 * callbacks, then loadAppList flattens the sections into allApps, with a header row before each
 * section's apps, and hands a copy in filteredApps to the adapter. Clicks write lock state through
 * appsService and keep selectedPackages in step with it. The search box rebuilds filteredApps from
 * allApps in place. When the adapter reports a click with fromTouch false, a dialog sends the user
 * to the usage access and overlay settings.
 */
package temp.applock.smart

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.calldorado.Calldorado
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import engine.app.adshandler.AHandler
import engine.app.openads.AppOpenAdsHandler
import engine.app.utils.DebugLogger
import info.androidhive.slidingmenu.AppLockPremiumPage
import info.androidhive.slidingmenu.MainActivity
import info.androidhive.slidingmenu.adapter.AppListAdapter
import info.androidhive.slidingmenu.service.AppsList
import info.androidhive.slidingmenu.service.ReadWriteAppsList
import info.androidhive.slidingmenu.service.applyLockState
import info.androidhive.slidingmenu.service.canDrawOverlays
import info.androidhive.slidingmenu.service.canDrawOverlaysOrLegacy
import info.androidhive.slidingmenu.service.hasUsageStatsPermission
import info.androidhive.slidingmenu.service.hide
import info.androidhive.slidingmenu.service.show
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pnd.app2.vault5.R
import pnd.app2.vault5.databinding.FragmentAppLockBinding
import temp.app.galleryv2.AppLockManager

class AppLockFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; every use goes through ?., so a callback that
     * arrives without a binding changes no views.
     */
    private var binding: FragmentAppLockBinding? = null
    private var appsService: ReadWriteAppsList? = null
    private var adapter: AppListAdapter? = null
    /**
     * The three section lists are filled by loadAppList and stay null until the first successful
     * load, so header clicks before then return early.
     */
    private var recommendedApps: MutableList<App>? = null
    private var installedApps: MutableList<App>? = null
    private var systemApps: MutableList<App>? = null
    /**
     * Package names counted as selected: taken from getAppsLockedList on load, then edited locally
     * on each click; isAnySelected reads only this set.
     */
    private var selectedPackages: HashSet<String>? = null

    var searchView: SearchView? = null
        private set
    /**
     * allApps holds every header and app row; filteredApps is the very list object passed to the
     * adapter, so filterApps edits it in place and only notifies.
     */
    private var allApps: MutableList<App>? = null
    private var filteredApps: MutableList<App>? = null

    private var mainActivity: MainActivity? = null
    /**
     * The result is only logged; the permission dialog is not shown again on return.
     */
    private val usageAccessLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            DebugLogger.log("AppLockFragment", "A13 resultLauncherUsageAccess $it")
        }
    private val overlayPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The fragment may be detached when the result arrives, and requireContext would throw
            // without this check.
            if (context != null) {
                if (requireContext().canDrawOverlaysOrLegacy()) {
                    DebugLogger.log("AppLockFragment", "A13 onActivityResult 000")
                    // The Calldorado call runs on a plain new thread, and only once the overlay
                    // check has passed.
                    Thread {
                        context?.let { Calldorado.m(it) }
                    }.start()
                    DebugLogger.log("AppLockFragment", "A13 onActivityResult 111")
                }
            }
        }

    private fun initAllAppsRecyclerView() {
        // filteredApps must exist before loadAppList runs, or that method's clear and addAll on it
        // would do nothing and the adapter would get null.
        filteredApps = ArrayList()
        // An existing adapter is reused when the view is created again for the same fragment
        // instance.
        if (adapter == null) {
            adapter = AppListAdapter(context)
        }
        binding?.allAppRecyclerView?.adapter = adapter
        // For a touch, the order is: persist the lock, push the saved locked set to the lock
        // screen manager, refresh the header flags, then update selectedPackages. A null app gives
        // an empty package name.
        adapter?.onAppClick = { app: App?, position: Int?, newValue: Boolean, fromTouch: Boolean ->
            if (fromTouch) {
                val packageName = app?.packageName?: ""
                updateAppLock(packageName, newValue)
                updateListOnService()
                updateSelectAllButton()
                if (newValue) {
                    selectedPackages?.add(packageName)
                } else {
                    if (selectedPackages?.contains(packageName) == true) {
                        selectedPackages?.remove(packageName)
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showPermissionDialog()
                }
            }
        }

        // Toggles a whole section: if any of its apps is in selectedPackages, all of them are
        // unlocked, otherwise all are locked. With 1 of 5 recommended apps selected, the first tap
        // unlocks all 5 instead of locking the other 4.
        adapter?.onHeaderClick = { position: Int, headerType: String?, fromTouch: Boolean ->
            if (fromTouch) {
                when (headerType) {
                    // headerType is matched against the same localized strings that loadAppList
                    // wrote into each header's appsType.
                    getString(R.string.recommended) -> {
                        binding?.progressBar?.show()
                        lifecycleScope.launch {
                            val list = recommendedApps?:return@launch
                            // Each async is awaited at once, so the steps run one after another on
                            // the scope's main dispatcher rather than in parallel.
                            val isAnySelected = async { isAnySelected(list) }.await()
                            val appList = async { list.applyLockState(!isAnySelected) }.await()
                            // setAppsLocked stores the list that applyLockState returns for the
                            // target state.
                            appsService?.setAppsLocked(appList,!isAnySelected)
                            list.forEach {
                                if (!isAnySelected) {
                                    selectedPackages?.add(it.packageName)
                                } else {
                                    selectedPackages?.remove(it.packageName)
                                }
                            }
                            // position is the header's index in filteredApps; its flag is set
                            // straight to the new state instead of being recomputed by
                            // updateSelectAllButton.
                            filteredApps?.get(position)?.isAllAppSelected = !isAnySelected
                            withContext(Dispatchers.Main) {
                                adapter?.notifyDataSetChanged()
                                binding?.progressBar?.hide()
                            }
                        }

                    }

                    getString(R.string.installed_apps) -> {
                        binding?.progressBar?.show()
                        lifecycleScope.launch {
                            val list = installedApps?:return@launch
                            val isAnySelected = async { isAnySelected(list) }.await()
                            val appList = async { list.applyLockState(!isAnySelected) }.await()
                            appsService?.setAppsLocked(appList,!isAnySelected)
                            list.forEach {
                                if (!isAnySelected) {
                                    selectedPackages?.add(it.packageName)
                                } else {
                                    selectedPackages?.remove(it.packageName)
                                }
                            }
                            filteredApps?.get(position)?.isAllAppSelected = !isAnySelected
                            withContext(Dispatchers.Main) {
                                adapter?.notifyDataSetChanged()
                                binding?.progressBar?.hide()
                            }
                        }
                    }

                    getString(R.string.system_apps) -> {
                        binding?.progressBar?.show()
                        lifecycleScope.launch {
                            val list = systemApps?:return@launch
                            val isAnySelected = async { isAnySelected(list) }.await()
                            val appList = async { list.applyLockState(!isAnySelected) }.await()
                            appsService?.setAppsLocked(appList,!isAnySelected)
                            // Only this branch first merges the stored locked packages into
                            // selectedPackages before applying the toggle.
                            appsService?.readLockedApps()?.let {selectedPackages?.addAll(it)  }
                            list.forEach {
                                if (!isAnySelected) {
                                    selectedPackages?.add(it.packageName)
                                } else {
                                    selectedPackages?.remove(it.packageName)
                                }
                            }
                            filteredApps?.get(position)?.isAllAppSelected = !isAnySelected
                            withContext(Dispatchers.Main) {
                                adapter?.notifyDataSetChanged()
                                binding?.progressBar?.hide()
                            }
                        }

                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showPermissionDialog()
                }
            }
        }

    }

    /**
     * True if at least one package of the list is in selectedPackages; an empty list or a null set
     * gives false. The whole list is scanned with no early exit.
     */
    private fun isAnySelected(list: MutableList<App>): Boolean {
        var anySelected = false
        list.forEach {
            if (selectedPackages?.contains(it.packageName) == true) anySelected = true
        }
        return anySelected
    }

    /**
     * Reads each App's isLocked flag, not selectedPackages; an empty list gives true.
     */
    private fun areAllSelected(list: MutableList<App>): Boolean {
        var allSelected = true
        list.forEach {
            if (!it.isLocked) {
                allSelected = false
            }
        }
        return allSelected
    }

    /**
     * Builds the rows in a fixed order. With 2 recommended, 3 installed and 1 system app this
     * gives 9 rows: headers at 0, 3 and 7, apps in between.
     */
    private fun loadAppList() {
        appsService?.getAllAppsList { success: Boolean, appList: AppsList ->
            binding?.progressBar?.show()
            if (success) {
                // The existing list is cleared, so a repeated load does not duplicate rows.
                if (allApps == null) {
                    allApps = ArrayList()
                } else {
                    allApps?.clear()
                }
                recommendedApps = appList.getRecommendedList()?.toMutableList()
                installedApps = appList.getInstalledAppsList()?.toMutableList()
                systemApps = appList.getSystemAppsList()?.toMutableList()
                // Must be assigned before the headers below, whose isAllAppSelected comes from
                // isAnySelected, which reads this set.
                selectedPackages = appList.getAppsLockedList()
                allApps?.add(App().apply {
                    appsType = context?.getString(R.string.recommended)
                    // listType 1 marks a header row. Its title "Header" is also what filterApps
                    // matches, so a query such as "head" keeps all three headers.
                    listType = 1
                    appListSize = recommendedApps?.size ?: 0
                    title = "Header"
                    // At load, the header flag means at least one app is selected, while
                    // updateSelectAllButton later sets it only when every app is locked.
                    isAllAppSelected = recommendedApps?.let { isAnySelected(it) } ?: false
                })
                recommendedApps?.let { allApps?.addAll(it) }
                allApps?.add(App().apply {
                    appsType = context?.getString(R.string.installed_apps)
                    listType = 1
                    appListSize = installedApps?.size ?: 0
                    title = "Header"
                    isAllAppSelected = installedApps?.let { isAnySelected(it) } ?: false
                })
                installedApps?.let { allApps?.addAll(it) }
                allApps?.add(App().apply {
                    appsType = context?.getString(R.string.system_apps)
                    listType = 1
                    appListSize = systemApps?.size ?: 0
                    title = "Header"
                    isAllAppSelected = systemApps?.let { isAnySelected(it) } ?: false
                })
                systemApps?.let { allApps?.addAll(it) }

                filteredApps?.clear()
                // allApps was assigned above in this branch, so the assertion holds here.
                filteredApps?.addAll(allApps!!)
                // The adapter receives the filteredApps object itself along with the selected set.
                adapter?.updateData(filteredApps, selectedPackages)
                binding?.progressBar?.hide()
            } else {
                binding?.progressBar?.hide()
                // On failure the list stays as it was and the not-found view is shown.
                binding?.appListNotFound?.show()
            }
        }
    }

    /**
     * Case-insensitive substring match on title using Locale.ROOT, so results do not depend on the
     * device language. For example, "ma" keeps both "Maps" and "Gmail". Empty text restores every
     * row, and before any load allApps is null, so nothing is shown.
     */
    private fun filterApps(text: String) {
        filteredApps?.clear()
        if (text.length > 0) {
            for (item in allApps ?: ArrayList()) {
                if (item.title.lowercase(Locale.ROOT)
                        .contains(text.lowercase(Locale.ROOT))
                ) {
                    filteredApps?.add(item)
                }
            }
        } else {
            filteredApps?.addAll(allApps ?: ArrayList())
        }
        // If filteredApps were null, size would be null, which is not 0, so the not-found view
        // would be hidden.
        if (filteredApps?.size != 0) {
            binding?.appListNotFound?.hide()
        } else {
            binding?.appListNotFound?.show()
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * For each permission, the dialog shows a button while it is missing and a check icon once it
     * is granted.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun showPermissionDialog() {
        val context = this.context
        if (context != null) {
            val view = layoutInflater.inflate(R.layout.lollipop_permission, null)
            val dialogBuilder = MaterialAlertDialogBuilder(context)
            dialogBuilder.setView(view)
            dialogBuilder.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.lollipop_permission_bg
                )
            )
            val dialog = dialogBuilder.create()

            val userAccessPermit = view.findViewById<MaterialButton>(R.id.user_access_permit)
            val userAccessDone = view.findViewById<ImageView>(R.id.user_access_done)
            val overlayPermit = view.findViewById<MaterialButton>(R.id.overlay_permit)
            val overlayDone = view.findViewById<ImageView>(R.id.overlay_done)
            val drawOverlayPermission = context.canDrawOverlays()
            if (drawOverlayPermission == false) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    overlayPermit.visibility = View.VISIBLE
                    overlayDone.visibility = View.GONE
                }

            } else {
                overlayDone.visibility = View.VISIBLE
                overlayPermit.visibility = View.GONE

            }
            val hasUsageStatsPermission = context.hasUsageStatsPermission()
            if (!hasUsageStatsPermission) {
                userAccessDone.visibility = View.GONE
                userAccessPermit.visibility = View.VISIBLE
            } else {
                userAccessDone.visibility = View.VISIBLE
                userAccessPermit.visibility = View.GONE
            }

            userAccessPermit.setOnClickListener {
                // Set to false before leaving for a settings screen; both buttons do this.
                AppOpenAdsHandler.canShowAppOpenAd = false
                val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                usageAccessLauncher.launch(intent)
                // The dialog closes as settings open and is not rebuilt on return, so its icons
                // show the state from when it opened.
                dialog.dismiss()
            }

            overlayPermit.setOnClickListener {
                AppOpenAdsHandler.canShowAppOpenAd = false
                // The package: URI opens the overlay setting for this app's own package.
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${context.packageName}")
                )
                overlayPermissionLauncher.launch(intent)
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    /**
     * Writes a single package's state; the caller also updates selectedPackages and the lock
     * screen manager.
     */
    private fun updateAppLock(packageName: String, isLock: Boolean) {
        appsService?.setAppLocked(packageName, isLock)
    }

    private fun updateListOnService() {
        Log.d("TAG", "updateListOnService: 1234567")
        // Sends a copy of the stored locked set. If lockScreenManager or appsService is null,
        // nothing is sent.
        AppLockManager.getInstance().lockScreenManager?.setLockedPackages(appsService?.readLockedApps()?.let { ArrayList(it) })
    }

    /**
     * Runs on Dispatchers.Default. A header flag becomes true only when every app in its section
     * has isLocked set, and rows are matched by comparing appsType with the same localized
     * strings.
     */
    private fun updateSelectAllButton() {
        lifecycleScope.launch(Dispatchers.Default) {
            val isAllRecommendedAppSelected = recommendedApps?.let { areAllSelected(it) }
            val isAllInstalledAppSelected = installedApps?.let { areAllSelected(it) }
            val isAllSystemAppSelected = systemApps?.let { areAllSelected(it) }


            allApps?.forEach {
                if (it.appsType == getString(R.string.recommended)) {
                    it.isAllAppSelected = isAllRecommendedAppSelected!!
                } else if (it.appsType == getString(R.string.system_apps)) {
                    it.isAllAppSelected = isAllSystemAppSelected!!
                } else if (it.appsType == getString(R.string.installed_apps)) {
                    it.isAllAppSelected = isAllInstalledAppSelected!!
                }
            }
            // Adapter changes must be made on the main thread, so the refresh switches back to it.
            withContext(Dispatchers.Main) {
                adapter?.notifyDataSetChanged()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this the fragment gets no onCreateOptionsMenu call, and the search field never
        // appears.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.option_menu, menu)
        val item = menu.findItem(R.id.search)
        // Kept so code outside this class can read it; only this class can replace it.
        searchView = item.actionView as SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Filters on every keystroke; returning false leaves the SearchView's own handling in
            // place.
            override fun onQueryTextChange(newText: String): Boolean {
                filterApps(newText)
                return false
            }
        })
        super.onCreateOptionsMenu(menu, inflater)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no container; the passed inflater is
        // not used.
        binding = FragmentAppLockBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is dropped in onDestroy, not onDestroyView, so it lives for the whole
        // fragment instance.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.get_pro) {
            // Opens the premium page and still passes the item on to the superclass.
            startActivity(Intent(context, AppLockPremiumPage::class.java))
        }
        return super.onOptionsItemSelected(item);
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // appsService must exist before initAllAppsRecyclerView and loadAppList, since both use it
        // through ?. and would do nothing without it.
        appsService = ReadWriteAppsList(context)
        // This cast throws if the host activity is not a MainActivity.
        mainActivity = activity as MainActivity
        initAllAppsRecyclerView()
        loadAppList()
        // The banner view is added on each view creation into the binding's adsBanner container.
        binding?.adsBanner?.addView(AHandler.getInstance().getBannerView(activity))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
