/*
 * Keeps chosen apps behind a PIN overlay drawn through the window manager. A foreground-app
 * observer reports each app that comes to the front, and checkLockedApp compares it with the
 * cached locked list. start builds the views, starts the observer, loads that list on a worker
 * thread and registers the screen and package receivers. reset undoes all of this and clears every
 * field, so start can run again. Unlocking hides the overlay and arms a grace timer chosen by
 * exitTime, after which the current app is checked again. lockShown and foregroundPackage are read
 * and written from the observer thread, worker threads and the main thread.
 */
package temp.app.galleryv2

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ads.DataBaseHandler
import engine.app.utils.DebugLogger
import info.androidhive.slidingmenu.service.AppForegroundObservable
import info.androidhive.slidingmenu.service.OverlayViewLayoutParams
import info.androidhive.slidingmenu.service.PinLockOverlayView
import info.androidhive.slidingmenu.service.ReadWriteAppsList
import info.androidhive.slidingmenu.service.ServiceNotificationManager
import info.androidhive.slidingmenu.service.canDrawOverlaysOrLegacy
import info.androidhive.slidingmenu.service.throwIfMainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import pnd.app2.vault5.R
import version_3.NewAppInstalledWindow
import version_3.breakalert.HiddenItem
import version_3.breakalert.MyDataBase

class LockScreenManager {

    var dataBaseHandler: DataBaseHandler? = null
    var appsList: ReadWriteAppsList? = null
    /**
     * Null until the background load in loadLockedAppListAsync finishes. Until then checkLockedApp
     * returns at once, so no app is locked in that window.
     */
    private var lockedPackages: MutableList<String>? = null
    var notificationManager: ServiceNotificationManager? = null
    var foregroundObservable: AppForegroundObservable? = null
    var disposables: CompositeDisposable? = null
    var foregroundDisposable: Disposable? = null
    /**
     * Set by showLockScreen and cleared by hideLockOverlay, so each overlay is added and removed
     * once however many reports arrive.
     */
    var lockShown: Boolean = false
    var newAppWindowShown: Boolean = false
    var windowManager: WindowManager? = null
    var layoutParams: WindowManager.LayoutParams? = null
    var pinLockOverlay: PinLockOverlayView? = null
    var newAppWindow: NewAppInstalledWindow? = null
    /**
     * The last package reported by the observer. The grace timer re-checks it when it finishes,
     * and captured photos are tagged with it.
     */
    var foregroundPackage: String = ""
    var imagePath: String? = null
    var hiddenItemDb: MyDataBase? = null
    /**
     * Non-null while a grace timer exists. refreshSettings treats that as the sign that a timer is
     * running.
     */
    var briefTimer: CountDownTimer? = null
    var mainHandler: Handler? = null


    init {
        DebugLogger.log("LockScreenManager", "A13 1111111")
    }

    fun start(context: Context?) {

        // A second start returns here until reset clears pinLockOverlay, so the receivers and
        // observer are not registered twice.
        if(pinLockOverlay!=null){
            return
        }

        if (context == null) {
            return
        }
        if (dataBaseHandler == null) {
            dataBaseHandler = DataBaseHandler(context)
        }
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }


        // createViews must come before initListener, because initListener attaches its callbacks
        // to pinLockOverlay and newAppWindow, and only those two are created synchronously.
        createViews(context)
        startForegroundObserver(context)
        loadLockedAppListAsync(context)
        initListener(context)
        registerScreenReceiver(context)
        registerPackageReceiver(context)
    }


    private val newPackageInstalledReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Package broadcasts carry a "package:<name>" URI, so the scheme-specific part is the
            // package name.
            val packageName = intent?.data?.encodedSchemeSpecificPart
            when (intent?.action) {
                Intent.ACTION_PACKAGE_REMOVED -> {
                    if(packageName==null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)){
                        return
                    }
                    // A removed package is unmarked so a reinstall does not start out locked; an
                    // update (a removal marked as replacing) keeps its lock.
                    appsList?.setAppLocked(packageName, false)
                }
                Intent.ACTION_PACKAGE_ADDED -> {
                    // A null handler or a null flag both count as the alert being turned off.
                    if (dataBaseHandler?.isNewInstalledAppAlert == true
                        && context != null
                        && context.canDrawOverlaysOrLegacy()
                    ) {
                        // The locked list is read on a new thread, and the window work is posted
                        // to the main looper, where views are added.
                        Thread {
                            val lockedApps = appsList?.readLockedApps()
                            // A null list, meaning appsList does not exist yet, shows no prompt.
                            if (lockedApps != null && !lockedApps.contains(packageName)) {
                                mainHandler?.post {
                                    // Removing any open prompt first clears newAppWindowShown, so
                                    // the new prompt replaces the old one instead of being dropped
                                    // by the guard in showNewAppWindow.
                                    hideNewAppWindowImmediately()
                                    showNewAppWindow(packageName)
                                }
                            }
                        }.start()
                    }
                }
            }
        }
    }

    fun registerPackageReceiver(context: Context?) {

        val filter = IntentFilter()
        filter.priority = 100
        // Package broadcasts carry a data URI, so without this scheme the filter would not match
        // them.
        filter.addDataScheme("package")
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        context?.registerReceiver(newPackageInstalledReceiver, filter)
    }

    private val screenOnOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                // A screen-on broadcast resubscribes only when no live subscription exists.
                // Screen-off stops observing until then.
                Intent.ACTION_SCREEN_ON -> startForegroundObserver(context)
                Intent.ACTION_SCREEN_OFF -> disposeForegroundObserver()
            }
        }
    }

    fun registerScreenReceiver(context: Context?) {
        val filter = IntentFilter()
        // Screen on/off broadcasts reach only receivers registered at runtime like this one, not
        // ones declared in the manifest.
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        context?.registerReceiver(screenOnOffReceiver, filter)
    }

    private fun saveImage(context: Context?, finalBitmap: Bitmap?, foregroundPackage: String?) {
        val imageName = System.currentTimeMillis().toString() + ".jpg"

        val root = context?.getDir("HiddenCamera", Context.MODE_PRIVATE)

        // getDir creates its directory when needed, so normally this branch runs and mkdirs makes
        // the .Images folder.
        val file: File = if (root != null && root.exists()) {
            File(root, ".Images/$imageName")
                .also { it.parentFile?.mkdirs() }
        } else {
            root?.mkdir()
            File(root, ".Images/$imageName")
        }

        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file)

            finalBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)

            // The hidden item is recorded only after compress returns, so a failure to open the
            // file skips the record.
            recordCapturedImage(context, foregroundPackage, file)

        } catch (e: Exception) {
            DebugLogger.log("LockScreenManager", "A13 saveImage : " + e.message)
        } finally {
            // The stream is closed whether or not the write or the record failed.
            try {
                fileOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

    }


    /**
     * Stores the photo's path, capture time, package and an unviewed flag as a hidden item. Then
     * it sends the in-process "pinLockOverlayView_action" broadcast with image_capture set, so
     * local listeners can react.
     */
    private fun recordCapturedImage(
        context: Context?,
        foregroundPackage: String?,
        imgFile: File?
    ) {

        if (context == null) {
            return
        }

        imagePath = imgFile?.getPath()
        // With no file path nothing is stored or broadcast.
        if (imagePath == null || imagePath == "") return

        hiddenItemDb = MyDataBase(context)

        val hiddenItem = HiddenItem()
        hiddenItem.imagePath = imagePath
        hiddenItem.captureTime = System.currentTimeMillis()
        hiddenItem.pkgName = foregroundPackage
        hiddenItem.isImageViewed = false
        hiddenItemDb?.insertItem(hiddenItem)

        val intent = Intent("pinLockOverlayView_action")
        intent.putExtra("image_capture", true)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun sendFingerPrintAction(context: Context?) {
        if (context == null) {
            return
        }
        // Goes out through context.sendBroadcast rather than the local manager, so receivers
        // registered for this action elsewhere can get it.
        val intent = Intent("finger_print_action_id")
        context.sendBroadcast(intent)
    }


    /**
     * Runs on the main thread through the post in hideLockOverlay, or through refreshSettings.
     * CountDownTimer needs a looper on the thread that creates it.
     */
    fun callBriefFunction() {
        DebugLogger.log("LockScreenManager", "A13 callBriefFunction : " + dataBaseHandler?.exitTime)
        cancelBriefTimer()
        // exitTime picks the grace period: 1 is 15 s, 2 is 30 s, 3 is 1 min, 4 is 5 min, and 5 is
        // 30 min. Any other value, or null, leaves no timer running, because
        // the earlier one was already cancelled.
        when (dataBaseHandler?.exitTime) {
            1 -> {
                callBriefStartTimer(15000)
                briefTimer?.start()
            }
            2 -> {
                callBriefStartTimer(30000)
                briefTimer?.start()
            }
            3 -> {
                callBriefStartTimer(60000)
                briefTimer?.start()
            }
            4 -> {
                callBriefStartTimer(300000)
                briefTimer?.start()
            }
            5 -> {
                callBriefStartTimer(1800000)
                briefTimer?.start()
            }
        }
    }

    // Re-checks the current foreground app once the grace period has run out
    private fun callBriefStartTimer(time: Long) {
        DebugLogger.log("LockScreenManager", "A13 callBriefStartTimer : " + time)
        // Ticks each second only for logging, so 15000 gives about fifteen ticks. onFinish runs
        // after an unlock, when lockShown is false, so a locked app still in front gets its
        // overlay back.
        briefTimer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                checkLockedApp(foregroundPackage)
            }

            override fun onTick(millisUntilFinished: Long) {
                DebugLogger.log("LockScreenManager", "A13 onTick : " + time + " / " + (millisUntilFinished / 1000))
            }
        }
    }

    fun cancelBriefTimer() {
        briefTimer?.cancel()
        briefTimer = null
    }

    @RequiresApi
    fun showServiceNotification(context: Context?): Notification? {

        if (context == null) {
            return null
        }

        if (notificationManager == null) {
            notificationManager = ServiceNotificationManager(context)
        }
        // Reads the field into a local so the smart cast holds.
        val notificationManager = notificationManager ?: return null

        val notification = notificationManager.buildNotification() ?: return null

        val nm = NotificationManagerCompat.from(context)
        // Posting again with id 1 replaces the earlier notification rather than adding a second
        // one.
        nm.notify(1, notification)

        // Returns null when there is no context or the manager built no notification.
        return notification
    }


    /**
     * Must be called on the main thread. The receiver reaches it through mainHandler.
     */
    fun showNewAppWindow(appPackageName: String?) {

        if (newAppWindowShown) return
        newAppWindowShown = true

        // windowManager and layoutParams are set on a background thread in createViews, so they
        // can still be null just after start.
        val windowManager = windowManager ?: return
        val newAppWindow = newAppWindow ?: return
        val layoutParams = layoutParams ?: return

        newAppWindow.setAppIconAndTitle(appPackageName)
        windowManager.addView(newAppWindow, layoutParams)
    }

    fun disposeForegroundObserver() {
        // Only this subscription is disposed; the observable and composite stay, so
        // startForegroundObserver can subscribe again on screen-on.
        val foregroundDisposable = foregroundDisposable ?: return
        if (!foregroundDisposable.isDisposed) {
            foregroundDisposable.dispose()
        }
    }

    fun unregisterPackageReceiver(context: Context?) {
        context?.unregisterReceiver(newPackageInstalledReceiver)
    }

    fun unregisterScreenReceiver(context: Context?) {
        context?.unregisterReceiver(screenOnOffReceiver)
    }

    fun setLockedPackages(list: MutableList<String>?) {
        // Replaces the cache directly. A background load that finishes later overwrites it with
        // its own copy.
        lockedPackages = list
    }

    /**
     * exitTime is read from the preferences on each unlock; a grace timer already running
     * restarts with the new delay.
     */
    fun refreshSettings() {
        // The timer starts over from its full length. For example, with 10 s left on a 30 s timer
        // and exitTime now 1, a fresh 15 s timer runs.
        if (briefTimer != null) callBriefFunction()
    }


    fun showLockScreen(foregroundPackage: String?) {

        if (foregroundPackage == null) {
            return
        }

        if (lockShown) return
        // The flag is set on the calling thread before the post, so a second report that arrives
        // before the window is added is ignored.
        lockShown = true

        // The package name is set before the window is shown, so the overlay knows it when it is
        // attached.
        pinLockOverlay?.setAppPackageName(foregroundPackage)
        mainHandler?.post {
            showWindow()
        }
    }

    private fun showWindow() {

        try {
            // addView throws if the view is already attached or the window cannot be added; the
            // error is logged here instead of reaching the caller.
            windowManager?.addView(pinLockOverlay, layoutParams)
        } catch (e: Throwable) {
            e.printStackTrace()
            DebugLogger.log("LockScreenManager", "A13 showWindow " + e.message)
        }
    }


    fun reset(context: Context?) {

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so reset should follow one start with the same context.
        context?.let {
            unregisterScreenReceiver(it)
            unregisterPackageReceiver(it)
        }

        // These hide calls must run before the fields below are nulled, because they use
        // windowManager, newAppWindow and mainHandler (the posted window removal keeps its own).
        hideLockOverlay()
        hideNewAppWindowImmediately()

        dataBaseHandler = null
        appsList = null
        lockedPackages = null
        notificationManager = null
        foregroundObservable = null
        // The subscriptions are disposed before the fields are cleared, so the observer stops
        // calling into the cleared state.
        disposables?.dispose()
        disposables = null
        foregroundDisposable = null
        lockShown = false
        newAppWindowShown = false
        windowManager = null
        layoutParams = null
        pinLockOverlay = null
        newAppWindow = null
        foregroundPackage = ""
        imagePath = null
        hiddenItemDb = null
        mainHandler = null

    }

    /**
     * Called on the main thread, from the receiver's post, the prompt's callback or reset.
     * removeViewImmediate detaches the view at once.
     */
    fun hideNewAppWindowImmediately() {

        if (!newAppWindowShown) {
            return
        }

        newAppWindowShown = false
        windowManager?.removeViewImmediate(newAppWindow)
    }

    fun hideLockOverlay() {

        // When no overlay is up this returns at once, so the call in checkLockedApp does nothing
        // until a lock is showing.
        if (!lockShown) return
        lockShown = false
        // Leaving a locked app without unlocking also comes through here, so it also starts the
        // grace timer.
        cancelBriefTimer()
        // The timer's handler needs a looper: the foreground observer calls this off the main thread.
        mainHandler?.post { callBriefFunction() }
        // The overlay's own context is used because this method has no context parameter.
        sendFingerPrintAction(pinLockOverlay?.context)
        // The overlay and window manager are taken now: reset nulls the fields before the post runs.
        val overlay = pinLockOverlay
        val windowManager = windowManager
        mainHandler?.post {
            hideWindow(overlay, windowManager)
        }
    }


    /**
     * Clears the overlay's fingerprint icon and typed input through its own methods before
     * removing it, so the next lock starts empty.
     */
    private fun hideWindow(pinLockOverlay: PinLockOverlayView?, windowManager: WindowManager?) {

        pinLockOverlay?.hideFingerprintIcon()
        pinLockOverlay?.destroyOverlay()
        pinLockOverlay?.clearPasswordInput()

        // Errors from either removal, such as a view that is not attached, are logged and ignored.
        try {
            windowManager?.removeView(pinLockOverlay)
            windowManager?.removeViewImmediate(pinLockOverlay)
        } catch (t: Throwable) {
            DebugLogger.log("LockScreenManager", "A13 hideWindow " + t.message)
        }
    }


    private fun initListener(context: Context?) {
        pinLockOverlay?.apply {
            // Only a true result from either callback hides the overlay; false leaves it in place.
            setPasswordCallbacks(
                onPasscodeEntered = { isLock ->
                    if (isLock) {
                        hideLockOverlay()
                    }

                }, onFingerprintCapture = { isLock ->
                    if (isLock) {
                        hideLockOverlay()

                        // After hiding the overlay, the user is also sent to the home screen, away
                        // from the locked app. NEW_TASK is needed to start an activity from a
                        // non-activity context.
                        val homeIntent = Intent(Intent.ACTION_MAIN)
                        homeIntent.addCategory(Intent.CATEGORY_HOME)
                        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context?.startActivity(homeIntent)
                    }
                }
            )

            // Decoding and saving run on a new thread. decodeByteArray returns null for data it
            // cannot decode, and then nothing is saved.
            setPictureCaptureListener { data ->
                Thread {
                    val finalBitmap =
                        BitmapFactory.decodeByteArray(data, 0, data.size)
                    if (finalBitmap != null) {
                        saveImage(context, finalBitmap, foregroundPackage)
                    }
                }.start()
            }
        }

        // True locks the package through appsList and closes the prompt; false only closes it.
        newAppWindow?.callBack = { isLock, packageName ->
            if (isLock) {
                appsList?.setAppLocked(packageName, isLock)
                hideNewAppWindowImmediately()

            } else {
                hideNewAppWindowImmediately()

            }
        }
    }


    private fun createViews(context: Context?) {
        if (context == null) {
            return
        }
        Thread {
            // The window manager and layout params are filled in on a separate thread, and nothing
            // waits for it.
            windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            layoutParams = OverlayViewLayoutParams.getLayoutParams()
        }.start()
        // The overlay is built on the calling thread, so initListener can wire it right after this
        // returns.
        pinLockOverlay = PinLockOverlayView(context)
        // A service context has no app theme; the prompt's Material buttons need it.
        newAppWindow = NewAppInstalledWindow(ContextThemeWrapper(context, R.style.AppTheme))
    }


    private fun loadLockedAppListAsync(context: Context?) {
        if (context == null) {
            return
        }
        Thread {
            DebugLogger.log(
                "LockScreenManager",
                "A13 loadLockedAppList : " + Thread.currentThread().name
            )
            // appsList is created here, so until this thread runs, the package receiver neither
            // unmarks removed apps nor offers prompts.
            if (appsList == null) {
                appsList = ReadWriteAppsList(context)
            }

            val list = appsList?.readLockedApps()
            if (list != null) {
                // Copies the result into an ArrayList so the cache is a MutableList.
                lockedPackages = ArrayList(list)
            }

        }.start()
    }

    private fun startForegroundObserver(context: Context?) {
        if (context == null) {
            return
        }

        if (foregroundObservable == null) {
            foregroundObservable = AppForegroundObservable(context)
        }

        // A live subscription is kept as is, so a repeated screen-on does not subscribe twice.
        if (foregroundDisposable != null && foregroundDisposable?.isDisposed != true) {
            return
        }

        // subscribeOn(Schedulers.io()) moves the subscription onto an io thread, which is why
        // showLockScreen and hideLockOverlay post their window work to mainHandler.
        foregroundDisposable = foregroundObservable
            ?.getForegroundObservable()
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ foregroundPackage ->
                DebugLogger.log("LockScreenManager", "A13 observeForegroundApplication " + throwIfMainThread())

                DebugLogger.log("LockScreenManager", "A13 observeForegroundApplication " + foregroundPackage)
                // Without the right to draw overlays the report is ignored and no timer is
                // cancelled.
                if (context.canDrawOverlaysOrLegacy()) {
                    // Any new report cancels the grace timer and checks the reported app at once.
                    cancelBriefTimer()
                    this.foregroundPackage = foregroundPackage
                    checkLockedApp(foregroundPackage)
                    DebugLogger.log("LockScreenManager", "A13 observeForegroundApplication " + foregroundPackage)
                }
            }, {
                DebugLogger.log("LockScreenManager", "A13 observeForegroundApplication : " + it.message)
            })

        if (disposables == null) {
            disposables = CompositeDisposable()
        }

        // Each new subscription joins the composite so reset disposes it.
        foregroundDisposable?.let {
            disposables?.add(it)
        }
    }


    /**
     * With a locked list of [A], a report of A hides nothing and shows the lock. A later report of
     * B removes the overlay, starts the grace timer and shows nothing.
     */
    private fun checkLockedApp(foregroundPackage: String?) {

        val lockedPackages = lockedPackages ?: return

        hideLockOverlay()
        if (lockedPackages.contains(foregroundPackage)) {
            showLockScreen(foregroundPackage)
        }

    }
}
