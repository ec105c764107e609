// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ad;

/** The load state a loader reports to the waterfall: loaded, or failed with a message. */
public class OFM {
    public enum x7c { ERROR_NO_FILL, ERROR_GENERIC }

    public boolean loaded;
    public String failure;

    public void t53() {
        loaded = true;
    }

    public void t53(String message) {
        loaded = false;
        failure = message;
    }

    public void onAdLoaded() {
        t53();
    }

    public void onAdFailed(String message) {
        t53(message);
    }
}
