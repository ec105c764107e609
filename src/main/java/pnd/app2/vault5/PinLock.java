/*
 * Runs a PIN lock screen, with an optional fingerprint screen, for another installed app or for
 * this app. It can also create a new PIN in two steps. onCreate reads the intent extras into
 * launchMode, packageName, paramFrom and the click fields, loads the stored password, binds the
 * keypad and then chooses between new-PIN setup and PIN entry. Keypad presses collect digits in
 * pinDigits, and onKeyPressed writes them back into passwordField. A TextWatcher on that field
 * unlocks in modes "0" and "2" as soon as the text equals the stored password, and the OK button
 * runs either verification or the create-and-confirm flow. Wrong PINs and failed fingerprints go
 * through onFailedAttempt, which calls the inherited w() every break-time-th failure. Bytes
 * delivered to onImageCaptured are decoded off the UI thread, saved to a file, stored as a
 * HiddenItem and announced by a local broadcast.
 */
package pnd.app2.vault5;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.DataBaseHandler;
import app.ads.Utils;

import com.androidhiddencamera.CameraConfig;
import com.androidhiddencamera.HiddenCameraActivity;
import com.skyfishjy.library.RippleBackground;
import com.squareup.picasso.Picasso;

import engine.TransLaunchFullAdsActivity;
import engine.app.adshandler.AHandler;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.DataHubPreference;
import engine.app.server.v2.Slave;

import info.androidhive.slidingmenu.MainActivity;
import info.androidhive.slidingmenu.PasswordActivity;
import info.androidhive.slidingmenu.Recovery;
import info.androidhive.slidingmenu.RecoveryV3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import pnd.app2.vault5.fingerprint.FingerprintHandler;

import temp.app.galleryv2.DataHandler;

import version_3.activity.SetHintV3;
import version_3.breakalert.HiddenItem;
import version_3.breakalert.MyDataBase;
import version_3.breakalert.Preference;

/**
 * Extends HiddenCameraActivity: it overrides h and onImageCaptured and calls the inherited u, w
 * and v. The live screen is published through the static instance field so static code can close
 * it.
 */
@SuppressWarnings("deprecation")
public class PinLock extends HiddenCameraActivity {

    /**
     * Set to this in onCreate and cleared only by finishActiveInstance, so a static caller can
     * finish the screen that is currently shown.
     */
    public static PinLock instance;
    /**
     * Every keypad view, plus OK, clear and back, shares pinClickListener, which tells the buttons
     * apart by comparing view ids.
     */
    public TextView pin1,pin2,pin3,pin4,pin5,pin6,pin7,pin8,pin9,pin0,pinClear,pinOk;
    public ImageView backButton;
    public EditText passwordField;
    /**
     * Digits entered so far. onKeyPressed rebuilds passwordField's text from this list after each
     * key, so the list and the field match only while changes go through onKeyPressed or an
     * explicit clear of both.
     */
    public ArrayList<Integer> pinDigits = new ArrayList<>();
    /**
     * Replaced in onCreate with the password from DataHandler; the TextWatcher and
     * verifyEnteredPassword compare entries against it.
     */
    public String savedPassword = "12345";
    /**
     * Mode from the "key" extra. "0" guards the app named by packageName and sends back presses
     * home. "2" unlocks this app. Any other value, such as "1" or "3", runs the new-PIN flow on
     * OK.
     */
    public String launchMode = "3";
    /**
     * True during the first step of the new-PIN flow, when the new PIN is typed, and false during
     * the confirmation step; showNewPinSetup sets it and the OK/back handler clears it.
     */
    public boolean settingNewPassword ;
    /**
     * Package whose icon is shown in mode "0" and which is recorded on saved photos; replaced by
     * the "pkg" extra when that extra is present.
     */
    public String packageName = Utils.packageName;
    public LinearLayout adsBannerLayout;
    public DataBaseHandler dbHandler;
    public KeyStore keyStore;
    public Cipher cipher;
    public LinearLayout adsBanner2Layout,adsBannerFingerLayout;
    public ImageView microAdsImage;
    public TextView microAdsText;
    /**
     * Counts wrong PIN entries and fingerprint failures together for the lifetime of this
     * activity; onFailedAttempt takes it modulo the break time.
     */
    public int failureCount = 0;
    public LinearLayout parentLayout;
    //views for fingerprint
    public RelativeLayout fingerprintLayout;
    public ImageView fingerPinButton;
    public LinearLayout pinLayout;
    public LinearLayout adsLayout;
    public ImageView lineImage;
    /**
     * Holds the first entry of the new-PIN flow until the confirmation entry is compared with it.
     */
    public String newPassword = "";
    public TextView screenTitle;
    public String confirmPassword = "";
    public TextView forgotAccessLink;
    public ImageView fingerBackButton;
    /**
     * Dispatches every keypad button by id. Digits are appended only after the length check, OK
     * and back either verify or advance the new-PIN flow, and clear removes one digit.
     */
    public View.OnClickListener pinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view.getId() == pin1.getId()){
                // checkPasswordLength passes while the field holds at most 8 characters, so a
                // digit can still be added at 8. For example, 8 digits plus one press gives 9, and
                // the next press is refused with a toast.
                if(checkPasswordLength())
                onKeyPressed(1);
            }else if(view.getId() == pin2.getId()){
                if(checkPasswordLength())
                    onKeyPressed(2);
            }else if(view.getId() == pin3.getId()){
                if(checkPasswordLength())
                    onKeyPressed(3);
            }else if(view.getId() == pin4.getId()){
                if(checkPasswordLength())
                    onKeyPressed(4);
            }else if(view.getId() == pin5.getId()){
                if(checkPasswordLength())
                    onKeyPressed(5);
            }else if(view.getId() == pin6.getId()){
                if(checkPasswordLength())
                    onKeyPressed(6);
            }else if(view.getId() == pin7.getId()){
                if(checkPasswordLength())
                    onKeyPressed(7);
            }else if(view.getId() == pin8.getId()){
                if(checkPasswordLength())
                    onKeyPressed(8);
            }else if(view.getId() == pin9.getId()){
                if(checkPasswordLength())
                    onKeyPressed(9);
            }else if(view.getId() == pin0.getId()){
                if(checkPasswordLength())
                    onKeyPressed(0);
            }
            else if(view.getId() == pinOk.getId()){
                // Modes "0" and "2" check the entry against the stored password; every other mode
                // treats OK as a step of the new-PIN flow.
                if(launchMode .equalsIgnoreCase("2")|| launchMode .equalsIgnoreCase("0"))
                    verifyEnteredPassword();
                else {
                    // First step: the entry must be at least 4 characters before it is kept as the
                    // new PIN.
                    if(settingNewPassword){
                        String temp = passwordField.getText().toString();
                        // A too-short entry stays in the field, and settingNewPassword stays true,
                        // so the user can keep typing.
                        if(!isPasswordLongEnough(temp))
                            return;
                        // The field and pinDigits are cleared together so the confirmation starts
                        // empty; clearing only one would bring the old digits back on the next key
                        // press.
                        newPassword = temp;
                        passwordField.setText("");
                        passwordField.setHint("Confirm your password");
                        pinDigits.clear();
                        settingNewPassword = false;
                    }else{
                        confirmPassword = passwordField.getText().toString();
                        // The second entry is compared with the first. On a match the PIN is
                        // saved; otherwise the flow restarts from the first step.
                        if(newPassword.equalsIgnoreCase(confirmPassword))
                        {
                            DataHandler dh =new DataHandler(getApplicationContext());
                            // Persists the new PIN through DataHandler, the same store onCreate
                            // reads savedPassword from.
                            dh.setPassword(getApplicationContext(), newPassword);
                            // Display Message
                            showMessage(""+getResources().getString(R.string.pindi_passwordsetsucc));
                            // Both branches run the same steps: open SetHintV3, reset the recovery
                            // question and answer, and finish this screen.
                            if (launchMode.equals("1")) {
                                System.out.println("sethint inside");
                                Intent hintIntent= new Intent(getApplicationContext(), SetHintV3.class);
                                startActivity(hintIntent);
                                // With question and answer both "NA", onCreate hides the PIN
                                // option menu until a hint is set.
                                dbHandler.setQuestion("NA");
                                dbHandler.setAnswer("NA");
                                finish();
                            }else{
                                Intent hintIntent= new Intent(getApplicationContext(), SetHintV3.class);
                                startActivity(hintIntent);
                                dbHandler.setQuestion("NA");
                                dbHandler.setAnswer("NA");
                                finish();
                            }

                        }else {
                            // On a mismatch the field and digits are cleared, and showNewPinSetup
                            // sets settingNewPassword back to true, so the next OK takes the first
                            // step again.
                            showMessage("Password doesnot match. Please reset again");
                            passwordField.setText("");
                            pinDigits.clear();

                            System.out.println("chenadhakms,dbjasdamsbdjasndbmas "+passwordField.getText());
                            showNewPinSetup();

                        }
                    }
                }

            }else if(view.getId() == pinClear.getId()){
                // Code 11 makes onKeyPressed remove the last digit.
                onKeyPressed(11);
            } else if (view.getId() == backButton .getId()) {
                // guarding another app, back leads home as the back key does: closing would show that app
                if(launchMode .equalsIgnoreCase("0"))
                goToHome();
                else if(launchMode .equalsIgnoreCase("2"))
                finish();
                else {
                    // Outside modes "0" and "2", the back button advances the new-PIN flow exactly
                    // like OK does.
                    if(settingNewPassword){
                        String temp = passwordField.getText().toString();
                        if(!isPasswordLongEnough(temp))
                            return;
                        newPassword = temp;
                        passwordField.setText("");
                        passwordField.setHint("Confirm your password");
                        pinDigits.clear();
                        settingNewPassword = false;
                    }else{
                        confirmPassword = passwordField.getText().toString();
                        if(newPassword.equalsIgnoreCase(confirmPassword))
                        {
                            DataHandler dh =new DataHandler(getApplicationContext());
                            dh.setPassword(getApplicationContext(), newPassword);
                            // Display Message
                            showMessage(""+getResources().getString(R.string.pindi_passwordsetsucc));
                            if (launchMode.equals("1")) {
                                System.out.println("sethint inside");
                                Intent hintIntent= new Intent(getApplicationContext(), SetHintV3.class);
                                startActivity(hintIntent);
                                dbHandler.setQuestion("NA");
                                dbHandler.setAnswer("NA");
                                finish();
                            }else{
                                Intent hintIntent= new Intent(getApplicationContext(), SetHintV3.class);
                                startActivity(hintIntent);
                                dbHandler.setQuestion("NA");
                                dbHandler.setAnswer("NA");
                                finish();
                            }

                        }else {
                            showMessage("Password doesnot match. Please reset again");
                            passwordField.setText("");
                            pinDigits.clear();

                            System.out.println("chenadhakms,dbjasdamsbdjasndbmas "+passwordField.getText());
                            showNewPinSetup();

                        }
                    }
                }
            }
        }
    };
    /**
     * imageBitmap is written by fetchImage on its worker thread; savedFilePath and imageFile are
     * set by saveImage and onImageSaved.
     */
    public String imagePath;
    public Bitmap imageBitmap;
    public File imageFile;
    public String savedFilePath;
    /**
     * Read from the launching intent in onCreate and passed on to the next activity after a mode
     * "2" unlock.
     */
    public String clickType, clickValue, paramFrom;

    /**
     * AsyncTask that turns the raw bytes from onImageCaptured into a bitmap and saves it, keeping
     * decoding and file I/O off the UI thread.
     */
    public class fetchImage extends AsyncTask<Void, Void, Void> {

        private final byte[] imageData;

        private fetchImage(byte[] imageData) {
            this.imageData = imageData;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        // automatically done on worker thread (separate from UI thread)
        @Override
        public Void doInBackground(Void... params) {

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves the
            // decoded size but drops the alpha channel.
            bmOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            // decodeByteArray returns null for bytes it cannot decode, and in that case nothing is
            // saved.
            imageBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, bmOptions);
            if (imageBitmap != null)
                if (!imageBitmap.equals("")) {
                    // Runs on the worker thread, so the file write, the database insert in
                    // onImageSaved and the broadcast all happen off the UI thread.
                    saveImage(imageBitmap,packageName);
                }
            return null;
        }

        @Override
        public void onPostExecute(Void param) {
            super.onPostExecute(param);
        }

    }

    /**
     * Finishes and forgets the published screen; when no screen is published it only logs.
     */
    public static void finishActiveInstance(){
        System.out.println("PinLock@@ omega check kill locker !=NULL");


        if (instance != null) {
            instance.finish();
            instance = null;
        }
    }

    // Updates the stored unlock state depending on the chosen brief exit time.
    public final void updateLockState() {
        // Exit-time code 6 clears the stored screen status, codes 1 to 5 record the current time
        // in milliseconds, and 0 or any other value changes nothing.
        if (dbHandler.getExitTime() == 6) {
            dbHandler.setScreenStatus(false);
        } else if (dbHandler.getExitTime() == 5 || dbHandler.getExitTime() == 4 || dbHandler.getExitTime() == 3
                || dbHandler.getExitTime() == 2
                || dbHandler.getExitTime() == 1) {
            System.out.println("ding check check PIN 0 "+dbHandler.getExitTime());
            dbHandler.setExitTimeLong(System.currentTimeMillis());
        } else if (dbHandler.getExitTime() == 0) {

        }
    }

    @TargetApi(23)
    public boolean initCipher() {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            // A missing algorithm or padding is rethrown unchecked and is not reported as false.
            throw new RuntimeException("Failed to get Cipher", e);
        }

        try {
            // An AndroidKeyStore instance has to be loaded, with a null parameter, before keys can
            // be read from it.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey("quantum", null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }          catch(InvalidKeyException e){
                e.printStackTrace();
                return false;
            } catch(Exception e){
                return false;
            }
    }


    /**
     * Looks up the ad banner and micro-ad views by id. adsbanner2 is the same id onCreate already
     * stored in adsBannerLayout.
     */
    public void bindAdViews(Activity act) {
        adsBanner2Layout = findViewById(R.id.adsbanner2);
        adsBannerFingerLayout = findViewById(R.id.adsbannerFinger);
        microAdsImage = findViewById(R.id.microadsimage);
        microAdsText = findViewById(R.id.microadstext);
    }



    /**
     * Runs a chain of checks: sensor present, permission granted, fingerprints enrolled and secure
     * lock screen. A failed check shows a toast and stops. With no enrolled fingerprints it
     * instead switches to the PIN layout and saves lock type 0. When every check passes it creates
     * a key, initialises the cipher and starts FingerprintHandler. Below API 23 it does nothing.
     */
    public final void startFingerprintAuth() {
        FingerprintManager fingerprintManager = null;
        System.out.println("sysout inside do finger");

        KeyguardManager keyguardManager =
                (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // FingerprintManager is only fetched on API 23 and above, and the next check uses the same
        // condition, so it is never dereferenced while null from this path.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            fingerprintManager =
                    (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Check whether the device has a Fingerprint sensor.
            if (!fingerprintManager.isHardwareDetected()) {
                Toast.makeText(this, "Your Device does not have a Fingerprint Sensor",
                        Toast.LENGTH_SHORT).show();
            } else {
                // Checks whether fingerprint permission is set on manifest
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.USE_FINGERPRINT)
                        != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Fingerprint authentication permission not enabled",
                            Toast.LENGTH_SHORT).show();

                } else {
                    // Check whether at least one fingerprint is registered
                    if (!fingerprintManager.hasEnrolledFingerprints()) {
                        pinLayout.setVisibility(View.VISIBLE);
                        fingerprintLayout.setVisibility(View.GONE);
                        // Saving lock type 0 means later launches fail the lockType == 2 test in
                        // onCreate and open straight to the PIN pad.
                        dbHandler.setLockType(0);
                    } else {
                        // Checks whether lock screen security is enabled or not
                        if (!keyguardManager.isKeyguardSecure()) {
                            Toast.makeText(this, "Lock screen security not enabled in Settings",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // A key under the same alias is generated on each call, replacing any
                            // earlier one, before initCipher reads it.
                            generateFingerprintKey();



                                // When initCipher returns false no prompt is started; the user can
                                // still reach the PIN pad through fingerPinButton or the
                                // fingerprint menu.
                                if (initCipher()) {

                                    // Get the reference of the finger print manager object and authenticate and close pin screen
                                    FingerprintManagerCompat.CryptoObject cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);
                                    FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(this);
                                    FingerprintHandler helper = new FingerprintHandler(this);
                                    helper.authenticate(fingerprintManagerCompat, cryptoObject, launchMode, new FingerprintHandler.ExitCallback() {
                                        @Override
                                        public void onError(String errorMessage) {
                                            // Skipping the dialog while finishing avoids attaching
                                            // a window to an activity that is being torn down.
                                            if (!isFinishing()) {
                                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(PinLock.this);
                                                alertDialog.setTitle(getResources().getString(R.string.wrong_password));
                                                alertDialog.setMessage(errorMessage);
                                                alertDialog.setPositiveButton(getResources().getString(R.string.pindi_ok),
                                                        (dialog, which) -> dialog.dismiss());
                                                alertDialog.create().show();
                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            System.out.println("inside onsuccess exit finger");
                                            // fingerprintUnlocked is only printed in onStop. In
                                            // mode "2", putting savedPassword into the field fires
                                            // the TextWatcher, which runs the same unlock path as
                                            // a typed PIN.
                                            fingerprintUnlocked = true;
                                            // this app unlocks as with the right PIN (mode "0" is closed by the handler)
                                            if (launchMode.equals("2")) passwordField.setText(savedPassword);
                                        }
                                    });
                                    helper.setFailedCallBack(new FingerprintHandler.FailedCallBack() {
                                        @Override
                                        public void onFailed() {
                                            System.out.println("PinLock.onFailedAuth");
                                            // A failed fingerprint counts toward the same
                                            // failureCount as a wrong PIN.
                                            onFailedAttempt();
                                        }
                                    });
                            }
                        }
                    }
                }
            }
        }
    }

    @TargetApi(23)
    public void generateFingerprintKey() {
        System.out.println("sysout inside generate key");
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch(Exception e){
            e.printStackTrace();
        }
        KeyGenerator keyGenerator;
        try {
            keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException |
                NoSuchProviderException e) {
            throw new RuntimeException("Failed to get KeyGenerator instance", e);
        }

        try {
            keyStore.load(null);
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
                | CertificateException | IOException exception) {
            throw new RuntimeException(exception);
        }
    }


    /**
     * Maps theme indexes 0 to 7 from dbHandler to the eight theme drawables on pinLayout; any
     * other index leaves the background unchanged. setBackground exists only from API 16, so older
     * releases use setBackgroundDrawable.
     */
    public final void applyThemeToPinLayout() {
        int selectedTheme = dbHandler.getCurrentTheme();
        Log.d("PinLock", "handleTheme: "+selectedTheme);
        if(selectedTheme == 0){
            if(Build.VERSION.SDK_INT<16){
                pinLayout.setBackgroundDrawable((getResources().getDrawable(R.drawable.v3_theme_one)));
            }else{
                pinLayout.setBackground((getResources().getDrawable(R.drawable.v3_theme_one)));
            }
        }else if (selectedTheme == 1){
            if(Build.VERSION.SDK_INT<16){
                pinLayout.setBackgroundDrawable((getResources().getDrawable(R.drawable.v3_theme_two)));
            }else{
                pinLayout.setBackground((getResources().getDrawable(R.drawable.v3_theme_two)));
            }
        }else if (selectedTheme == 2){
            if(Build.VERSION.SDK_INT<16){
                pinLayout.setBackgroundDrawable((getResources().getDrawable(R.drawable.v3_theme_three)));
            }else{
                pinLayout.setBackground((getResources().getDrawable(R.drawable.v3_theme_three)));
            }
        }else if (selectedTheme == 3){
            if(Build.VERSION.SDK_INT<16){
                pinLayout.setBackgroundDrawable((getResources().getDrawable(R.drawable.v3_theme_four)));
            }else{
                pinLayout.setBackground((getResources().getDrawable(R.drawable.v3_theme_four)));
            }
        }else if (selectedTheme == 4){
            if(Build.VERSION.SDK_INT<16){
                pinLayout.setBackgroundDrawable((getResources().getDrawable(R.drawable.v3_theme_five)));
            }else{
                pinLayout.setBackground((getResources().getDrawable(R.drawable.v3_theme_five)));
            }
        }else if (selectedTheme == 5){
            if(Build.VERSION.SDK_INT<16){
                pinLayout.setBackgroundDrawable((getResources().getDrawable(R.drawable.v3_theme_six)));
            }else{
                pinLayout.setBackground((getResources().getDrawable(R.drawable.v3_theme_six)));
            }
        }else if (selectedTheme == 6){
            if(Build.VERSION.SDK_INT<16){
                pinLayout.setBackgroundDrawable((getResources().getDrawable(R.drawable.v3_theme_seven)));
            }else{
                pinLayout.setBackground((getResources().getDrawable(R.drawable.v3_theme_seven)));
            }
        }else if (selectedTheme == 7){
            if(Build.VERSION.SDK_INT<16){
                pinLayout.setBackgroundDrawable((getResources().getDrawable(R.drawable.v3_theme_eight)));
            }else{
                pinLayout.setBackground((getResources().getDrawable(R.drawable.v3_theme_eight)));
            }
        }
    }

    /**
     * Uses the same theme-index-to-drawable mapping as applyThemeToPinLayout, applied to
     * parentLayout; onCreate calls it on every launch.
     */
    public final void applyThemeToParentLayout() {
        int selectedTheme = dbHandler.getCurrentTheme();
        Log.d("PinLock", "handleTheme: "+selectedTheme);
        if(selectedTheme == 0){
            if(Build.VERSION.SDK_INT<16){
                parentLayout.setBackgroundDrawable((getResources().getDrawable(R.drawable.v3_theme_one)));
            }else{
                parentLayout.setBackground((getResources().getDrawable(R.drawable.v3_theme_one)));
            }
        }else if (selectedTheme == 1){
            if(Build.VERSION.SDK_INT<16){
                parentLayout.setBackgroundDrawable((getResources().getDrawable(R.drawable.v3_theme_two)));
            }else{
                parentLayout.setBackground((getResources().getDrawable(R.drawable.v3_theme_two)));
            }
        }else if (selectedTheme == 2){
            if(Build.VERSION.SDK_INT<16){
                parentLayout.setBackgroundDrawable((getResources().getDrawable(R.drawable.v3_theme_three)));
            }else{
                parentLayout.setBackground((getResources().getDrawable(R.drawable.v3_theme_three)));
            }
        }else if (selectedTheme == 3){
            if(Build.VERSION.SDK_INT<16){
                parentLayout.setBackgroundDrawable((getResources().getDrawable(R.drawable.v3_theme_four)));
            }else{
                parentLayout.setBackground((getResources().getDrawable(R.drawable.v3_theme_four)));
            }
        }else if (selectedTheme == 4){
            if(Build.VERSION.SDK_INT<16){
                parentLayout.setBackgroundDrawable((getResources().getDrawable(R.drawable.v3_theme_five)));
            }else{
                parentLayout.setBackground((getResources().getDrawable(R.drawable.v3_theme_five)));
            }
        }else if (selectedTheme == 5){
            if(Build.VERSION.SDK_INT<16){
                parentLayout.setBackgroundDrawable((getResources().getDrawable(R.drawable.v3_theme_six)));
            }else{
                parentLayout.setBackground((getResources().getDrawable(R.drawable.v3_theme_six)));
            }
        }else if (selectedTheme == 6){
            if(Build.VERSION.SDK_INT<16){
                parentLayout.setBackgroundDrawable((getResources().getDrawable(R.drawable.v3_theme_seven)));
            }else{
                parentLayout.setBackground((getResources().getDrawable(R.drawable.v3_theme_seven)));
            }
        }else if (selectedTheme == 7){
            if(Build.VERSION.SDK_INT<16){
                parentLayout.setBackgroundDrawable((getResources().getDrawable(R.drawable.v3_theme_eight)));
            }else{
                parentLayout.setBackground((getResources().getDrawable(R.drawable.v3_theme_eight)));
            }
        }
    }

    /**
     * Created in initCamera and read by onFailedAttempt, so initCamera must run before any failure
     * is counted.
     */
    public Preference cameraPreference;
    public CameraConfig cameraConfig;
    @SuppressLint("MissingPermission")
    public final void initCamera() {
        cameraPreference = new Preference(this);
        CameraConfig.Builder builder = new CameraConfig().j(this);
        builder.c(1);
        builder.e(2006);
        builder.d(2);
        builder.f(849);
        builder.g(270);
        cameraConfig = builder.a();
        u(cameraConfig);
    }

    /**
     * Binds the keypad, masks the field and installs the unlock watcher. It must run before
     * initPinMode, which writes to passwordField and backButton.
     */
    public final void bindPinViews(){
        pin1 = findViewById(R.id.tv_pin_1);
        pin2 = findViewById(R.id.tv_pin_2);
        pin3 = findViewById(R.id.tv_pin_3);
        pin4 = findViewById(R.id.tv_pin_4);
        pin5 = findViewById(R.id.tv_pin_5);
        pin6 = findViewById(R.id.tv_pin_6);
        pin7 = findViewById(R.id.tv_pin_7);
        pin8 = findViewById(R.id.tv_pin_8);
        pin9 = findViewById(R.id.tv_pin_9);
        pin0 = findViewById(R.id.tv_pin_0);
        pinOk = findViewById(R.id.tv_pin_ok);
        pinClear = findViewById(R.id.tv_pin_x);
        backButton = findViewById(R.id.tv_back);
        passwordField = findViewById(R.id.et_password);
        // The field shows '*' in place of each character while the real digits stay in the text
        // that is compared.
        passwordField.setTransformationMethod(new MyPasswordTransformationMethod());
        passwordField.setHintTextColor(getResources().getColor(R.color.deep_white));
        // Fires on every change to the field, including each setText from onKeyPressed, so
        // unlocking happens on the keystroke that completes the PIN, without OK.
        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("TAG", "onTextChanged");
                // This is an exact, case-sensitive match. For example, with the stored PIN "4321",
                // pressing 4, 3, 2 and 1 makes the text "4321" on the fourth press and the screen
                // closes.
                if(launchMode.equals("0") || launchMode.equals("2")){
                    String innerCurrent = s+"";
                    System.out.println("watcher current input checked");
                    if(innerCurrent.equals(savedPassword)){
                        System.out.println("watcher stage 3");
                        // Mode "0" marks the unlock, updates the exit-time state and finishes.
                        // With dual password enabled it then asks for the secondary password with
                        // data and key "4".
                        if(launchMode.equals("0")){
                            System.out.println("watcher stage 4");
                            fingerprintUnlocked = true;
                            updateLockState();
                            finish();
                            Utils utils = new  Utils();
                            if(utils.isDualPasswordEnabled(getApplicationContext())) {
                                Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.pindi_enteryour_secondary_password), Toast.LENGTH_LONG).show();
                                Intent i =new Intent(PinLock.this, PasswordActivity.class);
                                i.putExtra("data","4");
                                i.putExtra("appdeatils",packageName);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                i.putExtra("key", "4");
                                i.putExtra("pkg", packageName);
                                System.out.println("HEREEEE");
                                startActivity(i);
                            }
                        }else{
                            // Mode "2" finishes first and then updates the lock state. With dual
                            // password enabled it opens PasswordActivity with "2". Otherwise
                            // buyers go to MainActivity, callers that passed PARAM_FROM go to
                            // MainActivity with it, and everyone else goes to the launch ad screen
                            // with the click extras.
                            System.out.println("watcher stage 5");
                            finish();
                            updateLockState();
                            Utils utils = new  Utils();
                            if(utils.isDualPasswordEnabled(getApplicationContext())) {
                                Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.pindi_enteryour_secondary_password), Toast.LENGTH_LONG).show();
                                Intent i =new Intent(PinLock.this, PasswordActivity.class);
                                i.putExtra("data","2");
                                i.putExtra("appdeatils",packageName);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                i.putExtra("key", "2");
                                i.putExtra("pkg", packageName);

                                startActivity(i);
                            }else {
                                if (Slave.hasBillingPurchase(PinLock.this)) {
                                    startActivity(new Intent(PinLock.this, MainActivity.class));
                                } else {
                                    if (paramFrom != null) {
                                        startActivity(new Intent(PinLock.this, MainActivity.class).putExtra("PARAM_FROM", paramFrom));
                                    } else {
                                        startActivity(new Intent(PinLock.this, TransLaunchFullAdsActivity.class).
                                                putExtra("full_ads_type", "Launch").
                                                putExtra("click_type", clickType).
                                                putExtra("click_value", clickValue));
                                    }
                                }
                            }
                        }
                    }
                }
                // Called after every change, whether or not the text matched.
                onPinStateChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keypad is on screen, so the soft keyboard is hidden now and again on each tap of the
        // field, backing up the always-hidden window mode set in onCreate.
        final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(passwordField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        passwordField.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                inputManager.hideSoftInputFromWindow(passwordField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // A long press on clear empties all digits (code 12). Returning false leaves the long
        // press unconsumed, so the release may also deliver a click, which only removes from an
        // already empty list.
        pinClear.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onKeyPressed(12);
                return false;
            }
        });
        pin1.setOnClickListener(pinClickListener);
        pin2.setOnClickListener(pinClickListener);
        pin3.setOnClickListener(pinClickListener);
        pin4.setOnClickListener(pinClickListener);
        pin5.setOnClickListener(pinClickListener);
        pin6.setOnClickListener(pinClickListener);
        pin7.setOnClickListener(pinClickListener);
        pin8.setOnClickListener(pinClickListener);
        pin9.setOnClickListener(pinClickListener);
        pin0.setOnClickListener(pinClickListener);
        pinClear.setOnClickListener(pinClickListener);
        pinOk.setOnClickListener(pinClickListener);
        backButton.setOnClickListener(pinClickListener);

    }
    /**
     * Set on a PIN unlock in mode "0" and on fingerprint success; read only by the log line in
     * onStop.
     */
    public boolean fingerprintUnlocked = false;
    /**
     * On API 23 and above, turns off the stored fingerprint option when no sensor is detected. It
     * returns without changes while the fingerprint permission is not granted.
     */
    public final void checkFingerprintHardware() {
        FingerprintManager fingerprintManager = null;
        KeyguardManager keyguardManager =
                (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Check whether the device has a Fingerprint sensor.
            if(fingerprintManager!=null && !fingerprintManager.isHardwareDetected()){
                dbHandler.setFingerEnabled(false);
            }
        }
    }


    /**
     * Backspace for the digit list; on an empty list it does nothing.
     */
    public final void removeLastDigit(){
        if(pinDigits!=null){
            if(pinDigits.size()>0){
                pinDigits.remove(pinDigits.size()-1);
            }
        }
    }

    /**
     * Incremented before each modulo in verifyEnteredPassword and never reset here.
     */
    public int wrongAttempts ;
    /**
     * Trims the entry and compares it with savedPassword ignoring case. In modes "0" and "2" an
     * exact match usually closes the screen from the TextWatcher before OK is pressed, so this
     * method mostly handles wrong entries.
     */
    public final void verifyEnteredPassword() {
        String entered = passwordField.getText().toString().trim();
        if(entered.equalsIgnoreCase(savedPassword)){
            // After a match, mode "2" or "3" picks the next screen the same way the watcher does;
            // each branch finishes this screen right after starting the next one.
            if(launchMode.equals("2")|| launchMode.equals("3")){
                if (Slave.hasBillingPurchase(PinLock.this)) {
                    startActivity(new Intent(PinLock.this, MainActivity.class));
                    finish();
                } else {
                    if (paramFrom != null) {
                        startActivity(new Intent(PinLock.this, MainActivity.class).putExtra("PARAM_FROM", paramFrom));
                        finish();
                    } else {
                        startActivity(new Intent(PinLock.this, TransLaunchFullAdsActivity.class).
                                putExtra("full_ads_type", "Launch").
                                putExtra("click_type", clickType).
                                putExtra("click_value", clickValue));
                        finish();
                    }
                }
            }
            else if(launchMode .equals("0")){
                finish();
            }

        }else{
            // Increments wrongAttempts first and then takes the modulo. The first wrong entry
            // gives 3 % 1 = 0, the second 3 % 2 = 1 and the third 3 % 3 = 0.
            int showHintAfter = 3 % ++wrongAttempts;
            // An empty field gets its own toast, but it still counts as a failed attempt below.
            if(passwordField.getText().toString().trim().length()==0){
                Toast.makeText(this,"Enter Password",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this,"Password does not matches",Toast.LENGTH_SHORT).show();
            }

            onFailedAttempt();
        }
    }

    /**
     * Empty hook, called by the TextWatcher after every change to the text.
     */
    public final void onPinStateChanged() {
    }

    /**
     * Key codes: 0 to 9 append a digit, 10 verifies, 11 removes the last digit and 12 clears.
     * Afterwards the field text is rebuilt from the list; for example, [1, 2] and key 5 give
     * "125".
     */
    public final void onKeyPressed(int digit) {
        switch(digit){
            case 10:
                verifyEnteredPassword();
                break;
            case 11:
                removeLastDigit();
                break;
            case 12:
                if(pinDigits!=null){
                    pinDigits.clear();
                }
                break;
            default:
                pinDigits.add(digit);
                break;
        }
        String pinText="";
        for(int i: pinDigits){
            pinText = pinText +i;
        }
        passwordField.setText(pinText);
        // Moves the cursor to the end so the next rebuilt text does not leave the caret in the
        // middle.
        passwordField.append("");
        passwordField.setSelection(passwordField.getText().length());
    }

    /**
     * True while the trimmed field holds 8 characters or fewer; otherwise it shows the
     * maximum-length toast and returns false.
     */
    public final boolean checkPasswordLength() {
        if (passwordField.getText().toString().trim().length()<=8){
            return  true;
        }else{
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.maximum_char), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * When photo capture is enabled in cameraPreference, w() is called on every failure count that
     * is a multiple of the break time. For example, with a break time of 3 it is called at
     * failures 3, 6 and 9. The modulo requires getBreakTime() to be nonzero.
     */
    public final void onFailedAttempt() {
        failureCount++;
        if (cameraPreference.isChecked()) {
            int burstRate = failureCount % cameraPreference.getBreakTime();
            System.out.println("CameraActivity.onClick " + failureCount + " " + cameraPreference.getBreakTime() + " " + burstRate);
            if (burstRate == 0)
                w();
        }
    }

    public final void saveImage(Bitmap pic,String packageName) {
        // The file name is the current time in milliseconds, so two captures in the same
        // millisecond would share a name.
        String path = System.currentTimeMillis() + ".jpg";

        FileOutputStream outputStream = null;
        // Target path: the app's external files directory, then HiddenCamera/.Images/<millis>.jpg.
        // mkdirs on the parent creates .Images, and HiddenCamera too when it is missing.
        File dir = new File(getExternalFilesDir(null), "/HiddenCamera/");
        if (dir.exists()) {
            imageFile = new File(dir, ".Images/" + path);
            imageFile.getAbsolutePath();
            imageFile.getParentFile().mkdirs();
        } else {
            dir.mkdir();
            imageFile = new File(dir, ".Images/" + path);
            imageFile.getAbsolutePath();
            imageFile.getParentFile().mkdirs();
        }
        try {
            outputStream = new FileOutputStream(imageFile);
            // PNG is lossless, so compress ignores the quality value of 100.
            pic.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            // Reached only when opening the stream does not throw; the stream is closed in finally
            // whether or not writing worked.
            onImageSaved(packageName,imageFile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the saved photo as a not-yet-viewed HiddenItem, tagged with the package and capture
     * time, and notifies local listeners.
     */
    public final void onImageSaved(String previewPackage, File file) {
        savedFilePath = file.getPath();
        Log.i("ExternalStorage", "-> uri=" + savedFilePath);
        // Recorded as the overlay records its photos: a not yet viewed item and a local broadcast.
        HiddenItem hiddenItem = new HiddenItem();
        hiddenItem.setImagePath(savedFilePath);
        hiddenItem.setCaptureTime(System.currentTimeMillis());
        hiddenItem.setPkgName(previewPackage);
        hiddenItem.setImageViewed(false);
        new MyDataBase(this).insertItem(hiddenItem);
        // Receivers registered for "pinLockOverlayView_action" through LocalBroadcastManager get
        // image_capture = true.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("pinLockOverlayView_action").putExtra("image_capture", true));
    }

    @Override
    public void finish() {
        super.finish();
        System.out.println("PinLock@@ finish");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("PinLock@@ onBackPressed");
    }

    /**
     * Extension of Password Transformation method needed to mask input
     */
    public class MyPasswordTransformationMethod extends PasswordTransformationMethod {

        /**
         * Returns a wrapper around the entered text in place of the platform's own masking.
         */
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        /**
         * Reports the source text's length while charAt returns '*' for every index; for example,
         * "123" is drawn as "***".
         */
        public class PasswordCharSequence implements CharSequence {
            public CharSequence text;
            public PasswordCharSequence(CharSequence source){
                text = source;
            }

            @Override
            public int length() {
                return text.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return this.text.subSequence(start, end);
            }

            @Override
            public char charAt(int i) {
                return '*';
            }
        }
    }
    /**
     * Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
     * finishAffinity then closes this activity and the ones below it in the task that share its
     * affinity.
     */
    @SuppressLint("WrongConstant")
    public final void goToHome()
    {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
        finishAffinity();
    }

    @Override
    public void h(int errorCode) {
        System.out.println("PinLock.onCameraError " + errorCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.pinlock_v3);
        System.out.println("PinLock@@ PinLock Activity called");
        Intent i = getIntent();
        clickType = i.getStringExtra("click_type");
        clickValue = i.getStringExtra("click_value");

        paramFrom = i.getStringExtra("PARAM_FROM");
        System.out.println("this is inside PinLock Activity 1 fromCalldorado: " + paramFrom);

        initCamera();
        // Published early, so finishActiveInstance can close this screen while onCreate is still
        // setting up.
        instance = this;
        System.out.println("omega instance");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        parentLayout = findViewById(R.id.parrent_layout);
        // Created here, after initCamera but before every method that reads settings through
        // dbHandler.
        dbHandler = new DataBaseHandler(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkFingerprintHardware();
        }

        // The PIN option menu is hidden while no recovery question and answer exist, whether
        // stored as "NA" or as empty strings.
        if ((dbHandler.getQuestion().equals("NA")
                && dbHandler.getAnswer().equals("NA"))
                || (dbHandler.getQuestion().equals("")
                && dbHandler.getAnswer().equals(""))) {
            findViewById(R.id.optionMenuPin).setVisibility(View.GONE);
        } else {
            findViewById(R.id.optionMenuPin).setVisibility(View.VISIBLE);
        }

        adsLayout = findViewById(R.id.adslayout);
        adsBannerLayout = findViewById(R.id.adsbanner2);

        //extra ids for fingerprint
        pinLayout = findViewById(R.id.parrentlayout2);
        fingerPinButton = findViewById(R.id.finger_pinLock);
        fingerprintLayout = findViewById(R.id.parentFinger);

        //fingerprint back button
        fingerBackButton = findViewById(R.id.finger_back);
        System.currentTimeMillis();

        forgotAccessLink = findViewById(R.id.forgotaccess);

        lineImage = findViewById(R.id.linetwo);

        screenTitle = findViewById(R.id.tv_screenTitle);

        forgotAccessLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("On Click ");
                Intent recoveryIntent = new Intent(getApplicationContext(),Recovery.class);
                startActivity(recoveryIntent);
            }
        });

        launchMode = "1";
        try {
            // With no extras or no "key" extra this throws, and the catch picks the mode from the
            // stored password. For example, a stored "NA" gives "1" (create a PIN), and anything
            // else gives "2".
            launchMode = getIntent().getExtras().getString("key").toString();
        } catch (Exception e) {
            if (new DataHandler(getApplicationContext()).getPassword(getApplicationContext()).equals("NA"))
                launchMode = "1";
            else
                launchMode = "2";
        }
        System.out.println("PinLock.onCreate " + launchMode);
        try {
            // When "pkg" is missing the exception is ignored and packageName keeps its default.
            packageName = getIntent().getExtras().getString("pkg").toString();
        } catch (Exception e) {

        }


        System.out.println("CURRENT_PIN_FROM  " + launchMode+" current_package  "+packageName);

        // Mode "3" keeps the PIN option menu's space but makes it invisible.
        if (launchMode.equalsIgnoreCase("3"))
            findViewById(R.id.optionMenuPin).setVisibility(View.INVISIBLE);

        // Must come before bindPinViews, whose watcher compares against this value.
        savedPassword = new DataHandler(getApplicationContext()).getPassword(getApplicationContext());

        bindPinViews();

        // Picks between new-PIN setup and PIN entry; it needs screenTitle, passwordField and
        // backButton, which are bound above.
        initPinMode();
        if(launchMode .equalsIgnoreCase("0")){
            loadAppIcon(packageName);
            // Copies the stored count from DataHubPreference into the static
            // DataHubConstant.storedCount.
            DataHubConstant.storedCount =Integer.parseInt(new DataHubPreference(PinLock.this).getStoredCount()) ;
        } else if(launchMode .equalsIgnoreCase("2")){
            loadAppIcon(getPackageName());
        }
        applyThemeToParentLayout();
        setupViews();
        bindAdViews(PinLock.this);
        // Matches the keypad's back button: mode "0" goes home and every other mode just finishes.
        fingerBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (launchMode.equalsIgnoreCase("0"))
                    goToHome();
                else
                    finish();
            }
        });
        // Switches to the PIN pad without changing the stored lock type.
        fingerPinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinLayout.setVisibility(View.VISIBLE);
                fingerprintLayout.setVisibility(View.GONE);
            }
        });

        // Lock type 2 shows the fingerprint screen, with the guarded app's name and icon, on API
        // 23 and above; below that the PIN pad stays.
        if(dbHandler.getLockType() == 2) {
                System.out.println("<<< i am inside if lock type"+dbHandler.getLockType());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    startFingerprintAuth();

                    pinLayout.setVisibility(View.GONE);
                    fingerprintLayout.setVisibility(View.VISIBLE);


                    if (Build.VERSION.SDK_INT < 16) {
                        applyThemeToPinLayout();
                    } else {
                        applyThemeToPinLayout();
                    }

                    if(launchMode .equalsIgnoreCase("0")){
                        loadFingerAppInfo(packageName);
                    } else if(launchMode .equalsIgnoreCase("2")){
                        loadFingerAppInfo(getPackageName());
                    }
                }

           }else if(dbHandler.getLockType() == 0) {//its pin then
                System.out.println("<<< i am inside else lock type"+dbHandler.getLockType());
                new DataHandler(getApplicationContext()).getPassword(getApplicationContext()).equals("NA");
            }
        // Builds the PIN option menu on demand. "Forgot PIN" shows a dialog when no answer is
        // stored and opens RecoveryV3 otherwise, which includes an answer of "NA".
        findViewById(R.id.optionMenuPin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(PinLock.this, v);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.menu_pin, popup.getMenu());

                forceShowMenuIcons(popup);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override

                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.forgot_pin) {
                            DataBaseHandler dbHandler = new DataBaseHandler(PinLock.this);
                            if (dbHandler.getAnswer().equalsIgnoreCase("")) {
                                showDialog("Recovery not set yet. Use default Password", "Recovery");
                            } else
                                startActivity(new Intent(PinLock.this, RecoveryV3.class));

                        }

                        return true;

                    }

                });



                //displaying the popup

                popup.show();

            }
        });
        // The fingerprint screen's menu offers only a switch to the PIN pad.
        findViewById(R.id.optionMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(PinLock.this, v);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.menu_fingerprint, popup.getMenu());

                forceShowMenuIcons(popup);

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override

                    public boolean onMenuItemClick(MenuItem item) {

                        if (item.getItemId() == R.id.unlock_with_pin) {
                            pinLayout.setVisibility(View.VISIBLE);
                            fingerprintLayout.setVisibility(View.GONE);
                        }

                        return true;

                    }

                });



                //displaying the popup

                popup.show();

            }
        });
        // The banner is added only when the server flag equals "1", ignoring case.
        if (Slave.bannerAdsFlag.equalsIgnoreCase("1")) {
            adsLayout.addView(AHandler.getInstance().getBannerView(this));

        }

        RelativeLayout gameContainer=findViewById(R.id.game_container);
        RippleBackground gamecontent= findViewById(R.id.content);
        ImageView gameIcon= findViewById(R.id.iv_game);

        // The floating icon is shown only when it is enabled, ads are allowed and the icon is
        // ready; if any of these fails the container is hidden.
        AHandler.getInstance().loadFloatingIcon("lockscreen_floatingicon");

        if (AHandler.getInstance().isFloatingIconEnabled("lockscreen_floatingicon")){
            if (AHandler.getInstance().isAdsAllowed()){
                if (AHandler.getInstance().isIconReady()) {
                    gameContainer.setVisibility(View.VISIBLE);
                    gamecontent.startRippleAnimation();
                    Picasso.get()
                            .load(Slave.floatingIconUrl)
                            .into(gameIcon);
                    gameIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.openGameUrl(PinLock.this, "lockscreen_floatingicon");

                        } });
                }else        gameContainer.setVisibility(View.GONE);
            }else        gameContainer.setVisibility(View.GONE);
        }else        gameContainer.setVisibility(View.GONE);

    }

    /**
     * Uses reflection to find PopupMenu's private field "mPopup" and call setForceShowIcon(true)
     * on the helper object it holds. It stops at the first match, and any failure, such as a
     * missing field or method, is only printed.
     */
    public static void forceShowMenuIcons(PopupMenu popupMenu) {
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the icon of the given package as the background of iv_appIcon; an unknown package
     * leaves the view unchanged.
     */
    public final void loadAppIcon(String packageName) {
        try{
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(packageName, 0);
            PackageManager packageManager = getPackageManager();
            Drawable applicationIcon = packageManager.getApplicationIcon(appInfo);
            ImageView appIcon = findViewById(R.id.iv_appIcon);
            appIcon.setBackgroundDrawable(applicationIcon);

        }catch(Exception e){

        }
    }

    /**
     * Fills in the fingerprint screen's icon and app name for the given package; any lookup
     * failure leaves both views unchanged.
     */
    public final void loadFingerAppInfo(String packageName) {
        try{

            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(packageName, 0);
            PackageManager packageManager = getPackageManager();
            Drawable applicationIcon = packageManager.getApplicationIcon(appInfo);
            ImageView appIcon = findViewById(R.id.finger_appIcon);
            TextView appName = findViewById(R.id.finger_appName);
            CharSequence applicationName = packageManager.getApplicationLabel(appInfo) ;// the name of the app
            appIcon.setImageDrawable(applicationIcon);
            appName.setText(applicationName);
        }catch(Exception e){
        }
    }

    /**
     * Switches the screen to creating a new PIN and sets settingNewPassword, so the next OK or
     * back press takes the first step. New users in mode "1" also get a welcome toast.
     */
    public final void showNewPinSetup() {

        screenTitle.setText("" + getResources().getString(R.string.pindi_enter_newpin));
        passwordField.setHint(""+getResources().getString(R.string.pindi_create_newpwd));
        settingNewPassword = true;
        backButton.setVisibility(View.VISIBLE);
        if (launchMode.equals("1"))
            Toast.makeText(getApplicationContext()," "+getResources().getString(R.string.pindi_welcomenewuser), Toast.LENGTH_LONG).show();

        forgotAccessLink.setVisibility(View.GONE);


    }

    /**
     * Modes "1" and "3" start the new-PIN flow; every other mode shows the PIN entry prompt.
     */
    public final void initPinMode() {
        if (launchMode.equals("1") || launchMode.equals("3")) {
            showNewPinSetup();
        }else{
            updatePasswordHint();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the inherited v() after the superclass teardown; instance is not cleared here.
        v();
        System.out.println("PinLock@@ onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, home and menu keys are handled here: mode "0" goes home and other modes finish.
        // The method returns false without calling super.onKeyDown for these keys.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME) || (keyCode == KeyEvent.KEYCODE_MENU)) {
            System.out.println("PinLock@@ keycode pressed");
            if (launchMode.equalsIgnoreCase("0"))
                goToHome();
            else
                finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        System.out.println("<<<< on permission result");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // For request code 100 it only logs when the first permission was granted; other
            // request codes only reach the superclass.
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    System.out.println("PinLock.doMediaTracker main permissionCheckValue");
                }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("PinLock@@ let me check onstop  "+fingerprintUnlocked);


    }

    /**
     * Shows the PIN entry title and hint. It reads a count from Utils and loads the zoom-in
     * animation when the count is above 3 and even, for example at 4 or 6.
     */
    public final void updatePasswordHint() {
        screenTitle.setText(" " + getResources().getString(R.string.pindi_enter_pin));
        passwordField.setHintTextColor(getResources().getColor(R.color.dark_grey));
        passwordField.setHint(""+getResources().getString(R.string.pindi_enter_your_password));
        Utils utils = new Utils();
        int count = utils.getCount(getApplicationContext());
        int showAlertAfter = 3  ;
        System.out.println("Got Count = "+count);
        if(count>showAlertAfter ){
            if(count%2==0)
                AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoomin);
        }

    }
    /**
     * Requires at least 4 characters; for example, "123" shows the minimum-length toast and
     * returns false.
     */
    public final boolean isPasswordLongEnough(String password){
        if(password.length()<4) {
            showMessage(""+getResources().getString(R.string.pindi_atlist4char));
            return false;

        }
        return true;
    }

    public final void showMessage(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onImageCaptured(@NonNull byte[] imageData) {
        new fetchImage(imageData).execute();
    }
    /**
     * Empty; onCreate calls it after the parent theme is applied.
     */
    public void setupViews() {


    }
    /**
     * Shows a simple alert with the given title and message and one OK button that only dismisses
     * it.
     */
    public  void showDialog(String message, String title){
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("" + title);
        alertDialog.setMessage(message);
        alertDialog.setButton(""+getResources().getString(R.string.pindi_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
