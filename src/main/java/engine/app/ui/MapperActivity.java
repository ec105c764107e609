/*
 * A transparent routing activity that reads click_type and click_value extras from its launching
 * intent and sends the user to the right screen. onCreate first loads the splash and app-launch
 * class names from GCMPreferences into shared fields, then sends url keys straight to forwardClick
 * and deeplink keys through routeAction. routeAction either forwards the pair to the splash
 * activity, starts one of the configured activities by class name, or finishes. Both routing
 * methods read the fields, so they only work after onCreate has filled them.
 */
package engine.app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import engine.app.adshandler.AHandler;
import engine.app.fcm.GCMPreferences;

/*Responsible to parse FCM notification data and provide a proper directed action*/

public class MapperActivity extends Activity {

    /**
     * Class names read from preferences in onCreate; a null value means the matching launch is
     * skipped.
     */
    public String splashActivityClass, appLaunchActivityClass;

    /**
     * strValue must be non-null, because switching on a null string throws; onCreate checks this
     * before calling.
     */
    public final void routeAction(String strKey, String strValue) {
        switch (strValue) {


            // Each of these values goes to the splash activity unchanged as extras, and
            // forwardClick then finishes this activity.
            case "gcm_rateapp":
            case "gcm_force_appUpdate":
            case "gcm_removeads":
            case "gcm_moreapp":
            case "Break_in_alert":
            case "theme_page":
            case "settings_page":
            case "home_page":
            case "lockscreen_floatingicon":
            case "key_from_calldorado":
            case "breakin_alert_banner":
            case "privacy_banner":
            case "gcm_feedback":
            case "gcm_shareapp":
                forwardClick(strKey, strValue);
                break;


            /***
             * Purpose : To open the configured app launch activity
             */
            case "gcm_applaunch":
                // Ads are initialised with this activity before the configured launch activity
                // starts; with no class configured nothing starts.
                if (appLaunchActivityClass != null) {
                    AHandler.getInstance().initAds(this);

                    Intent startIntent = new Intent();
                    startIntent.setClassName(this, appLaunchActivityClass);
                    // NEW_TASK together with CLEAR_TASK drops the existing task, so the started
                    // activity becomes its root.
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    try {
                        this.startActivity(startIntent);
                    } catch (ActivityNotFoundException e) {
                        // A stored class name that does not resolve to an activity is only logged.
                        e.printStackTrace();
                    }
                }
                break;


            // Starts the splash activity without click extras, unlike forwardClick.
            case "_splash_launch":
                if (splashActivityClass != null) {
                    Intent startIntent = new Intent();
                    startIntent.setClassName(this, splashActivityClass);
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    try {
                        this.startActivity(startIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;


            default:
                // An unrecognised deeplink value closes this activity without starting anything.
                finish();
                break;
        }
    }

    /*
     * forwards the click type and value to the splash activity
     * used for url notifications and page deeplinks
     */

    public final void forwardClick(String strKey, String strValue) {
        // For example, key "url" with a link as value gives the splash activity click_type "url"
        // and click_value set to that link.
        if (splashActivityClass != null) {
            Intent startIntent = new Intent();
            startIntent.setClassName(this, splashActivityClass);
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startIntent.putExtra("click_type", strKey);
            startIntent.putExtra("click_value", strValue);
            try {
                this.startActivity(startIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Runs even when no splash class is configured or the launch failed, so this activity
        // never stays open after forwarding.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A transparent background keeps this routing step from showing a visible screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Preferences are read before any routing because both routing methods depend on the two
        // class names.
        GCMPreferences preferences = new GCMPreferences(this);
        splashActivityClass = preferences.getSplashName();
        appLaunchActivityClass = preferences.getAppLaunchName();


        Intent intent = getIntent();
        String strKey = intent.getStringExtra("click_type");
        String strValue = intent.getStringExtra("click_value");
        String pkg_name = intent.getStringExtra("PackageName");
        System.out.println("0643 key value " + strValue);
        // Both extras are required. The key is compared ignoring case, so "URL" also forwards, and
        // key "deeplink" with value "gcm_applaunch" goes to routeAction. Any other key finishes.
        if (strKey != null && strValue != null) {
            if (strKey.equalsIgnoreCase("url")) {
                forwardClick(strKey, strValue);

            } else if (strKey.equalsIgnoreCase("deeplink")) {
                routeAction(strKey, strValue);

            } else {
                finish();
            }

        } else {
            finish();
        }
    }
}
