package pnd.app2.vault5;

import android.view.View;
import android.view.WindowManager;

/**
 * The lock window shown for a moment over another screen: the window manager it was added with
 * and its view, so whoever closes that screen can remove it.
 */
public class PinLockTempWindow {
    /**
     * Static and shared across the process; both are null until assigned.
     */
    public static WindowManager windowManager;
    public static View overlayView;
}
