/*
 * Runs fingerprint unlock when the activity starts on API 23 or later. It checks for a sensor, the
 * permission, an enrolled fingerprint and a secure lock screen, stopping with a toast or dialog at
 * the first failed check. When all pass, createKey makes an AES/CBC/PKCS7 key named quantum in the
 * Android keystore that requires user authentication. initCipher loads that key into an encrypting
 * cipher, which is handed to FingerprintHandler as the crypto object. createKey must run first
 * because it also sets the keyStore field.
 */
package info.androidhive.slidingmenu;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import pnd.app2.vault5.fingerprint.FingerprintHandler;

public class FingerLockActivity extends Activity {

    /**
     * Set by createKey and read by initCipher. It is null until createKey has run.
     */
    public KeyStore keyStore;
    public Cipher cipher;

    @TargetApi(Build.VERSION_CODES.M)
    public boolean initCipher() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (
                NoSuchAlgorithmException
                | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        try {
            // The Android keystore is opened by loading with null parameters. Its keys need no
            // password, so getKey is passed null.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey("quantum", null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException
                | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    public final void startFingerprintAuth() {
        KeyguardManager keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);

        FingerprintManager fingerprintManager = (FingerprintManager) this.getSystemService(FINGERPRINT_SERVICE);

        // Each check returns early, so no key is generated unless the device has a sensor, the
        // permission, an enrolled fingerprint and a secure lock screen.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            Toast.makeText(this, "Your Device does not have a Fingerprint Sensor", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {

            Toast.makeText(this, "Fingerprint authentication permission not enabled", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!fingerprintManager.hasEnrolledFingerprints()) {


            Toast.makeText(this, "Register at least one pnd.app2.vault5.fingerprint in Settings", Toast.LENGTH_SHORT).show();

            // The dialog cannot be cancelled, so the user must choose. ALLOW opens system
            // settings, with any launch failure swallowed, and DENY closes this activity.
            new AlertDialog.Builder(this)
                    .setTitle("No Fingerprints Registered")
                    .setMessage("Please enroll your fingerprints in settings")
                    .setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                                startActivity(settingsIntent);
                            } catch (Exception e) {
                            }
                        }
                    })
                    .setNegativeButton("DENY", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();

            return;
        }

        if (!keyguardManager.isKeyguardSecure()) {
            Toast.makeText(this, "Lock screen security not enabled in Settings", Toast.LENGTH_SHORT).show();
            return;
        }

        // A key is generated on every attempt, which replaces any earlier key under the same
        // alias.
        this.createKey();
        // When initCipher returns false, nothing further happens and no message is shown.
        if (this.initCipher()) {
            FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(this);
            FingerprintManagerCompat.CryptoObject cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);
            FingerprintHandler helper = new FingerprintHandler(this);
            helper.setFailedCallBack(new FingerprintHandler.FailedCallBack() {
                public void onFailed() {
                    Toast.makeText(FingerLockActivity.this, "Fingerprint not recognised", Toast.LENGTH_SHORT).show();
                }
            });
            // Success closes the activity. Errors only show the reported message and leave the
            // activity open.
            helper.authenticate(fingerprintManagerCompat,cryptoObject,"",new FingerprintHandler.ExitCallback() {
                public void onSuccess() {
                    finish();
                }

                public void onError(String errorMessage) {
                    Toast.makeText(FingerLockActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    @TargetApi(23)
    public void createKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            e.printStackTrace();
        }

        KeyGenerator keyGenerator;
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to get KeyGenerator instance", e);
        }

        try {
            keyStore.load(null);
            // The key allows only CBC with PKCS7 padding, matching the transformation initCipher
            // requests. Because user authentication is required, the cipher is usable only after
            // the user authenticates through the fingerprint crypto object.
            keyGenerator.init(new
                    KeyGenParameterSpec.Builder("quantum",
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            throw new RuntimeException(exc);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fingerprint and keystore APIs used here need API 23. On older devices the activity
        // stays open with nothing started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startFingerprintAuth();
        }
    }
}
