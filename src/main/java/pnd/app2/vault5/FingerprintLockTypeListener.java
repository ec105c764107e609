/*
 * Applies the lock type chosen from a three-item list on a SettingPage, in the same order as the
 * page's lockTypeNames: 0 PIN, 1 pattern, 2 fingerprint. Each branch first logs an analytics
 * event. PIN and pattern open the password page through PasswordHandler. Fingerprint first checks
 * the sensor, the stored finger flag and enrollment before it saves anything. On success it writes
 * the lock type to settingsDataBase, sets the default-PIN flag through Utils and refreshes the
 * page's label and icon through SettingPage's static accessors. The page field must be assigned
 * before any click, since every branch reads it.
 */
package pnd.app2.vault5;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import app.ads.Utils;

import engine.app.analytics.AppAnalyticsKt;

public class FingerprintLockTypeListener implements DialogInterface.OnClickListener {

    /**
     * Settings page whose databases, views and name arrays this listener reads and updates; it is
     * assigned by the caller, as there is no constructor.
     */
    public SettingPage page;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 2 is fingerprint. When the page has no FingerprintManager, this branch does
        // nothing beyond the analytics event, and the chooser stays open.
        if (which == 2) {
            AppAnalyticsKt.logEvent(page.getContext(), "AN_FIREBASE_FINGERPRINT");
            if (SettingPage.getFingerprintManager(page) != null) {
                // FingerprintManager calls need API 23; older devices get the alert in the else
                // branch below.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    System.out.println("here is the pnd.app2.vault5.fingerprint ");
                    // The checks run in order: no sensor, then the finger flag in dataBaseHandler,
                    // then enrollment. Only when all three pass is the lock type saved.
                    if (SettingPage.getFingerprintManager(page) != null && !SettingPage.getFingerprintManager(page).isHardwareDetected()) {
                        Toast.makeText(page.getActivity(), "Your Device does not have a Fingerprint Sensor", Toast.LENGTH_SHORT).show();
                    } else if (!SettingPage.getDataBaseHandler(page).isFingerEnabled()) {
                        System.out.println("here is the pnd.app2.vault5.fingerprint if case");
                        // The alert cannot be cancelled, so the chooser closes only when OK is
                        // pressed.
                        new AlertDialog.Builder(page.getActivity())
                                .setTitle("Alert!")
                                .setMessage("Your phone hardware does not support pnd.app2.vault5.fingerprint sensor. Kindly use PIN, Pattern Lock for your app security")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface alertDialog, int id) {
                                        alertDialog.dismiss();
                                        dialog.dismiss();
                                    }
                                })
                                .setCancelable(false).show();
                    } else if (SettingPage.getFingerprintManager(page) != null && !SettingPage.getFingerprintManager(page).hasEnrolledFingerprints()) {
                        System.out.println("here is the pnd.app2.vault5.fingerprint else if case");
                        Toast.makeText(page.getActivity(), "Register at least one pnd.app2.vault5.fingerprint in Settings", Toast.LENGTH_SHORT).show();
                        new AlertDialog.Builder(page.getActivity())
                                .setTitle("No Fingerprints Registered")
                                .setMessage("Please enroll your fingerprints in settings")
                                .setPositiveButton("ENROLL NOW", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface alertDialog, int id) {
                                        try {
                                            // Opens the system security settings for enrollment.
                                            // If starting the activity throws, the dismiss below
                                            // is skipped, the trace is printed and the chooser
                                            // stays open.
                                            page.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
                                            dialog.dismiss();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .setNegativeButton("DENY", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // This parameter shadows the outer dialog, so DENY closes
                                        // only the alert and leaves the chooser open.
                                        dialog.dismiss();
                                    }
                                })
                                .setCancelable(false).show();
                    } else {
                        System.out.println("here is the pnd.app2.vault5.fingerprint else case");
                        Toast.makeText(page.getActivity(), "Lock Type is set to finger print", Toast.LENGTH_SHORT).show();
                        // which is 2 here, so the label shown is the fingerprint entry; the
                        // default-PIN flag is set to true, as in the PIN branch.
                        SettingPage.getLockTypeText(page).setText(SettingPage.getLockTypeNames(page)[which]);
                        page.settingsDataBase.setLockType(which);
                        new Utils().setDefaultPinEnabled(page.getActivity(), true);
                        dialog.dismiss();
                        SettingPage.getLockTypeIcon(page).setImageResource(R.drawable.lock_finger);
                    }
                } else {
                    new AlertDialog.Builder(page.getActivity())
                            .setTitle("Alert!")
                            .setMessage("Your phone hardware does not support pnd.app2.vault5.fingerprint sensor. Kindly use PIN, Pattern Lock for your app security")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface alertDialog, int id) {
                                    alertDialog.dismiss();
                                    dialog.dismiss();
                                }
                            })
                            .setCancelable(false).show();
                }
            }
        } else if (which == 1) {
            AppAnalyticsKt.logEvent(page.getContext(), "AN_FIREBASE_LOCK_PATTERN");
            // The stored pattern stays until the pattern page saves a new one. The lock type switches
            // to pattern only if the pattern differs from the stored one right after callPasswordPage
            // returns. The pattern icon is set either way.
            String storedPattern = page.settingsDataBase.getPattern();
            Log.d("TAG", "Window: call setting page 000");
            // The pattern branch passes 2 where the PIN branch passes 1; the other arguments are
            // the same.
            PasswordHandler.callPasswordPage(page.getActivity(), Utils.packageName, "3", 2, "", "", null);
            if (!page.settingsDataBase.getPattern().equals(storedPattern)) {
                page.settingsDataBase.setLockType(which);
                // A changed pattern turns the default-PIN flag off, which is the reverse of the
                // PIN and fingerprint branches.
                new Utils().setDefaultPinEnabled(page.getActivity(), false);
                SettingPage.getLockTypeText(page).setText(SettingPage.getLockTypeNames(page)[which]);
            }
            SettingPage.getLockTypeIcon(page).setImageResource(R.drawable.lock_pattern);
            dialog.dismiss();
        } else {
            // Any index other than 1 or 2 lands here, so it is treated as PIN.
            AppAnalyticsKt.logEvent(page.getContext(), "AN_FIREBASE_PIN_LOCK");
            Log.d("TAG", "Window: call setting page  222");
            PasswordHandler.callPasswordPage(page.getActivity(), Utils.packageName, "3", 1, "", "", null);
            new Utils().setDefaultPinEnabled(page.getActivity(), true);
            SettingPage.getLockTypeText(page).setText(SettingPage.getLockTypeNames(page)[which]);
            // Unlike the pattern branch, the PIN lock type is saved as soon as callPasswordPage
            // returns, with no comparison against a stored value.
            page.settingsDataBase.setLockType(which);
            dialog.dismiss();
            SettingPage.getLockTypeIcon(page).setImageResource(R.drawable.finger_p_locks);
        }
    }
}
