/*
 * Builds the settings screen and binds each control to stored preferences held in DataBaseHandler,
 * Utils and MediaPreferences. It opens bottom sheets and activities for lock type, password
 * change, exit time, language, theme and recovery, and shows a banner ad. The public fields hold
 * views, name arrays and two DataBaseHandler instances, which the dialog listener classes reach
 * through the static accessors. onCreateView must create settingsDataBase before initViews,
 * because initViews reads the stored lock type and exit time and indexes the name arrays it has
 * just built. onDestroy copies the checkbox states back into Utils, and onAdFailed moves the ad
 * fallback to the next provider position.
 */
package pnd.app2.vault5;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ads.DataBaseHandler;
import app.ads.Utils;

import com.calldorado.Calldorado;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.enginev4.AdsEnum;
import engine.app.enginev4.LoadAdData;
import engine.app.listener.AppAdsListener;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;

import java.util.Locale;

import mediatracker.MediaPreferences;

import temp.app.galleryv2.DataHandler;
import temp.app.galleryv2.LockService;

import version_3.activity.ChangePasswordActivity;
import version_3.activity.ThemeActivity;
import version_3.bottomsheet.BriefExitTimeFragment;
import version_3.bottomsheet.ChangeLockTypeFragment;
import version_3.bottomsheet.FingerPrintAuthFragment;
import version_3.bottomsheet.LanguageFragment;
import version_3.bottomsheet.ResetRecoveryFragment;

/**
 * Implements AppAdsListener so that ad load callbacks come back here; only the failure callback
 * does any work.
 */
public class SettingPage extends Fragment implements AppAdsListener {
    /**
     * dataBaseHandler and settingsDataBase are two separate instances on the same activity. This
     * one is read only for the fingerprint flag, here and in FingerprintLockTypeListener.
     */
    public DataBaseHandler dataBaseHandler;
    /**
     * Holds lock type, exit time, reboot lock, the new-app alert and the pattern, and is shared
     * with the dialog listeners.
     */
    public DataBaseHandler settingsDataBase;
    /**
     * Null below API 23 or when the service is absent; every reader tests it before use.
     */
    public FingerprintManager fingerprintManager;
    public Utils utils;
    /**
     * Index order is 0 PIN, 1 pattern, 2 fingerprint, and the stored lock type is used directly as
     * the index.
     */
    public String[] lockTypeNames;
    public Activity activity;
    public TextView languageText;
    public View dividerView;
    public LinearLayout themeLayout;
    public SwitchCompat newAppAlertSwitch;
    public SwitchCompat fingerprintSwitch;
    public CheckBox vibrationCheckBox,
            hidePasswordCheckBox, notificationCheckBox, batteryLockCheckBox, photoCheckBox, musicCheckBox, videoCheckBox, apkCheckBox;
    public CheckBox rebootCheckBox;
    public RelativeLayout lockTypeLayout;
    public RelativeLayout briefExitTimeLayout;
    public RelativeLayout changePasswordLayout;
    public RelativeLayout changeLanguageLayout;
    public RelativeLayout resetRecoveryLayout;
    public RelativeLayout screenLockLayout;
    public RelativeLayout enableFingerprintLayout;

    public TextView lockTypeText, briefExitTimeText;
    public ImageView previewImage;
    public RelativeLayout bottomLayout1, bottomLayout2, bottomLayout3;
    public ImageView lockTypeIcon;
    public MediaPreferences mediaPreferences;
    /**
     * Created only in loadAds when all of its conditions hold; onAdFailed reads and advances it.
     */
    public LoadAdData adLoadData;

    /**
     * Seven labels. The stored exit time and the dialog position index this array, and 6 is the
     * until-screen-off entry.
     */
    public String[] briefExitTimeNames;

    // Accessors used by the dialog listeners of this page.
    public static FingerprintManager getFingerprintManager(SettingPage page) {
        return page.fingerprintManager;
    }

    public static DataBaseHandler getDataBaseHandler(SettingPage page) {
        return page.dataBaseHandler;
    }

    public static String[] getLockTypeNames(SettingPage page) {
        return page.lockTypeNames;
    }

    public static TextView getLockTypeText(SettingPage page) {
        return page.lockTypeText;
    }

    public static ImageView getLockTypeIcon(SettingPage page) {
        return page.lockTypeIcon;
    }

    public static String[] getBriefExitTimeNames(SettingPage page) {
        return page.briefExitTimeNames;
    }

    public static TextView getBriefExitTimeText(SettingPage page) {
        return page.briefExitTimeText;
    }

    @Override
    public void onAdLoaded(View view) {

    }

    /**
     * Each failure moves to the next provider index and logs it. For example, a failure at
     * position 0 sets position 1 and logs the second entry of Slave.adsProvidersListN1, if the
     * list has one.
     */
    @Override
    public void onAdFailed(AdsEnum type, String errorMsg) {
        int count = adLoadData.getPosition();
        count++;
        adLoadData.setPosition(count);
        logSuggestedAds(getActivity(), adLoadData);
    }

    /**
     * Only logs the provider at the data's position. It returns without logging once the position
     * reaches the list size, for example position 3 on a three-entry list.
     */
    public final void logSuggestedAds(Activity activity, LoadAdData data) {
        int count = data.getPosition();

        if (Slave.adsProvidersListN1.size() <= count) {
            return;
        }

        AdsProviders suggestedProvider = Slave.adsProvidersListN1.get(count);

        Log.d("AdsHelper ", "NewEngine getSuggestedAds " + count + " " + suggestedProvider.providerId + " " + suggestedProvider.adId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps this fragment instance across configuration changes, so its fields outlive a
        // recreated view.
        setRetainInstance(true);
        View v = inflater.inflate(R.layout.activity_settings, container, false);

        activity = getActivity();

        dataBaseHandler = new DataBaseHandler(getActivity());
        // settingsDataBase must exist before initViews runs, because initViews reads the lock type
        // and exit time from it.
        settingsDataBase = new DataBaseHandler(activity);
        initViews(v);
        utils = new Utils();
        Object dataHandler = DataHandler.instance;
        getActivity();

        themeLayout = v.findViewById(R.id.changeTheme);
        fingerprintSwitch = v.findViewById(R.id.enable_fingerprint);
        // Opens the theme screen and then requests a full-screen ad from the shared ad handler.
        themeLayout.setOnClickListener(v1 -> {
            startActivity(new Intent(getActivity(), ThemeActivity.class));
            AHandler.getInstance().showFullAds(getActivity(),true);
        });
        RelativeLayout layoutID = v.findViewById(R.id.layoutCallID);
        layoutID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calldorado.c(getActivity());
            }
        });
        languageText = v.findViewById(R.id.tv_changeLang);
        // Applies the saved language label. selectLanguage matches it against getLanguageNames, so
        // a label outside that list falls back to the system language.
        String lan = Utils.getLocale(getActivity());
        selectLanguage(lan);
        new LockService();
        new Utils().isDefaultPinEnabled(getActivity());

        previewImage = v.findViewById(R.id.img1);

        bottomLayout1 = v.findViewById(R.id.bottom1);
        bottomLayout2 = v.findViewById(R.id.bottom2);
        bottomLayout3 = v.findViewById(R.id.bottom3);

        vibrationCheckBox = v.findViewById(R.id.ck_vibration);
        newAppAlertSwitch = v.findViewById(R.id.enable_new_app_insttaled_allert);
        enableFingerprintLayout = v.findViewById(R.id.rl_enable_fingerprint);
        dividerView = v.findViewById(R.id.view_3);
        // Hides the fingerprint row and its divider only when a manager exists and reports no
        // sensor; a null manager leaves the row visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
            fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null && !fingerprintManager.isHardwareDetected()) {
                enableFingerprintLayout.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
        }

        vibrationCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Vibration is saved on every click and saved again in onDestroy.
                utils.setVibrationEnabled(activity, vibrationCheckBox.isChecked());
            }
        });
        initMediaOptions(v);
        notificationCheckBox = v.findViewById(R.id.ck_notification);
        batteryLockCheckBox = v.findViewById(R.id.ck_batterylock);
        rebootCheckBox = v.findViewById(R.id.ck_reeboot);
        // The reboot lock is read from and written to settingsDataBase; onDestroy also copies it
        // into Utils through setRebootEnabled.
        rebootCheckBox.setChecked(settingsDataBase.isLockOnReboot());
        rebootCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingsDataBase.setLockOnReboot(rebootCheckBox.isChecked());
            }
        });
        hidePasswordCheckBox = v.findViewById(R.id.ck_hidepassword);
        // This box reads and writes Utils' pattern flag, and each change is saved at once.
        hidePasswordCheckBox.setChecked(utils.isPatternEnabled(activity));
        hidePasswordCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            utils.setPatternEnabled(activity, hidePasswordCheckBox.isChecked());
        });
        if (getActivity() != null)
            loadAds(getActivity());
        // These initial states are set before the notification listener is attached, so restoring
        // them sends no broadcast.
        vibrationCheckBox.setChecked(utils.isVibrationEnabled(activity));
        notificationCheckBox.setChecked(utils.isNotificationEnabled(activity));
        // The battery-lock box maps to Utils' screen flag and has no listener here, so its state
        // is saved only in onDestroy.
        batteryLockCheckBox.setChecked(utils.isScreenEnabled(activity));
        notificationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change requests a full-screen ad, saves the new value and then sends the
                // ON_GOING_NOTIFICATION broadcast.
                AHandler.getInstance().showFullAds(getActivity(),false);
                utils.setNotificationEnabled(activity, isChecked);
                Intent i = new Intent("ON_GOING_NOTIFICATION");
                activity.sendBroadcast(i);
            }
        });


        // When Utils.enabled is set, all three bottom layouts are hidden.
        if (Utils.enabled) {
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.GONE);
            bottomLayout3.setVisibility(View.GONE);
        }
        if (!utils.isGetImgEnabled(activity)) {
            previewImage.setVisibility(View.INVISIBLE);
        }
        // The listener is attached after the saved state is restored, so restoring it writes
        // nothing back.
        newAppAlertSwitch.setChecked(settingsDataBase.isNewInstalledAppAlert());
        newAppAlertSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settingsDataBase.setNewInstalledAppAlert(isChecked);
            }
        });

        // The initial state comes from Utils' fingerprint flag. The listener below never leaves
        // the switch checked itself; on success it passes the switch to FingerPrintAuthFragment.
        fingerprintSwitch.setChecked(new Utils().isFingerPrintEnabled(getContext()));

        fingerprintSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed filters out calls to setChecked made in code, including the ones inside
            // this listener, so they do not re-enter it.
            if (buttonView.isPressed()) {
                if (isChecked) {
                    // Reverts the switch at once; it stays off unless FingerPrintAuthFragment,
                    // which receives the switch, changes it.
                    fingerprintSwitch.setChecked(false);
                    if (fingerprintManager != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            System.out.println("here is the pnd.app2.vault5.fingerprint ");
                            if (fingerprintManager != null && !fingerprintManager.isHardwareDetected()) {
                                Toast.makeText(getActivity(), R.string.fingerprint_message,
                                        Toast.LENGTH_SHORT).show();
                            } else if (!dataBaseHandler.isFingerEnabled()) {
                                System.out.println("here is the pnd.app2.vault5.fingerprint if case");
                                new MaterialAlertDialogBuilder(getContext())
                                        .setTitle(getString(R.string.alert))
                                        .setMessage(R.string.fingerprint_enable_message).setPositiveButton(R.string.pindi_ok, (dialog, id) -> dialog.dismiss())
                                        .setCancelable(false)
                                        .show();
                            } else if (fingerprintManager != null && !fingerprintManager.hasEnrolledFingerprints()) {
                                System.out.println("here is the pnd.app2.vault5.fingerprint else if case");
                                Toast.makeText(getActivity(), getString(R.string.ragister_fingerprint_message) + "",
                                        Toast.LENGTH_SHORT).show();

                                new MaterialAlertDialogBuilder(getActivity())
                                        .setTitle(R.string.fingerprint_not_register)
                                        .setMessage(R.string.please_enroll_fingerprint)
                                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                                            dialog.dismiss();
                                        })
                                        .setCancelable(false)
                                        .show();
                            } else {
                                System.out.println("here is the pnd.app2.vault5.fingerprint else case");
                                FingerPrintAuthFragment bottomSheetDialog = new FingerPrintAuthFragment(fingerprintSwitch);
                                bottomSheetDialog.show(getChildFragmentManager(), "Show");
                            }
                        } else {
                            new MaterialAlertDialogBuilder(getActivity())
                                    .setTitle("Alert!")
                                    .setMessage("Your phone hardware does not support pnd.app2.vault5.fingerprint sensor. Kindly use PIN, Pattern Lock for your app security")
                                    .setPositiveButton("OK", new FingerprintAlertListener(SettingPage.this))
                                    .setCancelable(false)
                                    .show();
                        }
                    }
                } else {
                    // Turning the switch off clears the saved fingerprint flag in Utils.
                    fingerprintSwitch.setChecked(false);
                    new Utils().setFingerPrintEnabled(getActivity(), false);
                }
            }

        });

        LinearLayout adView = v.findViewById(R.id.adsbanner);
        // The banner is added only when there is a network and Slave reports no billing purchase;
        // otherwise its container is hidden.
        if (engine.app.serviceprovider.Utils.isNetworkConnected(getContext()) && !Slave.hasBillingPurchase(getContext())) {
            View bannerView = AHandler.getInstance().getBannerView(getActivity());
            adView.addView(bannerView);
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copies the four checkbox states into Utils as the fragment is destroyed, which is the
        // only place the battery-lock state is saved.
        utils.setVibrationEnabled(activity, vibrationCheckBox.isChecked());
        utils.setScreenEnabled(activity, batteryLockCheckBox.isChecked());
        utils.setNotificationEnabled(activity, notificationCheckBox.isChecked());
        utils.setRebootEnabled(activity, rebootCheckBox.isChecked());
    }

    /**
     * The order must match the exit-time indices, from 0 always lock to 6 until the screen turns
     * off; BriefExitTimeListener treats 6 specially. It needs an attached context.
     */
    public final void initBriefExitTimeNames() {
        briefExitTimeNames = new String[]{
                getContext().getResources().getString(R.string.always_lock),
                getContext().getResources().getString(R.string.lock_15_secs),
                getContext().getResources().getString(R.string.lock_30_secs),
                getContext().getResources().getString(R.string.lock_1_min),
                getContext().getResources().getString(R.string.lock_5_min),
                getContext().getResources().getString(R.string.lock_30_min),
                getContext().getResources().getString(R.string.lock_until_the_screen_turns_off)
        };
    }

    /**
     * The order must match the stored lock-type values and the indices used by
     * FingerprintLockTypeListener: 0 PIN, 1 pattern, 2 fingerprint.
     */
    public final void initLockTypeNames() {
        lockTypeNames = new String[]{
                getContext().getResources().getString(R.string.pin_code),
                getContext().getResources().getString(R.string.lock_pattern),
                getContext().getResources().getString(R.string.fingerprint)
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("<<<<SettingPage.onRequestPermissionsResult");
        System.out.println("<<<<SettingPage.onRequestPermissionsResult");

        // Request codes come from the media checkboxes: 5 photo, 6 video, 7 music, 8 apk. An empty
        // or denied result changes nothing, so the box stays unchecked.
        switch (requestCode) {
            case 5:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mediaPreferences.setPhotoTracking(true);
                    // setChecked(true) fires this box's listener again, which now sees the
                    // permission, saves the flag and, for photo, music and video, starts
                    // MediaTracker.
                    photoCheckBox.setChecked(true);
                }
                break;
            case 6:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mediaPreferences.setVideoTracking(true);
                    videoCheckBox.setChecked(true);
                }
                break;
            case 7:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mediaPreferences.setMusicTracking(true);
                    musicCheckBox.setChecked(true);
                }
                break;
            case 8:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mediaPreferences.setApkTracking(true);
                    apkCheckBox.setChecked(true);
                }
                break;

            default:
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only PIN (0) and pattern (1), using the pin_lock and pattern_lock strings
        // rather than lockTypeNames. Fingerprint (2) keeps the text and icon set by the listener.
        switch (settingsDataBase.getLockType()) {
            case 0:
                lockTypeText.setText(R.string.pin_lock);
                lockTypeIcon.setImageResource(R.drawable.ic_pin_lock_icon);
                break;
            case 1:
                lockTypeText.setText(R.string.pattern_lock);
                lockTypeIcon.setImageResource(R.drawable.ic_pattern_lock_icon);
                break;
        }
    }

    /**
     * The stored lock type and exit time index lockTypeNames (three entries) and
     * briefExitTimeNames (seven), so stored values outside 0 to 2 and 0 to 6 throw.
     */
    public final void initViews(View v) {
        // Both name arrays must be built before the label lookups below.
        initBriefExitTimeNames();
        initLockTypeNames();
        lockTypeLayout = v.findViewById(R.id.rl_lockType);
        changePasswordLayout = v.findViewById(R.id.rl_change_password);
        lockTypeIcon = v.findViewById(R.id.iv_LockType);
        briefExitTimeLayout = v.findViewById(R.id.rl_brief_exit_time);
        lockTypeText = v.findViewById(R.id.lockType);
        briefExitTimeText = v.findViewById(R.id.tv_briefexitTime);
        Log.d("TAG", "init lock type from shared  : " + settingsDataBase.getLockType());
        lockTypeText.setText(lockTypeNames[settingsDataBase.getLockType()]);
        switch (settingsDataBase.getLockType()) {
            case 0:
                if (lockTypeIcon != null)
                    lockTypeIcon.setImageResource(R.drawable.ic_pin_lock_icon);
                break;
            case 1:
                if (lockTypeIcon != null)
                    lockTypeIcon.setImageResource(R.drawable.ic_pattern_lock_icon);
                break;
        }
        briefExitTimeText.setText(briefExitTimeNames[settingsDataBase.getExitTime()]);
        lockTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeLockTypeFragment bottomSheetDialog = new ChangeLockTypeFragment();
                bottomSheetDialog.show(getChildFragmentManager(), "SHow Dialog");
            }
        });
        // Only lock types 0 and 1 add extras; for fingerprint, the activity starts with none.
        changePasswordLayout.setOnClickListener(v1 -> {
            Intent i = new Intent(getContext(), ChangePasswordActivity.class);
            switch (settingsDataBase.getLockType()) {
                case 0:
                    i.putExtra("page_come_from", "page_change_password");
                    i.putExtra("is_first_time", false);
                    break;
                case 1:
                    i.putExtra("page_come_from", "page_change_pattern");
                    i.putExtra("is_first_time", false);
                    break;
            }
            startActivity(i);
        });

        briefExitTimeLayout.setOnClickListener(v12 -> {
            // The callback only updates the label from the chosen position; returning null
            // satisfies the Kotlin function type when it is written in Java.
            BriefExitTimeFragment briefExitTimeFragment = new BriefExitTimeFragment(position -> {
                briefExitTimeText.setText(briefExitTimeNames[position]);
                return null;
            });
            briefExitTimeFragment.show(getChildFragmentManager(), "Show");
        });
    }

    /**
     * Besides the four media checkboxes, this also binds the language, recovery and screen-lock
     * rows and creates mediaPreferences.
     */
    public final void initMediaOptions(View v) {
        photoCheckBox = v.findViewById(R.id.ck_photo);
        musicCheckBox = v.findViewById(R.id.ck_music);
        videoCheckBox = v.findViewById(R.id.ck_video);
        apkCheckBox = v.findViewById(R.id.ck_apk);
        changeLanguageLayout = v.findViewById(R.id.rl_changeLang);
        resetRecoveryLayout = v.findViewById(R.id.rl_resetRecovery);
        screenLockLayout = v.findViewById(R.id.rl_screenlock);
        mediaPreferences = new MediaPreferences(getActivity());
        // Without storage permission, all four boxes start unchecked whatever the saved
        // preferences say.
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            photoCheckBox.setChecked(false);
            videoCheckBox.setChecked(false);
            musicCheckBox.setChecked(false);
            apkCheckBox.setChecked(false);
        } else {
            photoCheckBox.setChecked(mediaPreferences.isPhotoTracking());
            videoCheckBox.setChecked(mediaPreferences.isVideoTracking());
            musicCheckBox.setChecked(mediaPreferences.isMusicTracking());
            apkCheckBox.setChecked(mediaPreferences.isApkTracking());
        }
        // Each media listener is attached after the initial setChecked calls, so restoring state
        // does not request permissions.
        photoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int permissionCheckValue = ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
                // Without permission the box is forced back off, and request code 5 goes to
                // onRequestPermissionsResult, which rechecks it on grant. Below API 23 no request
                // is made.
                if (!(permissionCheckValue == PackageManager.PERMISSION_GRANTED)) {
                    System.out.println("PinLock.doMediaTracker 0 permission not granted permissionCheckValue"
                            + permissionCheckValue);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                5
                        );
                    }
                    photoCheckBox.setChecked(false);
                } else {
                    mediaPreferences.setPhotoTracking(isChecked);
                    // Checking photo, music or video starts the MediaTracker service; unchecking,
                    // and any change to the apk box, only saves the flag.
                    if (isChecked) getActivity().startService(new Intent(getActivity(), mediatracker.MediaTracker.class));
                }
            }
        });
        musicCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int permissionCheckValue = ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
            if (!(permissionCheckValue == PackageManager.PERMISSION_GRANTED)) {
                System.out.println("PinLock.doMediaTracker 0 permission not granted permissionCheckValue"
                        + permissionCheckValue);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            7
                    );
                }
                musicCheckBox.setChecked(false);
            } else {
                mediaPreferences.setMusicTracking(isChecked);
                if (isChecked) getActivity().startService(new Intent(getActivity(), mediatracker.MediaTracker.class));
            }
        });
        videoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int permissionCheckValue = ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
                if (!(permissionCheckValue == PackageManager.PERMISSION_GRANTED)) {
                    System.out.println("PinLock.doMediaTracker 0 permission not granted permissionCheckValue"
                            + permissionCheckValue);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                6
                        );
                    }
                    videoCheckBox.setChecked(false);
                } else {
                    mediaPreferences.setVideoTracking(isChecked);
                    if (isChecked) getActivity().startService(new Intent(getActivity(), mediatracker.MediaTracker.class));
                }
            }
        });
        apkCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int permissionCheckValue = ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");

                if (!(permissionCheckValue == PackageManager.PERMISSION_GRANTED)) {
                    System.out.println("PinLock.doMediaTracker 0 permission not granted permissionCheckValue"
                            + permissionCheckValue);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                8
                        );
                    }
                    apkCheckBox.setChecked(false);
                } else {
                    mediaPreferences.setApkTracking(isChecked);
                }
            }
        });
        changeLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LanguageFragment bottomSheetDialog = new LanguageFragment();
                bottomSheetDialog.show(getChildFragmentManager(), "Show");
            }
        });
        resetRecoveryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResetRecoveryFragment resetRecoveryFragment = new ResetRecoveryFragment();
                resetRecoveryFragment.show(getChildFragmentManager(), "SHow");
            }
        });
    }

    public void selectLanguage(String lang) {
        // Maps a saved label to a language code by its position in getLanguageNames. For example,
        // English UK at index 2 gives en, and so does English US. Index 0 and any unmatched label
        // use the current default locale's language.
        if (lang.equals(getLanguageNames()[0])) {
            setLocale(Locale.getDefault().getLanguage(), getLanguageNames()[0]);
        } else if (lang.equals(getLanguageNames()[1])) {
            setLocale("en", getLanguageNames()[1]);
        } else if (lang.equals(getLanguageNames()[2])) {
            setLocale("en", getLanguageNames()[2]);
        } else if (lang.equals(getLanguageNames()[3])) {
            setLocale("fr", getLanguageNames()[3]);
        } else if (lang.equals(getLanguageNames()[4])) {
            setLocale("pt", getLanguageNames()[4]);
        } else if (lang.equals(getLanguageNames()[5])) {
            setLocale("es", getLanguageNames()[5]);
        } else if (lang.equals(getLanguageNames()[6])) {
            setLocale("ja", getLanguageNames()[6]);
        } else if (lang.equals(getLanguageNames()[7])) {
            setLocale("ru", getLanguageNames()[7]);
        } else if (lang.equals(getLanguageNames()[8])) {
            setLocale("ko", getLanguageNames()[8]);
        } else if (lang.equals(getLanguageNames()[9])) {
            setLocale("de", getLanguageNames()[9]);
        }else if (lang.equals(getLanguageNames()[10])) {
            setLocale("hi", getLanguageNames()[10]);
        } else {
            setLocale(Locale.getDefault().getLanguage(), "System Language");
        }

    }

    /**
     * Any code other than system replaces the JVM default locale and updates the activity's
     * resource configuration before showing the label. The code system only updates the label and
     * logs the event.
     */
    public void setLocale(String lang, String language) {
        if (!lang.equals("system")) {

            Locale myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());
            languageText.setText(language);
            AppAnalyticsKt.logEvent(getContext(), "FIREBASE_LANGUAGE_");
        } else {
            languageText.setText(language);
            AppAnalyticsKt.logEvent(getContext(), "FIREBASE_LANGUAGE_");
        }

    }

    /**
     * The label order fixes the code mapping in selectLanguage, and a new array is built on every
     * call.
     */
    public final String[] getLanguageNames() {
        return new String[]{"System Language", "English US", "English UK", "French", "Portuguese", "Spanish", "Japanese", "Russian", "Korean", "German","Hindi"};
    }

    /**
     * Proceeds only when there is no purchase, a network is connected and the launch count has
     * reached the number in Slave.NATIVE_ADS_START_COUNT; for example, a count of 3 with a
     * threshold of 3 passes.
     */
    public void loadAds(Activity context) {
        if (!Slave.hasBillingPurchase(context)) {
            if (engine.app.serviceprovider.Utils.isNetworkConnected(context)) {
                if (engine.app.serviceprovider.Utils.getLaunchCount(context) >= engine.app.serviceprovider.Utils.toInt(Slave.NATIVE_ADS_START_COUNT)) {
                    // The loader layout is inflated and centred but never attached to any view.
                    FrameLayout pSheet = (FrameLayout) LayoutInflater.from(context)
                            .inflate(R.layout.native_ads_progress_dialog_ads_loader, null, false);
                    LinearLayout llProgressLayout = pSheet.findViewById(R.id.ll_progress_layout);
                    llProgressLayout.setGravity(Gravity.CENTER);

                    adLoadData = new LoadAdData();
                    // Position 0 starts the fallback chain, which onAdFailed then advances one
                    // provider at a time.
                    adLoadData.setPosition(0);
                    logSuggestedAds(context, adLoadData);
                }
            }
        }
    }


}
