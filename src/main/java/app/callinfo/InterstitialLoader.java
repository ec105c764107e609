package app.callinfo;

import android.content.Context;

/**
 * One interstitial for a uuid. No ad network serves interstitials to this part, so a load ends
 * unfilled and is reported to the listener.
 */
public class InterstitialLoader {
    public static final String TAG = InterstitialLoader.class.getSimpleName();
    private final String uuid;
    private final ActionListener listener;
    /**
     * Never set true in this class, so isLoaded always returns false.
     */
    private boolean loaded;

    public InterstitialLoader(Context context, String uuid, ActionListener listener) {
        this.uuid = uuid;
        this.listener = listener;
    }

    public void load() {
        // Cleared before the callback so isLoaded is already false when the listener runs.
        loaded = false;
        CdoLog.debug(TAG, "load " + uuid + ": no fill");
        if (listener != null) listener.onAction(false);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getId() {
        return uuid;
    }

    public void destroy() {
        loaded = false;
    }
}
