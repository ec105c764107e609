// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.util;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewUtil {
    /** Gives the view an id of its own. */
    public static void A(View view) {
        view.setId(View.generateViewId());
    }

    public static void tintDrawable(Drawable drawable, int color) {
        if (drawable != null) drawable.mutate().setTint(color);
    }
}
