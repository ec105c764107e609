/*
 * A biometric prompt callback that finishes its activity on error, on failure and on success. On
 * success it also signs that activity's challenge with the prompt's crypto signature and
 * Base64-encodes the result. The activity field must be set before any callback fires, or reading
 * it throws.
 */
package version_3.activity

import android.util.Base64
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.AuthenticationResult
import java.security.SignatureException

class ChallengeAuthenticationCallback : AuthenticationCallback() {

    lateinit var activity: BiometricPromptActivity

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        activity.finish()
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        activity.finish()
    }

    override fun onAuthenticationSucceeded(result: AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        activity.finish()

        var signedChallenge: String? = null
        if (result.cryptoObject != null && result.cryptoObject!!.signature != null) {
            try {
                val signature = result.cryptoObject!!.signature
                // The activity's challenge is a random value made with it.
                signature!!.update(activity.challenge!!.toByteArray(Charsets.UTF_8))
                // URL_SAFE swaps + and / for - and _; without NO_WRAP the encoder still adds line
                // breaks.
                signedChallenge =
                    Base64.encodeToString(signature.sign(), Base64.URL_SAFE)
            } catch (e: SignatureException) {
                throw RuntimeException()
            }
        }
    }
}
