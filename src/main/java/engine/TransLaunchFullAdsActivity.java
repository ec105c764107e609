package engine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import engine.app.adshandler.AHandler;
import engine.app.enginev4.AdsEnum;
import engine.app.fcm.GCMPreferences;
import engine.app.listener.AppFullAdsListener;

/**
 * Shows the launch full ad (when asked for one), then opens the app's home screen with the click
 * extras it was given: a web link opens in a browser view over home, and a gcm_* action reaches
 * home's "Exit_Mapper_For_App" receiver once home is up.
 */
public class TransLaunchFullAdsActivity extends Activity implements AppFullAdsListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppMapperConstant mapper = AppMapperConstant.getInstance();
        if (mapper.launchFullAds.equals(getIntent().getStringExtra(mapper.fullAdsType))) {
            AHandler.getInstance().showFullAds(this, false, this);
        } else {
            openHome();
        }
    }

    private void openHome() {
        String type = getIntent().getStringExtra("click_type");
        String value = getIntent().getStringExtra("click_value");
        Intent home = new Intent();
        home.setClassName(this, new GCMPreferences(this).getAppLaunchName());
        home.putExtra("click_type", type);
        home.putExtra("click_value", value);
        startActivity(home);
        if ("url".equalsIgnoreCase(type) && value != null) {
            new CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(value));
        }
        finish();
    }

    /** This finishing screen stops only after home has been created, so home hears the action. */
    @Override
    protected void onStop() {
        super.onStop();
        String value = getIntent().getStringExtra("click_value");
        if (isFinishing() && value != null && value.startsWith("gcm_")) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Exit_Mapper_For_App").putExtras(getIntent()));
        }
    }

    @Override
    public void onAdFailed(AdsEnum adsEnum, String message) {
        openHome();
    }

    @Override
    public void onAdClosed() {
        openHome();
    }

    @Override
    public void onAdShown() {
    }
}
