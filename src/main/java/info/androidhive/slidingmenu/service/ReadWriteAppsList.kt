/*
 * Keeps a set of locked package names in a private app file, stored as a serialized Java HashSet,
 * and builds a grouped list of launchable apps. getAllAppsList scans installed packages on an IO
 * coroutine and splits them into default-locked, system and user groups. It then attaches the
 * stored locked set and passes the result to a callback on the main thread. setAppLocked and
 * setAppsLocked each read the stored set, change it and write it back on the single-lane
 * fileChanges dispatcher. After writing, they send the re-read set to the lock screen manager if
 * one exists.
 */
package info.androidhive.slidingmenu.service

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import engine.app.utils.DebugLogger
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.HashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import temp.app.galleryv2.AppLockManager
import temp.applock.smart.App

/** Every instance changes the one file: changes from all of them run on this, one at a time. */
@OptIn(ExperimentalCoroutinesApi::class)
private val fileChanges = Dispatchers.IO.limitedParallelism(1)

/**
 * If context is null, every package manager and file step does nothing: getAllAppsList never calls
 * back and the setters never write.
 */
class ReadWriteAppsList(private var context: Context? = null) {

    private val fileName = "App Locked List"

    // Only used to pick the default-locked group; it is never written to the file.
    private var lockedPackages: List<String> = mutableListOf(
        "com.whatsapp",
        "com.instagram.android",
        "com.google.android.youtube",
        "com.google.android.gm",
        "com.facebook.katana",
        "com.android.settings"
    )

    // Only apps with a launch intent are listed. A group stays null until its first app, so an
    // empty group reaches the callback as null, not as an empty list.
    fun getAllAppsList(appListCallBack: (Boolean, AppsList) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {

            var defaultLockedApps: MutableList<App>? = null
            var userApps: MutableList<App>? = null
            var systemApps: MutableList<App>? = null
            var appsLocked: HashSet<String>? = null
            val installedApplications = context?.packageManager?.getInstalledApplications(0)
            if (installedApplications != null) {
                for (applicationInfo in installedApplications) {
                    if (context?.packageManager?.getLaunchIntentForPackage(applicationInfo.packageName) != null) {
                        val app = App()
                        try {
                            val packageManager = context?.packageManager
                            if (packageManager != null) {
                                // loadLabel returns a CharSequence, so the cast throws for labels
                                // that are not plain Strings; the app is still listed, with its
                                // title as App() left it.
                                app.title = applicationInfo.loadLabel(packageManager) as String
                            }
                        } catch (e: Exception) {
                            DebugLogger.log("ReadWriteAppsList", "A13 getAllAppsList")
                        }
                        app.packageName = applicationInfo.packageName

                        // Checked in order: lockedPackages wins even for system apps; then
                        // FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP means system; anything else is a
                        // user app, except this app's own package, which is dropped.
                        if (getLockedPackages().contains(applicationInfo.packageName)) {
                            if (defaultLockedApps == null) {
                                defaultLockedApps = ArrayList()
                            }

                            defaultLockedApps?.add(app)
                        } else if ((applicationInfo.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) > 0) {
                            if (systemApps == null) {
                                systemApps = ArrayList()
                            }

                            systemApps?.add(app)
                        } else if (applicationInfo.packageName != context?.packageName) {
                            if (userApps == null) {
                                userApps = ArrayList()
                            }

                            userApps?.add(app)
                        }
                    }
                }

                // A missing or unreadable file gives an empty set here, not null.
                val lockedSet = readLockedApps()
                if (lockedSet != null) {
                    appsLocked = lockedSet
                }

                defaultLockedApps?.let {
                    if (it.size > 1) {
                        // Sorting uses String order, so case matters: "Zoom" sorts before "app".
                        it.sortBy { app -> app.title }
                    }
                }

                userApps?.let {
                    if (it.size > 1) {
                        it.sortBy { app -> app.title }
                    }
                }

                systemApps?.let {
                    if (it.size > 1) {
                        it.sortBy { app -> app.title }
                    }
                }

                withContext(Dispatchers.Main) {
                    appListCallBack(true, AppsList(defaultLockedApps, userApps, systemApps, appsLocked))
                }
            }
        }
    }

    // Returns null only when context is null. Any read error is logged and becomes an empty set,
    // including a missing file on first run. A writer that starts from that set then overwrites
    // the file.
    @Suppress("UNCHECKED_CAST")
    fun readLockedApps(): HashSet<String>? {
        return try {
            val inputStream = context?.openFileInput(fileName)
            if (inputStream != null) {
                inputStream.use { ObjectInputStream(it).readObject() as HashSet<String> }
            } else {
                null
            }
        } catch (exception: Exception) {
            Log.d("TAG", "getLockeAppList: " + exception.message)
            HashSet()
        }
    }

    fun getLockedPackages(): List<String> {
        return this.lockedPackages
    }

    // Returns at once; the change runs later on fileChanges. Adding a package that is already
    // present, or removing one that is absent, still rewrites the file.
    fun setAppLocked(lockedPackageName: String, isLocked: Boolean) {

        CoroutineScope(fileChanges).launch {

            try {
                // The set is read, changed and written back. Changes run one at a time, so each
                // starts from the set the one before it wrote.
                val lockedSet = readLockedApps()
                if (lockedSet != null) {
                    if (isLocked) {
                        lockedSet.add(lockedPackageName)
                    } else {
                        lockedSet.remove(lockedPackageName)
                    }
                    Log.d("TAG", "writeAppLockedList: " + lockedSet)
                    // MODE_PRIVATE replaces the whole file with the new set.
                    val outputStream = context?.openFileOutput(fileName, Context.MODE_PRIVATE)
                    if (outputStream != null) {
                        val obj = ObjectOutputStream(outputStream)
                        obj.writeObject(lockedSet)
                        obj.flush()
                        obj.close()
                        val lockScreenManager = AppLockManager.getInstance().lockScreenManager
                        if (lockScreenManager != null) {
                            // The manager gets the set as read back from the file, not the
                            // in-memory copy.
                            val list = readLockedApps()?.let { ArrayList(it) }
                            lockScreenManager.setLockedPackages(list)
                        }
                    }
                }
            } catch (e: Exception) {
                println("Exception during save list: " + e.message)
            }

        }
    }

    // Same read, change and write as setAppLocked, but every App's packageName is applied before a
    // single rewrite.
    fun setAppsLocked(lockedAppList: List<App>, isLocked: Boolean) {

        CoroutineScope(fileChanges).launch {
            Log.d("TAG", "writeAppLockedList: " + Thread.currentThread().name + "  " + readLockedApps())
            try {
                val lockedSet = readLockedApps()
                if (lockedSet != null) {
                    if (isLocked) {
                        for (element in lockedAppList) {
                            lockedSet.add(element.packageName)
                        }
                    } else {
                        for (element in lockedAppList) {
                            lockedSet.remove(element.packageName)
                        }
                    }
                    Log.d("TAG", "writeAppLockedList: " + lockedSet)
                    val outputStream = context?.openFileOutput(fileName, Context.MODE_PRIVATE)
                    if (outputStream != null) {
                        val obj = ObjectOutputStream(outputStream)
                        obj.writeObject(lockedSet)
                        obj.flush()
                        obj.close()
                        val lockScreenManager = AppLockManager.getInstance().lockScreenManager
                        if (lockScreenManager != null) {
                            val list = readLockedApps()?.let { ArrayList(it) }
                            lockScreenManager.setLockedPackages(list)
                        }
                    }
                }

            } catch (e: Exception) {
                println("Exception during save list: " + e.message)
            }
        }
    }

}
