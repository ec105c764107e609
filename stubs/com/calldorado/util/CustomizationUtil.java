// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

public class CustomizationUtil {
    /** dp to px. */
    public static int a(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int c(Context context, int dp) {
        return a(dp, context);
    }

    /** The colour with its red, green and blue scaled by factor. */
    public static int adjustColor(int color, float factor) {
        return Color.argb(Color.alpha(color), Math.min(255, (int) (Color.red(color) * factor)),
                Math.min(255, (int) (Color.green(color) * factor)), Math.min(255, (int) (Color.blue(color) * factor)));
    }
}
