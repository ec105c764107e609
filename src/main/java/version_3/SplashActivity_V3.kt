/*
 * Routes app launch from a splash screen to MainActivity, TransLaunchFullAdsActivity or
 * PermissionActivity, depending on a purchase, isPermissionPage() and notification click extras.
 * On a first run, or while the Calldorado EULA and privacy policy are not both accepted, the terms
 * are shown and the user must tick the checkbox and press start, which may pass through billing
 * first. Otherwise the start button is hidden and launch waits for the cached full ad and the
 * banner id callbacks, with a 10 s permission check as fallback. The flags bannerAdLoaded,
 * cacheAdLoaded and launchSettled decide which of these callbacks routes.
 */
package version_3

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import app.ads.DataBaseHandler

import com.calldorado.Calldorado
import com.google.android.material.button.MaterialButton

import engine.AppMapperConstant
import engine.TransLaunchFullAdsActivity
import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import engine.app.inapp.BillingListActivity
import engine.app.listener.OnBannerAdsIdLoaded
import engine.app.listener.OnCacheFullAdLoaded
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils
import engine.app.utils.DebugLogger
import engine.util.LinearLayoutBannerAdsContainer

import info.androidhive.slidingmenu.MainActivity

import pnd.app2.vault5.R

import version_3.activity.PermissionActivity

/**
 * Implements OnBannerAdsIdLoaded so it can be passed as the listener to the banner container and
 * footer built in onCreate.
 */
class SplashActivity_V3 : BaseActivity(),
    OnBannerAdsIdLoaded {
    var dataBaseHandler: DataBaseHandler? = null
    var logoView: ImageView? = null
    var fadeAnimation: Animation? = null
    /**
     * Read with !! throughout, so it must be set in onCreate before any ad callback or click uses
     * it.
     */
    private var preferences: GCMPreferences? = null
    private var launchHandler: Handler? = null
    private var startButton: MaterialButton? = null
    /**
     * Notification click extras; they are forwarded only when both are non-null.
     */
    private var clickType: String? = null
    private var clickValue: String? = null
    private var paramFrom: String? = null
    /**
     * Used only in openMainPage, and only together with a non-null paramFrom.
     */
    private var fromCallDorado = false
    private var privacyCheckBox: CheckBox? = null
    /**
     * Set by onBannerDelayElapsed and handleCacheAdLoaded respectively and never reset; each
     * handler reads the other's flag to tell whether it runs second.
     */
    private var bannerAdLoaded = false
    private var cacheAdLoaded = false
    private var timeoutHandler: Handler? = null
    private var dashboardReady = false
    // Set once the 10 s permission check has routed or the splash is destroyed; late ad callbacks
    // then open nothing.
    private var launchSettled = false

    /**
     * Registered in a field initializer, since the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val billingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            { result: ActivityResult ->
                this.onBillingResult(result)
            }
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, which throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_splash)

        // When this activity is not the root of its task, the splash finishes at once and starts
        // no ads, timers or routing.
        if (!isTaskRoot) {
            finish()
            return
        }

        clickType = intent.getStringExtra("click_type")
        clickValue = intent.getStringExtra("click_value")
        paramFrom = intent.getStringExtra("PARAM_FROM")
        fromCallDorado = intent.getBooleanExtra("PARAM_FROM_CALL_DORADO", false)

        dataBaseHandler = DataBaseHandler(this)
        preferences = GCMPreferences(this)

        logoView = findViewById<ImageView>(R.id.app_logo)
        privacyCheckBox = findViewById<CheckBox>(R.id.privacy_checkbox)
        val adHandler = AHandler.getInstance()
        // Success and failure both count as loaded, so a failed cache ad does not hold up the
        // launch.
        adHandler.cacheFullAd(this, object : OnCacheFullAdLoaded {
            override fun onCacheFullAd() {
                onCacheAdLoaded()
            }

            override fun onCacheFullAdFailed() {
                onCacheAdLoaded()
            }
        })


        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_splash)

        startButton = findViewById<MaterialButton>(R.id.lets_start)

        fadeAnimation?.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })


        startButton?.setOnClickListener(::onStartClicked)



        // Returning user: the start button stays hidden and permissionCheckTask fires after 10 s,
        // unless both ad handlers finish first and cancel it; once it has fired, they launch nothing.
        if (!preferences!!.isFirstTime() && areCallDoradoConditionsAccepted()) {
            val startLogo = findViewById<ImageView>(R.id.app_logo)
            startLogo.setVisibility(View.VISIBLE)
            startLogo.setAnimation(fadeAnimation)
            startButton?.setVisibility(View.GONE)
            // Posted on the main looper; onDestroy and the second ad callback remove it.
            launchHandler = Handler(Looper.getMainLooper())
            launchHandler!!.postDelayed(permissionCheckTask, 10000)
        } else {
            logoView?.setAnimation(fadeAnimation)
        }


        var termsLayout = findViewById<LinearLayout?>(R.id.layout_term_and_condition)

        // True exactly when the branch above that hides the start button was skipped.
        val showTerms =
            preferences!!.isFirstTime() || !areCallDoradoConditionsAccepted()
        Utils().showTermAndCondition(this, termsLayout, showTerms)


        if (Slave.hasBillingPurchase(this)) {
            Calldorado.n(this)
        }
        Calldorado.m(this)


        val bannerContainerLayout = findViewById<LinearLayout>(R.id.ads_banner)
        // Without a network or with a purchase no banner is requested and the container is hidden;
        // a returning user is then routed by the 10 s check unless a banner callback still
        // arrives.
        if (Utils.isNetworkConnected(this) && !Slave.hasBillingPurchase(this)) {
            val linearLayoutBannerAdsContainer =
                LinearLayoutBannerAdsContainer(this, this)
            linearLayoutBannerAdsContainer.addView(
                AHandler.getInstance().getBannerFooter(
                    this,
                    this
                )
            )
            // Cleared first so only this container remains inside it.
            bannerContainerLayout.removeAllViews()
            bannerContainerLayout.addView(linearLayoutBannerAdsContainer)
        } else {
            bannerContainerLayout.setVisibility(View.GONE)
        }


        // First-run fallback: after 10 s the start button appears even if the ads never report.
        if (preferences!!.isFirstTime()) {
            startTimeout()
        }
    }


    private fun onStartClicked(view: View) {
        // Comparing with true also treats a missing checkbox as unchecked.
        if ((privacyCheckBox?.isChecked != true)) {
            Toast.makeText(
                this,
                this.getString(R.string.term_and_condition),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Only the exact "1" sends the user to billing first; an OK result there continues through
        // billingLauncher.
        if (Slave.SHOW_BILLING_ON_START == "1") {
            this.openBillingList()
        } else {
            acceptAndContinue()
        }
    }



    private fun onCacheAdLoaded() {
        handleCacheAdLoaded()
    }


    private fun startTimeout() {
        timeoutHandler = Handler(Looper.getMainLooper())
        // 10 * 1000 ms is 10 s, the same delay as the returning-user permission check.
        timeoutHandler!!.postDelayed(
            showStartButtonTask,
            (10 * 1000).toLong()
        )
    }

    private val permissionCheckTask = Runnable { onPermissionCheck() }

    private val showStartButtonTask = Runnable{
        showStartButton()
    }

    /**
     * Stores EULA and privacy acceptance before routing, so a later launch passes
     * areCallDoradoConditionsAccepted and skips the terms.
     */
    private fun acceptAndContinue() {
        acceptCallDoradoConditions()
        openMainPage()
        // openMainPage has already called setFirstTime(false) by this point, so this launch runs
        // only if isFirstTime() still reads true afterwards.
        if (preferences != null && preferences!!.isFirstTime()) {
            preferences!!.setFirstTime(false)
            launchApp()
        }
    }


    private fun showStartButton() {
        System.out.println("SplashActivity.openDashboardThroughBannerLoaded 0099")
        // startTimeout is posted only on first run, so the first clause normally holds and the
        // button is shown; for a returning user it would show only while either ad flag is false.
        if (preferences!!.isFirstTime() || !cacheAdLoaded || !bannerAdLoaded) {
            dashboardReady = true
            startButton!!.setVisibility(View.VISIBLE)
        }
    }


    private fun launchApp() {
        // With a purchase the target is MainActivity, otherwise TransLaunchFullAdsActivity; both
        // get the full-ads type extra, and the click extras only when both are non-null.
        if (clickType != null && clickValue != null) {
            Log.d("SplashActivity_V3", "launchApp A13 : 000000")
            startActivity(
                Intent(
                    this,
                    if (Slave.hasBillingPurchase(this)) MainActivity::class.java else TransLaunchFullAdsActivity::class.java
                )
                    .putExtra(
                        AppMapperConstant.getInstance().fullAdsType,
                        AppMapperConstant.getInstance().launchFullAds
                    )
                    .putExtra("click_type", clickType)
                    .putExtra("click_value", clickValue)
            )
            finish()
        } else {
            Log.d("SplashActivity_V3", "launchApp A13 : 111111")
            startActivity(
                Intent(
                    this,
                    if (Slave.hasBillingPurchase(this)) MainActivity::class.java else TransLaunchFullAdsActivity::class.java
                )
                    .putExtra(
                        AppMapperConstant.getInstance().fullAdsType,
                        AppMapperConstant.getInstance().launchFullAds
                    )
            )
            finish()
        }
    }


    /**
     * Loaded and skipped are handled alike, so a skipped banner id still counts toward launch.
     */
    override fun onBannerIdLoaded() {
        scheduleBannerCheck()
    }

    override fun onBannerIdSkipped() {
        scheduleBannerCheck()
    }

    private fun scheduleBannerCheck() {
        System.out.println("SplashActivity.openDashboardThroughBannerLoaded 001")
        // A fresh Handler on each call; this 1500 ms delay is not removed in onDestroy, so
        // launchSettled is what keeps a late callback from launching.
        Handler(Looper.getMainLooper()).postDelayed(
            { onBannerDelayElapsed() },
            1500
        )
    }


    /**
     * This and handleCacheAdLoaded each set their own flag. Whichever runs second acts: on first
     * run it shows the button and cancels the timeout; otherwise, unless permissionCheckTask has
     * already routed, it launches and cancels permissionCheckTask so the app is not opened twice.
     */
    private fun onBannerDelayElapsed() {
        bannerAdLoaded = true
        if (preferences!!.isFirstTime() && cacheAdLoaded) {
            startButton!!.setVisibility(View.VISIBLE)

            try {
                // timeoutHandler is null unless startTimeout ran, and then nothing is removed.
                timeoutHandler?.removeCallbacks(showStartButtonTask)
            } catch (c: java.lang.Exception) {
                System.out.println("exception splash 1 " + c)
            }
        }
        // Example: the cache ad reports at 2 s and the banner id at 3 s, whose 1.5 s delay ends at
        // 4.5 s; this handler then runs second, launches and removes the 10 s check, while
        // handleCacheAdLoaded at 2 s did nothing because bannerAdLoaded was still false.
        if (!preferences!!.isFirstTime() && cacheAdLoaded && !launchSettled) {
            launchApp()
            try {
                launchHandler?.removeCallbacks(permissionCheckTask)
            } catch (e: java.lang.Exception) {
                System.out.println("exception splash 1 \$e" + e)
            }
        }
    }


    private fun handleCacheAdLoaded() {
        cacheAdLoaded = true
        if (preferences!!.isFirstTime() && bannerAdLoaded) {
            startButton!!.setVisibility(View.VISIBLE)

            try {
                timeoutHandler?.removeCallbacks(showStartButtonTask)
            } catch (c: java.lang.Exception) {
                System.out.println("exception splash 1 " + c)
            }
        }
        // Mirrors the launch branch in onBannerDelayElapsed, reached when the cache ad reports
        // after the banner delay has elapsed.
        if (!preferences!!.isFirstTime() && bannerAdLoaded && !launchSettled) {
            try {
                openDashboardAfterAd()
            } catch (e: java.lang.Exception) {
                System.out.println("exception splash 1 " + e)
            }
        }
    }

    private fun openDashboardAfterAd() {
        System.out.println("SplashActivity.openDashboardThroughBannerLoaded 002")
        launchApp()
        try {
            launchHandler?.removeCallbacks(permissionCheckTask)
        } catch (c: java.lang.Exception) {
            System.out.println("exception splash 1 \$e")
        }
    }


    private fun acceptCallDoradoConditions() {
        val map =
            HashMap<Calldorado.Condition, Boolean?>()
        map[Calldorado.Condition.EULA] = true
        map[Calldorado.Condition.PRIVACY_POLICY] = true
        // Records both conditions as accepted; areCallDoradoConditionsAccepted reads them back on
        // the next launch.
        Calldorado.acceptConditions(this, map)
    }

    private fun areCallDoradoConditionsAccepted(): Boolean {
        val map = Calldorado.getAcceptedConditions(this)
        // Expects the returned map to hold both conditions; a missing entry throws at !!.
        val eulaAccepted: Boolean = map[Calldorado.Condition.EULA]!!
        val privacyAccepted: Boolean = map[Calldorado.Condition.PRIVACY_POLICY]!!
        val accepted =
            eulaAccepted && privacyAccepted
        System.out.println("SplashActivity.getCallDoRadoConditions $accepted")
        return accepted
    }

    private fun openMainPage() {
        DebugLogger.log(
            "SplashActivity_V3",
            "A13 openMainPage : " + dataBaseHandler!!.isPermissionPage()
        )
        // When isPermissionPage() is true, a purchase leads to MainActivity, with click extras if
        // both are set; without one, a Calldorado launch with PARAM_FROM opens MainActivity
        // carrying the boolean flag, and every other case opens TransLaunchFullAdsActivity with
        // the full-ads type extra.
        if (dataBaseHandler!!.isPermissionPage()) {
            if (Slave.hasBillingPurchase(this)) {
                if (clickType != null && clickValue != null) {
                    startActivity(
                        Intent(
                            this,
                            MainActivity::class.java
                        ).putExtra("click_type", clickType).putExtra("click_value", clickValue)
                    )
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                }
            } else {
                if (fromCallDorado && paramFrom != null) {
                    startActivity(
                        Intent(
                            this,
                            MainActivity::class.java
                        ).putExtra("PARAM_FROM", fromCallDorado)
                    )
                } else {
                    if (clickType != null && clickValue != null) {
                        startActivity(
                            Intent(
                                this,
                                TransLaunchFullAdsActivity::class.java
                            )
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
                            Intent(
                                this,
                                TransLaunchFullAdsActivity::class.java
                            ).putExtra(
                                AppMapperConstant.getInstance().fullAdsType,
                                AppMapperConstant.getInstance().launchFullAds
                            )
                        )
                        finish()
                    }
                }
            }
        } else {
            // Otherwise PermissionActivity is opened with the full-ads type and the click extras,
            // which may be null.
            startActivity(
                Intent(
                    this,
                    PermissionActivity::class.java
                )
                    .putExtra(
                        AppMapperConstant.getInstance().fullAdsType,
                        AppMapperConstant.getInstance().launchFullAds
                    )
                    .putExtra("click_type", clickType)
                    .putExtra("click_value", clickValue)
            )
            finish()
        }
        // Reached on every path, so the first-time flag is cleared and the splash finishes even
        // where a branch already called finish().
        preferences!!.setFirstTime(false)
        finish()
    }


    private fun onPermissionCheck() {
        // Below API 23 this task routes nowhere and leaves launchSettled false, so the ad
        // callbacks can still launch after it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            launchSettled = true
            if (dataBaseHandler!!.isPermissionPage()) {
                launchApp()
            } else {
                val intent = Intent(this, PermissionActivity::class.java)
                // Unlike openMainPage, this branch does not finish the splash.
                startActivity(intent)
            }
        }
    }


    override fun onDestroy() {
        // Leaving before the timers fire opens nothing afterwards.
        launchSettled = true
        launchHandler?.removeCallbacks(permissionCheckTask)
        timeoutHandler?.removeCallbacks(showStartButtonTask)
        super.onDestroy()
    }

    private fun onBillingResult(result: ActivityResult) {
        // A cancelled billing screen leaves the user on the splash, where start can be pressed
        // again.
        if (result.resultCode == RESULT_OK) {
            acceptAndContinue()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 is handled; openBillingList goes through billingLauncher, whose
        // result reaches onBillingResult instead.
        if (requestCode == 0) {
            // The first-time flag is cleared before routing, whichever target is chosen.
            preferences!!.setFirstTime(false)
            if (Slave.hasBillingPurchase(this)) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(
                    Intent(this, TransLaunchFullAdsActivity::class.java).putExtra(
                        AppMapperConstant.getInstance().fullAdsType,
                        AppMapperConstant.getInstance().launchFullAds
                    )
                )
            }
            finish()
        }
    }


    private fun openBillingList() {
        val intent = Intent(this, BillingListActivity::class.java).putExtra("fromSplash", true)
        // The result arrives in onBillingResult, where only RESULT_OK continues.
        billingLauncher.launch(intent)  // Use the launcher to start the activity
    }
}
