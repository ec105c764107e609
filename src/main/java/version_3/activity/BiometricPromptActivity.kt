/*
 * An activity that only logs its creation, holding a challenge string, a random UUID made once per
 * instance, that ChallengeAuthenticationCallback signs after a successful prompt.
 */
package version_3.activity

import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import engine.app.utils.DebugLogger
import java.util.UUID

class BiometricPromptActivity : AppCompatActivity() {

    val challenge: String? = UUID.randomUUID().toString()

    @RequiresApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLogger.log("BiometricPromptActivity", "A13 onCreate ")
    }

    init {
        val uniqueKeyName: String = UUID.randomUUID().toString()
    }
}
