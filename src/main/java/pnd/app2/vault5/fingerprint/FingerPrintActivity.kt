/*
 * Runs fingerprint authentication from an activity with empty, transparent content and reports
 * each step as broadcasts on one action, delivered only within this app's package. On creation it
 * registers a receiver that finishes the activity on request, starts authentication and announces
 * that it started; onStop and onDestroy both announce that it went to the background.
 * Authentication proceeds only when sensor hardware, the permission, enrolled prints and a secure
 * lock screen are all present. In that case createKey must run before initCipher, because
 * initCipher reads the keystore reference and the key that createKey sets up. A recognised finger
 * is reported as auth state 1 and a rejected one as 2.
 */
package pnd.app2.vault5.fingerprint

import android.Manifest
import android.annotation.TargetApi
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import engine.app.utils.DebugLogger
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class FingerPrintActivity : AppCompatActivity() {
    /**
     * initCipher builds this and it is handed to the fingerprint helper inside a CryptoObject; it
     * stays null until an attempt gets past every check.
     */
    var cipher: Cipher? = null
    /**
     * createKey sets this and initCipher reads it again, so createKey has to run first.
     */
    var keyStore: KeyStore? = null
    /**
     * Created and registered in onCreate; onDestroy unregisters it.
     */
    var killReceiver: KillActivityBroadcastReceiver? = null

    companion object

    /**
     * Tells listeners whether to show the fingerprint icon; startFingerprintAuth calls it with
     * true after its checks, even when a check stopped the attempt.
     */
    fun updateFingerIcon(show: Boolean) {
        DebugLogger.log(
            "FingerPrintActivity",
            "A13 Background updateFingerIconOnPassword  $show"
        )
        val intent = Intent("fingerprint_broadcast_action")
        // setPackage limits delivery to receivers inside this app, and every broadcast in this
        // class does the same.
        intent.setPackage(packageName)
        intent.putExtra("fingerprint_int_key", show)
        sendBroadcast(intent)
    }

    override fun onBackPressed() {
        // Announces the back press with an extra of 1 before the default back handling runs.
        val intent = Intent("fingerprint_broadcast_action")
        intent.setPackage(packageName)
        intent.putExtra("on_back_pressed_activity", 1)
        sendBroadcast(intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        DebugLogger.log("TransparentActivity", "A13  Background 000 onCreate")
        super.onCreate(savedInstanceState)
        val view = View(this)
        view.setBackgroundColor(Color.TRANSPARENT) // Set the background color to transparent
        setContentView(view)
        DebugLogger.log("TransparentActivity", "A13  Background onCreate")
        if (killReceiver == null) {
            killReceiver = KillActivityBroadcastReceiver(this)
        }
        if (killReceiver == null) return
        // On API 33 and later, RECEIVER_NOT_EXPORTED lets only this app's own broadcasts reach the
        // finish receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(killReceiver, IntentFilter("finger_print_action_id"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            // Below 33 the app's own signature permission keeps other apps' broadcasts out.
            registerReceiver(killReceiver, IntentFilter("finger_print_action_id"), "$packageName.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
        // The started broadcast goes out after startFingerprintAuth returns, so it follows the
        // icon broadcast sent from inside that method.
        startFingerprintAuth()
        val intent = Intent("fingerprint_broadcast_action")
        intent.setPackage(packageName)
        intent.putExtra("is_activity_start_or_not", true)
        sendBroadcast(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // onStop normally sends this same background state first, so listeners can receive it
        // twice.
        sendBackgroundState(true)
        DebugLogger.log("TransparentActivity", "A13  Background onDestroy")
        // Unregistering balances the registration in onCreate; without it Android reports a leaked
        // receiver when the activity is destroyed.
        if (killReceiver == null) return
        unregisterReceiver(killReceiver)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        DebugLogger.log("FingerPrintActivity", "A13 Background onNewIntent")
    }

    override fun onStop() {
        DebugLogger.log("FingerPrintActivity", "A13 Background onStop 12345678")
        sendBackgroundState(true)
        super.onStop()
    }


    @TargetApi(Build.VERSION_CODES.M)
    fun initCipher(): Boolean {
        // AES/CBC/PKCS7 must match the block mode and padding the key was generated with in
        // createKey, or init is rejected.
        cipher = try {
            Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to get Cipher", e)
        }
        // Loads the keystore, fetches the key by alias and initialises it for encryption; any
        // failure, including a keystore that createKey could not obtain, is rethrown as
        // RuntimeException, so the method either returns true or throws.
        return try {
            keyStore?.load(null)
            val key = keyStore?.getKey("quantum", null) as SecretKey
            cipher?.init(Cipher.ENCRYPT_MODE, key)
            true
        } catch (e: Exception) {
            throw RuntimeException("Failed to init Cipher", e)
        }
    }

    fun startFingerprintAuth() {
        val keyguardManager =
            getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        var fingerprintManager: FingerprintManager? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FingerprintManager exists only from API 23, hence the version guard around fetching
            // it.
            fingerprintManager = getSystemService(FINGERPRINT_SERVICE) as FingerprintManager?
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below M, or on a device without a sensor, fingerprintManager is null.
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                // Each failed check ends the attempt: a missing permission and an insecure lock
                // screen are logged, while missing hardware or no enrolled prints end it silently.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.USE_FINGERPRINT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    DebugLogger.log(
                        "FingerPrintActivity",
                        "Fingerprint authentication permission not enabled"
                    )
                } else {
                    if (fingerprintManager.hasEnrolledFingerprints()) {

                        // Lock screen security not enabled in Settings
                        if (!keyguardManager.isKeyguardSecure()) {
                            DebugLogger.log(
                                "FingerPrintActivity",
                                "Lock screen security not enabled in Settings"
                            )
                        } else {
                            // A new key is generated under the same alias on every attempt,
                            // replacing the earlier one, before the cipher is initialised with it.
                            createKey()
                            if (initCipher()) {
                                // The key requires user authentication, so the cipher can be used
                                // only after the sensor accepts a finger, which is why it is
                                // passed inside a CryptoObject.
                                val cryptoObject =
                                    FingerprintManagerCompat.CryptoObject(cipher!!)
                                val helper =
                                    FingerprintManagerCompat.from(this)
                                val fingerprintHandler = FingerprintHandler(this)
                                // Errors are only logged and leave the activity open; success
                                // broadcasts auth state 1.
                                fingerprintHandler.authenticate(
                                    helper,
                                    cryptoObject,
                                    "",
                                    object : FingerprintHandler.ExitCallback {
                                        override fun onError(errorMessage: String) {
                                            DebugLogger.log(
                                                "FingerPrintActivity",
                                                " Background testcase A13 onAuthenticationError $errorMessage"
                                            )
                                        }

                                        override fun onSuccess() {
                                            println("inside on success exit finger")
                                            sendAuthState(1)
                                            DebugLogger.log(
                                                "FingerPrintActivity",
                                                " Background testcase A13 onSuccessExit "
                                            )
                                        }
                                    })
                                // A rejected finger broadcasts auth state 2, letting listeners
                                // tell it apart from success.
                                fingerprintHandler.setFailedCallBack {
                                    sendAuthState(2)
                                    println("PinLock.onFailedAuth")
                                    DebugLogger.log("FingerPrintActivity", " Background testcase A13 Background doFInger ")
                                }
                            }
                        }
                    }
                }
            }
        }
        updateFingerIcon(true)
    }
    @TargetApi(Build.VERSION_CODES.M)
    fun createKey() {
        println("system out inside generate key")
        // Obtain a reference to the Keystore using the standard Android keystore container identifier (//Android//KeyStore)
        try {
            // A failure here is only printed, leaving keyStore as it was.
            keyStore = KeyStore.getInstance("AndroidKeyStore")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //Generate the key
        val keyGenerator: KeyGenerator
        keyGenerator = try {
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        } catch (e: Exception) {
            throw RuntimeException("Failed to get KeyGenerator instance", e)
        }
        try {
            // load(null) initialises the AndroidKeyStore, which takes no input stream or password.
            keyStore?.load(null)
            // The spec allows encryption and decryption with CBC and PKCS7 and requires the user
            // to authenticate before each use of the key.
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    "quantum",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build()
            )
            keyGenerator.generateKey()
        } catch (exc: Exception) {
            throw RuntimeException(exc)
        }
    }
    /**
     * Finishes the activity it was built with when a broadcast arrives, and does nothing when
     * built without one; the filter in onCreate limits it to the finger_print_action_id action.
     */
    class KillActivityBroadcastReceiver(val activity: FingerPrintActivity? = null) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            DebugLogger.log("TransparentActivity", "A13  Background KillActivityBroadcastReceiver ")
            if (activity != null) {
                activity?.finish()
            }
        }
    }
    fun sendAuthState(status: Int?) {
        val intent = Intent("fingerprint_broadcast_action")
        intent.setPackage(packageName)
        intent.putExtra("fingerprint_auth_key", status)
        sendBroadcast(intent)
    }
    /**
     * In this class it is called only with true, from onStop and onDestroy.
     */
    fun sendBackgroundState(isActivityBackground: Boolean?) {
        val intent = Intent("fingerprint_broadcast_action")
        intent.setPackage(packageName)
        intent.putExtra("is_activity_background", isActivityBackground)
        sendBroadcast(intent)
    }
}
