/*
 * Subclasses PasswordActivity without changing its behaviour, since both overrides only delegate
 * to the parent.
 */
package pnd.app2.vault5

import android.os.Bundle
import info.androidhive.slidingmenu.PasswordActivity

class PasswordActivityApplock: PasswordActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onImageCaptured(imageFile: ByteArray) {
        super.onImageCaptured(imageFile)
    }
}
