package engine.app.inapp;

import android.app.Activity;

import engine.app.listener.InAppUpdateListener;

/**
 * In-app updates come from the Play store's update service, which this build has none of: no
 * update is ever found, so the listener is never called.
 */
public class InAppUpdateManager {

    public InAppUpdateManager(Activity activity) {
    }

    public void checkForUpdate(InAppUpdateListener listener) {
    }

    /**
     * Empty, so calling it from onResume has no effect.
     */
    public void checkUpdateOnResume() {
    }
}
