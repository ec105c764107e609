package app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.calldorado.Calldorado;

import engine.app.EngineAppApplication;

import java.util.Objects;
import mediatracker.MediaPreferences;
import mediatracker.MediaTracker;

/**
 * Application entry point; extends the engine application so its setup runs first, then adds
 * multidex, per-process WebView data and the Calldorado call.
 */
public class ApplockApplication extends EngineAppApplication {
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void onCreate() {
        super.onCreate();
        // From API 28 each process using WebView needs its own data directory; secondary processes
        // get their process name as suffix, the main process keeps the default.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!Objects.equals(getPackageName(), processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Installs an empty VM policy, replacing any earlier one, so no VM checks are active.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Calldorado.m(this);
        MediaPreferences mediaPreferences = new MediaPreferences(this);
        if (mediaPreferences.isPhotoTracking() || mediaPreferences.isVideoTracking() || mediaPreferences.isMusicTracking()) {
            startService(new Intent(this, MediaTracker.class));
        }
    }
}
