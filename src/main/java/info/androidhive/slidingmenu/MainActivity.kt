package info.androidhive.slidingmenu

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.ads.DataBaseHandler

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.navigation.NavigationView

import engine.app.adshandler.AHandler
import engine.app.adshandler.PromptHandler
import engine.app.inapp.InAppUpdateManager
import engine.app.listener.InAppUpdateListener
import engine.app.listener.OnRewardedEarnedItem
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils
import engine.app.utils.DebugLogger

import info.androidhive.slidingmenu.service.fragmentTypeKey
import info.androidhive.slidingmenu.service.intruderValue
import info.androidhive.slidingmenu.service.settingValue
import info.androidhive.slidingmenu.service.areAllImagesViewed
import info.androidhive.slidingmenu.service.hide
import info.androidhive.slidingmenu.service.show
import info.androidhive.slidingmenu.service.isServiceRunning

import java.util.ArrayList

import pnd.app2.vault5.R

import temp.app.galleryv2.LockService
import temp.applock.smart.AppLockFragment

import version_3.BaseActivity
import version_3.activity.ThemeActivity
import version_3.bottomsheet.DefaultPasswordFragment
import version_3.breakalert.HiddenItem
import version_3.breakalert.MyDataBase

class MainActivity : BaseActivity(), InAppUpdateListener, View.OnClickListener {
    private var drawerLayout: DrawerLayout? = null
    private var navigationView: NavigationView? = null
    private var settingPageCard: MaterialCardView? = null
    private var changeThemeCard: MaterialCardView? = null
    private var intruderCard: MaterialCardView? = null
    private var intruderPremiumIcon: LottieAnimationView? = null
    private var themePremiumIcon: LottieAnimationView? = null
    private var newPictureIndication: ImageView? = null
    private var dataBaseHandler: DataBaseHandler? = null
    private var toolbar: MaterialToolbar? = null

    private var inAppUpdateManager: InAppUpdateManager? = null
    private var appLockFragment: AppLockFragment? = null

    private var myDataBase: MyDataBase? = null
    private var backButton: AppCompatImageView? = null
    private var removeAdsCard: CardView? = null
    private var checkForUpdateText: AppCompatTextView? = null
    private var rateUsText: AppCompatTextView? = null
    private var shareAppsText: AppCompatTextView? = null
    private var moreAppsText: AppCompatTextView? = null
    private var feedbackText: AppCompatTextView? = null
    private var aboutUsText: AppCompatTextView? = null

    private val imageCaptureReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getBooleanExtra("image_capture", false)
            if (message) {
                val dataBase = myDataBase
                if (dataBase != null) {
                    val pictures: ArrayList<HiddenItem>? = dataBase.getAllImages()
                    if (pictures != null) {
                        DebugLogger.log("MainActivity","A13 onReceive")
                        // Only a broadcast flagged "image_capture" triggers a reload; the
                        // indicator stays hidden while every stored image is already marked
                        // viewed, and any unviewed image shows it. A null database or null image
                        // list leaves the indicator untouched.
                        if (pictures.areAllImagesViewed()){
                            newPictureIndication?.hide()
                        }else{
                            newPictureIndication?.show()
                        }
                    }
                }
            }
            Log.d("receiver", "Got message: $message")
        }
    }

    /**
     * Receives "Exit_Mapper_For_App" broadcasts and forwards them to handleMapperCall, so a
     * deeplink can be acted on while this activity is already open.
     */
    private val clickReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val clickType = intent.getStringExtra("click_type")
            val clickValue = intent.getStringExtra("click_value")
            Log.d("EXitPageWithType", "Checking ExitPage On Receive.." + clickType + "  " + clickValue)

            // Both extras must be present; a broadcast missing either one is logged and otherwise
            // ignored.
            if (clickType != null && clickValue != null) {
                handleMapperCall(clickType, clickValue)
            }
        }
    }
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Permission granted
        } else {
            // Permission not granted
        }
    }
    private fun showInterstitialAd() {
        if (Slave.FULL_ADS_FLAG.equals("1")) AHandler.getInstance().showFullAds(this, true) else
            AHandler.getInstance().showFullAds(this, false)
    }
    /**
     * Only "deeplink" click types are routed here. Each value opens a separate screen on top of
     * this one, "home_page" deliberately does nothing because this activity is the home page, and
     * other values go to the ad handler, which performs its "gcm_*" actions and ignores the rest.
     */
    private fun handleDeeplinkIntent() {
        if (intent != null) {
            // app.ads.Utils.handleDeeplink sends its deeplink value as "key_from_calldorado".
            val clickType = intent.getStringExtra("click_type") ?: intent.getStringExtra("key_from_calldorado")?.let { "deeplink" }
            val clickValue = intent.getStringExtra("click_value") ?: intent.getStringExtra("key_from_calldorado")
            if (clickType != null && clickValue != null) {

                if (clickType.equals("deeplink", ignoreCase = true)) {
                    DebugLogger.log("MainActivity","A13 callMapper type : $clickType value : $clickValue")

                    when (clickValue) {
                        "settings_page" -> {
                            startActivity(
                                Intent(
                                    applicationContext, FragmentContainerActivity::class.java
                                ).putExtra(fragmentTypeKey, settingValue)
                            )
                        }

                        "theme_page" -> {
                            startActivity(
                                Intent(
                                    applicationContext, ThemeActivity::class.java
                                )
                            )
                        }

                        "Break_in_alert" -> {
                            startActivity(
                                Intent(
                                    applicationContext, FragmentContainerActivity::class.java
                                ).putExtra(fragmentTypeKey, intruderValue)
                            )
                        }

                        "home_page" -> {}

                        else -> AHandler.getInstance().handleMapperValue(this, clickValue)
                    }
                }
            }
        }
    }
    /**
     * The "gcm_*" values are actions the ad handler performs itself. Any other deeplink value is
     * written into this activity's intent so that handleDeeplinkIntent can read it back, and then
     * the activity finishes if that opened a screen.
     */
    private fun handleMapperCall(type: String?, value: String?) {
        if (type != null && value != null) {
            try {
                Log.d("EXitPageWithType", "Checking ExitPage On Mapper Calling..$type  $value")
                if (type.equals("deeplink", ignoreCase = true)) {
                    when (value) {
                        "gcm_removeads", "gcm_feedback", "gcm_moreapp", "gcm_force_appUpdate", "gcm_shareapp",
                        "gcm_rateapp" -> {
                            AHandler.getInstance().handleMapperValue(this, value)
                        }

                        else -> {
                            // This overwrites the extras on the current intent, so a later read of
                            // "click_type" or "click_value" on this instance sees these values,
                            // not the ones it was launched with.
                            intent.apply {
                                putExtra("click_type", type)
                                putExtra("click_value", value)
                            }

                            handleDeeplinkIntent()
                             // finish() runs right after a target screen is started, so the new
                             // screen replaces this one instead of stacking over it; other values
                             // open no screen and leave this one open.
                             if (value in arrayOf("settings_page", "theme_page", "Break_in_alert")) finish()
                            }
                    }
                }
            } catch (e: Exception) {
                // Any failure during mapping is logged and swallowed so that a bad broadcast
                // cannot crash the activity.
                DebugLogger.log("MainActivity","A13 callingForMapper ${e.message}")
            }
        }
    }
    private fun closeDrawer() {
        drawerLayout?.takeIf { it.isDrawerOpen(GravityCompat.START) }?.closeDrawer(GravityCompat.START)
    }

    /**
     * Returns false only when an expanded search view was collapsed by this call, which means the
     * user action has been used up. It returns true when there was no fragment, no search view, or
     * the view was already iconified.
     */
    private fun closeSearchViewIfOpen(): Boolean {
        var isSearchViewClosed = true
        val appLockFragment = appLockFragment
        val searchView = appLockFragment?.searchView
        if (searchView != null && !searchView.isIconified) {
            searchView.setIconified(true) // Collapse the SearchView
            return false
        }
        return isSearchViewClosed
    }


    private fun setupClickListeners() {

        setSupportActionBar(toolbar)
        toolbar?.setNavigationOnClickListener {
            // The first tap on navigation only collapses an open search; the drawer opens on the
            // next tap.
            if (closeSearchViewIfOpen()) {
                drawerLayout?.openDrawer(GravityCompat.START)
            }
        }
        settingPageCard?.setOnClickListener {
            closeSearchViewIfOpen()
            startActivity(
                Intent(
                    applicationContext,
                    FragmentContainerActivity::class.java
                ).putExtra(fragmentTypeKey, settingValue)
            )
            showInterstitialAd()
        }
        changeThemeCard?.setOnClickListener {
            // When isSlaveEnabled() is true the theme screen opens only after the rewarded video
            // completes. A failed or skipped video leaves the user on this screen. Otherwise the
            // screen opens at once, followed by an interstitial ad.
            isSlaveEnabled().let {
                if (it) {
                    AHandler.showRewardedVideo(
                        this, "", object : OnRewardedEarnedItem {
                        override fun onRewardedCompleted() {
                            closeSearchViewIfOpen()
                            startActivity(
                                Intent(
                                    applicationContext, ThemeActivity::class.java
                                )
                            )
                        }

                        override fun onRewardedFailed(adEarned: String?) {}
                        override fun onUserEarnedReward(p0: RewardItem?) {}
                        override fun onRewardedShown() {}
                    })
                } else {
                    closeSearchViewIfOpen()
                    startActivity(
                        Intent(
                            applicationContext,
                            ThemeActivity::class.java
                        )
                    )
                    showInterstitialAd()
                }
            }
        }
        intruderCard?.setOnClickListener {
            // This follows the same rewarded or interstitial split as the theme card, but for the
            // intruder screen.
            isSlaveEnabled().let {
                if (it) {
                    AHandler.showRewardedVideo(
                        this, "", object : OnRewardedEarnedItem {
                        override fun onRewardedCompleted() {
                            closeSearchViewIfOpen()
                            startActivity(
                                Intent(
                                    applicationContext,
                                    FragmentContainerActivity::class.java
                                ).putExtra(fragmentTypeKey, intruderValue)
                            )
                        }

                        override fun onRewardedFailed(adEarned: String?) {}
                        override fun onUserEarnedReward(p0: RewardItem?) {}
                        override fun onRewardedShown() {}
                    })
                } else {
                    closeSearchViewIfOpen()
                    startActivity(
                        Intent(applicationContext, FragmentContainerActivity::class.java)
                            .putExtra(fragmentTypeKey, intruderValue))
                    showInterstitialAd()
                }
            }
        }
    }

    private fun requestPhoneStatePermission() {
        // Check if the permission can be requested directly or if a rationale should be shown.
        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            this, Manifest.permission.READ_PHONE_STATE
        )

        // The rationale dialog only runs openAppSettings when the user confirms; the
        // dialog is dismissed on either answer.
        if (shouldShowRationale) {
            // If a rationale is required, show a dialog explaining why the permission is needed.
            showConfirmDialog(
                "Call Log Permission",
                getText(R.string.dont_ask_permission_header).toString()
            ) { isOk, confirmDialog ->
                if (isOk) {
                    openAppSettings()
                }
                confirmDialog.dismiss()
            }
        } else {
            // Otherwise request the permission again.
            permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
        }
    }

    /**
     * Builds its own DataBaseHandler instead of reusing the field, so it can be called
     * independently of init(). The dialog cannot be cancelled, so a default password must be set
     * before it goes away.
     */
    private fun showPasswordDialogIfNeeded() {
        val dbHandler = DataBaseHandler(this)
        if (dbHandler.needsDefaultPassword()) {
            val defaultPasswordFragment: DialogFragment = DefaultPasswordFragment()
            defaultPasswordFragment.isCancelable = false
            defaultPasswordFragment.show(supportFragmentManager, "Show")
        }
    }
    private fun startLockService() {
        // Starts an empty background thread
        val thread = Thread { }
        thread.start()

        // Check if service is not running and start it
        if (!this.isServiceRunning(LockService::class.java)) {
            val serviceIntent = Intent(this, LockService::class.java)
            // Check if SDK is Oreo or higher to start the service in foreground
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForegroundService(serviceIntent)
            } else {
                this.startService(serviceIntent)
            }
        }
    }

    /**
     * The database fields are created only if they are still null, so calling init() again reuses
     * the existing instances.
     */
    private fun init() {
        intent.getStringExtra("PARAM_FROM")

        // Initialize other views and dependencies
        dataBaseHandler = dataBaseHandler ?: DataBaseHandler(this)

        // Initialize MyDataBase if it's not already initialized
        myDataBase = myDataBase ?: MyDataBase(this)

        // Initialize drawer layouts and cards
        drawerLayout = findViewById(R.id.drawer_layout)
        navigationView = findViewById(R.id.navigation_view)
        settingPageCard = findViewById(R.id.setting_page)
        toolbar = findViewById<MaterialToolbar?>(R.id.main_toolbar)
        intruderCard = findViewById(R.id.intruder)

        intruderPremiumIcon = findViewById(R.id.intruder_premium_icon)
        themePremiumIcon = findViewById(R.id.theme_premium_icon)
        // Initialize views from layout
         backButton = findViewById(R.id.back_button)
         removeAdsCard = findViewById(R.id.remove_ads)
         checkForUpdateText = findViewById(R.id.check_for_update)
         rateUsText = findViewById(R.id.rate_us)
         shareAppsText = findViewById(R.id.share_apps)
         moreAppsText = findViewById(R.id.mor_apps)
         feedbackText = findViewById(R.id.feedback)
         aboutUsText = findViewById(R.id.about_us)

        // Set click listeners
        backButton?.setOnClickListener(this)
        removeAdsCard?.setOnClickListener(this)
        checkForUpdateText?.setOnClickListener(this)
        rateUsText?.setOnClickListener(this)
        shareAppsText?.setOnClickListener(this)
        moreAppsText?.setOnClickListener(this)
        feedbackText?.setOnClickListener(this)
        aboutUsText?.setOnClickListener(this)

        newPictureIndication = findViewById(R.id.new_picture_found_indication)
        changeThemeCard = findViewById(R.id.change_theme)

        // Set up the app lock fragment
        if (appLockFragment == null) {
            appLockFragment = AppLockFragment()
        }

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // Ensure appLockFragment is not null
        appLockFragment?.let {
            transaction.replace(R.id.frame_container, it) // Replace the container with the app lock fragment
            transaction.commit() // Commit the transaction
        }

        // Request phone permission if needed
        if (!hasPhoneStatePermission()) {
            requestPhoneStatePermission()
        }


    }


    override fun onUpdateDownloaded() {
    }

    override fun onUpdateFailed() {
        AHandler.getInstance().handleUpdateFailure(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        DebugLogger.log("MainActivity"," Hello A13 onActivityResult ")
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The back press first collapses an open search view. If nothing was collapsed and the drawer
     * is closed, the exit prompt is shown instead of leaving. In every other case the open drawer
     * is closed.
     */
    override fun onBackPressed() {
        if (closeSearchViewIfOpen()) {
            val drawerLayout = drawerLayout
            if (drawerLayout != null && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
                AHandler.getInstance().showExitPrompt(this, drawerLayout.getRootView())
                return
            }
        }
        closeDrawer()
    }

    /**
     * Every click, including an unknown id, ends by closing the drawer.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Close the drawer if the back button is clicked
            R.id.back_button -> {
                closeDrawer()
            }

            // Start the activity to remove ads
            R.id.remove_ads -> {
                startActivity(Intent(this, AppLockPremiumPage::class.java))
            }

            // Handle the update check logic
            R.id.check_for_update -> {
                // If no app can open the store link, the failure is only logged, and the rate-us
                // prompt is still shown afterwards.
                try {
                    // Attempt to open the Play Store for app updates
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=pnd.app2.vault5")
                        )
                    )
                } catch (e: Exception) {
                    // Log the exception if no app can open the link
                    DebugLogger.log("MainActivity","A13 onNavigationItemSelected ${e.message}")
                }
                PromptHandler().showRateUsPrompt(true, this)
            }

            // Trigger the app rating prompt
            R.id.rate_us -> {
                PromptHandler().showRateUsPrompt(true, this)
            }

            // Show the share dialog for the app
            R.id.share_apps -> {
                Utils().shareApp(this)
            }

            // Show more apps in the app list
            R.id.mor_apps -> {
                Utils().showMoreApps(this)
            }

            // Open feedback page for users to submit feedback
            R.id.feedback -> {
                Utils().sendFeedback(this)
            }

            // Show the "About Us" dialog
            R.id.about_us -> {
                AHandler.getInstance().showAboutUs(this)

            }


            else -> {

            }
        }

        // Close the drawer after handling any view click
        closeDrawer()
    }

    /**
     * Order matters here. The layout must be set before init() looks up views, and init() must
     * fill the view fields before setupClickListeners() attaches to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        setContentView(R.layout.activity_main_version2)
        init()
        setupClickListeners()
        startLockService()
        showPasswordDialogIfNeeded()
        // Listen for captured pictures to update the new picture indication
        LocalBroadcastManager.getInstance(this).registerReceiver(imageCaptureReceiver, IntentFilter("pinLockOverlayView_action"))
        try {
            intent.getBooleanExtra("key", false)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        // Initialize In-App Update Manager
        inAppUpdateManager = InAppUpdateManager(this).apply {
            checkForUpdate(this@MainActivity)
        }
        // A deeplink in the launch intent is handled after setup, so the screen it opens starts on
        // top of a fully built activity.
        handleDeeplinkIntent()
        // Registering this activity with exit mapper to handle deeplinks
        LocalBroadcastManager.getInstance(this).registerReceiver(clickReceiver, IntentFilter("Exit_Mapper_For_App"))


        // The premium icons are shown only for premium users, matching the rewarded-video path in
        // the card listeners.
        isSlaveEnabled().let {
            if (it) {
                intruderPremiumIcon?.show()
                themePremiumIcon?.show()
            } else {
                intruderPremiumIcon?.hide()
                themePremiumIcon?.hide()

            }
        }
    }

    /**
     * Each receiver registered in onCreate is unregistered here. A failure while unregistering
     * clickReceiver is ignored.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(imageCaptureReceiver)
        super.onDestroy()
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(clickReceiver)
        } catch (e: Exception) {
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        DebugLogger.log("MainActivity"," Hello A13 onRequestPermissionsResult")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The new-picture indicator is refreshed on every resume because pictures can be captured
     * while this screen is not in the foreground.
     */
    override fun onResume() {
        myDataBase?.let {
            val images = it.getAllImages()
            images?.let {
                if (images.areAllImagesViewed()){
                    newPictureIndication?.hide()
                }else{
                    newPictureIndication?.show()
                }
            }
        }
        inAppUpdateManager?.checkUpdateOnResume()
        super.onResume()
    }
}
