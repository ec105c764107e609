package app.callinfo

import android.content.res.Resources

object DensityUtils {
    // Function to convert dp to px
    fun dpToPx(dp: Int): Int {
        // Uses the system display density, not the density of any app context; at density 2.75, 10
        // dp gives 27 px after truncation.
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }
}
