package version_3.breakalert

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import pnd.app2.vault5.R

/** Shows one break-in photo, whose path comes in the extra "hidden_image". */
class HiddenImageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hidden_image)
        // Glide ties the load to this activity, cancelling it when the activity is destroyed.
        Glide.with(this).load(intent.getStringExtra("hidden_image"))
            .into(findViewById<ImageView>(R.id.hidden_image)!!)
    }
}
