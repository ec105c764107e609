// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ui.wic;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Touch listener of the call window: hands the touches to the gesture detector. */
public class x7c implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    public x7c(Context context, boolean draggable, GestureDetector gestureDetector, WindowManager windowManager,
               Object unused, WindowManager.LayoutParams params, ConstraintLayout layout) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
