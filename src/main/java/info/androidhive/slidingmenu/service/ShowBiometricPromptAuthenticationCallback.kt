/*
 * Handles biometric prompt results. Errors and failures only pass through to the base class. On
 * success, the signature in the returned crypto object is fed the bytes of the shared challenge
 * and signed, and the signed bytes are Base64-encoded in URL-safe form.
 */
package info.androidhive.slidingmenu.service

import android.util.Base64
import androidx.biometric.BiometricPrompt
import java.security.SignatureException

class ShowBiometricPromptAuthenticationCallback : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        if (result.cryptoObject != null && result.cryptoObject!!.signature != null) {
            try {
                val signature = result.cryptoObject!!.signature!!
                // ShowBiometricPrompt.challenge must be set before the prompt succeeds, or the !!
                // throws.
                signature.update(ShowBiometricPrompt.challenge!!.toByteArray())
                val signatureString = Base64.encodeToString(signature.sign(), Base64.URL_SAFE)
            } catch (e: SignatureException) {
                throw RuntimeException()
            }
        }
    }
}
