package version_3.activity

import android.os.Bundle
import android.widget.GridLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.ads.DataBaseHandler
import info.androidhive.slidingmenu.service.getThemeDrawable
import pnd.app2.vault5.R

/**
 * Lists the twelve lock-screen themes; a tap stores its index as the current theme, which the lock
 * screens read, and closes the screen.
 */
class ThemeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_theme)
        val dbHandler = DataBaseHandler(this)
        val grid = findViewById<GridLayout>(R.id.theme_grid)
        // Cell width splits the screen width evenly over the grid's columns, and height is 16:9 of
        // it. Example: 1080 px over 3 columns gives 360 × 640.
        val size = resources.displayMetrics.widthPixels / grid.columnCount
        // Each index is the value stored as currentTheme.
        for (index in 0 until 12) {
            val themeView = ImageView(this)
            themeView.setImageDrawable(getThemeDrawable(index))
            themeView.scaleType = ImageView.ScaleType.CENTER_CROP
            // The current theme is drawn in full, the others dimmed.
            themeView.alpha = if (index == dbHandler.currentTheme) 1f else 0.5f
            // Padding is in pixels, not dp.
            themeView.setPadding(8, 8, 8, 8)
            themeView.setOnClickListener {
                dbHandler.currentTheme = index
                finish()
            }
            grid.addView(themeView, GridLayout.LayoutParams().apply {
                width = size
                height = size * 16 / 9
            })
        }
    }
}
