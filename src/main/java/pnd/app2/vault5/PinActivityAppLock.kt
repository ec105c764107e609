/*
 * Subclasses PinLock, adding only a console print on creation; the image-capture override just
 * calls the parent.
 */
package pnd.app2.vault5

import android.os.Bundle

class PinActivityAppLock: PinLock() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        println("PinLock@@ pinlockactivity called")
    }

    override fun onImageCaptured(imageFile: ByteArray) {
        super.onImageCaptured(imageFile)
    }
}
