/*
 * Handles a global-layout callback to place a floating window. While layoutPending is true and a
 * layout exists, it adjusts the shared WindowManager.LayoutParams from configuration, calls the
 * controller's t(), and attaches a touch listener when h() is non-null. After that, or if there is
 * nothing to place, it removes itself from the stored observer when that observer is alive.
 */
package app.callinfo;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.ui.wic.WICController;
import com.calldorado.ui.wic.WicLayoutBase;

public class WicTreeObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final String logTag = WicTreeObserver.class.getSimpleName();
    public Context context;
    public final GestureDetector gestureDetector;
    public ConstraintLayout layout;
    public boolean layoutPending;
    public WindowManager.LayoutParams layoutParams;
    public ViewTreeObserver treeObserver;
    public WindowManager windowManager;
    public WICController wicController;

    public WicTreeObserver(Context context, GestureDetector gestureDetector, WindowManager windowManager, WindowManager.LayoutParams layoutParams, ConstraintLayout constraintLayout, WicLayoutBase wicLayoutBase, WICController wicController, boolean layoutPending, ViewTreeObserver viewTreeObserver) {
        CdoLog.debug(logTag, "WICTreeObserver()");
        this.context = context;
        this.gestureDetector = gestureDetector;
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
        this.layout = constraintLayout;
        this.wicController = wicController;
        this.layoutPending = layoutPending;
        this.treeObserver = viewTreeObserver;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onGlobalLayout() {
        CdoLog.debug(logTag, "onGlobalLayout()");
        // Clearing layoutPending before the work means a later callback, such as one arriving when
        // the observer could not be removed, does not position the window again.
        if (this.layout != null && this.layoutPending) {
            this.layoutPending = false;
            Configs configs = CalldoradoApplication.m(this.context.getApplicationContext()).g();
            CdoLog.debug(logTag, "isCfgWindowLastLocationSetFromWIC() = " + configs.f().K());
            CdoLog.debug(logTag, "isPhoneLocked " + ((KeyguardManager) this.context.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode());
            // With CENTER_VERTICAL gravity the window manager reads y as an offset from the
            // vertical center. Resetting y to 0 therefore centers the window, and it takes the
            // configured offset M() only when f().t() returns false.
            this.layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            this.layoutParams.y = 0;
            if (!configs.f().t()) {
                this.layoutParams.y = configs.f().M();
            }
            CdoLog.debug(logTag, "wic start lp.y = " + this.layoutParams.y + ", lp.x = " + this.layoutParams.x + ", cfg.isFirstTimeWic()=" + configs.f().t());
            this.layoutParams.windowAnimations = android.R.style.Animation_Translucent;
            this.wicController.t();
            // When h() returns null, no listener is set and the layout keeps any touch listener it
            // already had.
            if (this.wicController.h() != null) {
                this.layout.setOnTouchListener(new com.calldorado.ui.wic.x7c(this.context, true, this.gestureDetector, this.windowManager, null, this.layoutParams, this.layout));
            }
        }
        // Removal uses the observer captured at construction. The isAlive check avoids the
        // IllegalStateException that a dead ViewTreeObserver throws, and this step runs on every
        // callback, even when no positioning happened.
        if (this.treeObserver != null && this.treeObserver.isAlive()) {
            this.treeObserver.removeOnGlobalLayoutListener(this);
        }
    }
}
