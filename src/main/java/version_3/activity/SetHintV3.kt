package version_3.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import version_3.bottomsheet.ResetRecoveryFragment

/**
 * Asks for the recovery question and answer after the first PIN is set, through
 * ResetRecoveryFragment, and closes when it answers.
 */
class SetHintV3 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, so a recreated activity does not open a second sheet over the
        // restored one.
        if (savedInstanceState == null) {
            ResetRecoveryFragment { finish() }.show(supportFragmentManager, "Show")
        }
    }
}
