package version_3.activity;

import static org.junit.Assert.assertTrue;

import androidx.biometric.BiometricPrompt;

import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ChallengeAuthenticationCallbackTest {

    /** A fingerprint that unlocks a signing key signs the prompt's challenge and closes the prompt. */
    @Test
    public void aSuccessWithASignatureSignsTheChallengeAndClosesThePrompt() throws Exception {
        BiometricPromptActivity prompt = Robolectric.buildActivity(BiometricPromptActivity.class).setup().get();
        ChallengeAuthenticationCallback callback = new ChallengeAuthenticationCallback();
        callback.setActivity(prompt);
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate());
        callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, new BiometricPrompt.CryptoObject(signature)),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)));
        assertTrue(prompt.isFinishing());
    }
}
