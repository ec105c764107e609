/*
 * Runs a fingerprint check in a bottom sheet and shows the outcome on a switch passed in by the
 * caller. As soon as the view exists, startFingerprintAuth walks a chain of device checks. It then
 * has generateKey create an Android Keystore AES key and initCipher bind a cipher to it, and hands
 * that cipher to FingerprintHandler as the crypto object. The handler's success, error and failure
 * callbacks set switchView, and success also saves the enabled flag and closes the sheet. keyStore
 * and cipher are shared between the steps, so generateKey must run before initCipher, which reads
 * the key back by the same alias.
 */
package version_3.bottomsheet

import android.Manifest
import android.annotation.TargetApi
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

import app.ads.Utils

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import engine.app.utils.DebugLogger

import java.security.KeyStore
import java.security.NoSuchAlgorithmException

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

import pnd.app2.vault5.R
import pnd.app2.vault5.fingerprint.FingerprintHandler

class FingerPrintAuthFragment(var switchView: SwitchCompat? = null) : BottomSheetDialogFragment() {

    /**
     * Alias of the keystore entry: generateKey writes it and initCipher reads it, so both must use
     * this same value.
     */
    private val KEY_NAME = "quantum"
    private var keyStore: KeyStore? = null
    private var cipher: Cipher? = null
    private var fingerprintManager: FingerprintManager? = null
    private var titleView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_finger_print_auth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = view.findViewById(R.id.title)
        DebugLogger.log("FingerPrintAuthFragment", "A13 onViewCreated")
        // Authentication starts here with no user action, so the scan begins as soon as the
        // sheet's view is built.
        startFingerprintAuth()
    }

    private fun startFingerprintAuth() {
        println("sysout inside do finger")
        val keyguardManager = context?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Below API 23 the platform fingerprint and KeyGenParameterSpec APIs used below do not
        // exist, so the sheet opens but does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        // Check whether the device has a fingerprint sensor
        fingerprintManager = context?.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
        // No fingerprint service at all (a null lookup) counts as no sensor.
        if (fingerprintManager?.isHardwareDetected != true) {
            /** If hardware does not have finger print sensor we will show a toast*/
            Toast.makeText(context, "Your Device does not have a Fingerprint Sensor", Toast.LENGTH_SHORT).show()
            return
        }
        val ctx = context ?: return
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "Fingerprint authentication permission not enabled", Toast.LENGTH_SHORT).show()
            // We have not fingerprint permission
            return
        }
        // Unlike the hardware, permission and lock-screen checks, this one returns without a
        // toast, leaving the sheet open and the switch unchanged.
        if (!fingerprintManager!!.hasEnrolledFingerprints()) {
            // No fingerprint is enrolled on the device
            return
        }
        if (!keyguardManager.isKeyguardSecure) {
            // If your device has not protect lock screen so the finger print ignition sensor does not work
            Toast.makeText(context, "Lock screen security not enabled in Settings", Toast.LENGTH_SHORT).show()
            return
        }
        // Generate the key after decide it is eligible for use
        generateKey()
        // initCipher either returns true or throws, so once generateKey has succeeded this branch
        // always runs.
        if (initCipher()) {
            // If cipher is initialized successfully, then create a CryptoObject instance
            val cryptoObject = FingerprintManagerCompat.CryptoObject(cipher!!)
            val compat = FingerprintManagerCompat.from(context ?: return)
            val helper = FingerprintHandler(context)
            // Start the authenticate using crypto object and FingerprintManager compat
            helper.authenticate(compat, cryptoObject, "", object : FingerprintHandler.ExitCallback {
                // Success turns the switch on, persists the enabled flag through Utils and closes
                // the sheet; the save is skipped when context is null.
                override fun onSuccess() {
                    DebugLogger.log("FingerPrintAuthentication", "A13 onSuccessExit")
                    switchView?.isChecked = true
                    context?.let { Utils().setFingerPrintEnabled(it, true) }
                    dismiss()
                }

                // An error only turns the switch off and logs; the sheet stays open.
                override fun onError(error: String) {
                    switchView?.isChecked = false
                    DebugLogger.log("FingerPrintAuthentication", "A13 onAuthenticationError")
                }
            })
            // A failed scan goes through onFingerPrintFailed, which, unlike onError, also
            // dismisses the sheet.
            helper.setFailedCallBack { onFingerPrintFailed(this@FingerPrintAuthFragment) }
            return
        }
    }

    /**
     * Creates an AES key under KEY_NAME in the Android Keystore for CBC with PKCS7 padding, usable
     * only after user authentication, which is what ties the fingerprint scan to the cipher. If
     * the KeyStore lookup fails, keyStore stays null and the later load is skipped. Generator or
     * init failures are rethrown as RuntimeException and abort startFingerprintAuth. Each call
     * generates a key under the same alias.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun generateKey() {
        println("sysout inside generate key")
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val keyGenerator: KeyGenerator
        try {
            // GEt an instance of KeyGenerator
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        } catch (e: java.lang.Exception) {
            throw RuntimeException("Failed to get KeyGenerator instance", e)
        }
        try {
            // The keystore must be loaded before use; the Android Keystore takes null because it
            // has no stream or password.
            keyStore?.load(null)
            keyGenerator.init(
                    KeyGenParameterSpec.Builder(
                            KEY_NAME,
                            KeyProperties.PURPOSE_ENCRYPT or
                                    KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(
                                    KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build()
            )
            keyGenerator.generateKey()
        } catch (e: java.lang.Exception) {
            throw RuntimeException(e)
        }
    }
    /**
     * Builds an AES/CBC/PKCS7Padding cipher and initialises it for encryption with the key from
     * generateKey. Every failure is rethrown as RuntimeException, including a null keyStore, which
     * makes the SecretKey cast fail. The only value it returns is true.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun initCipher(): Boolean {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7)
        } catch (e: NoSuchAlgorithmException) {
            throw java.lang.RuntimeException("Failed to get Cipher", e)
        }
        try {
            keyStore?.load(null)
            val key = keyStore?.getKey(KEY_NAME, null) as SecretKey
            cipher?.init(Cipher.ENCRYPT_MODE, key)
            return true
        } catch (e: Exception) {
            throw java.lang.RuntimeException("Failed to init Cipher", e)
        }
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    val viewCache: MutableMap<Int, View?> = LinkedHashMap()

    /**
     * Empties viewCache each time the view is torn down.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Clears fingerprintManager before closing; both the success and the failure paths reach here.
     */
    override fun dismiss() {
        DebugLogger.log("FingerPrintAuthFragment", "A13 dismiss")
        fingerprintManager = null
        super.dismiss()
    }
    
}

/**
 * Failure handler kept outside the class: it reaches switchView through the public property, turns
 * it off, then closes the sheet.
 */
private fun onFingerPrintFailed(fingerPrintAuthFragment: FingerPrintAuthFragment) {
    DebugLogger.log("FingerPrintAuthentication", "A13 intFingerPrint")
    fingerPrintAuthFragment.switchView?.isChecked = false
    fingerPrintAuthFragment.dismiss()
}
