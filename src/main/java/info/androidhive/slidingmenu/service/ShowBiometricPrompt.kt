/*
 * Holds a shared challenge string that the biometric callback signs.
 */
package info.androidhive.slidingmenu.service

import java.util.UUID

class ShowBiometricPrompt {

    companion object {

        var challenge: String? = null

        private val uniqueId = UUID.randomUUID().toString()

    }

}
