package engine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;

import engine.app.adshandler.AHandler;
import engine.app.enginev4.AdsEnum;
import engine.app.fcm.GCMPreferences;
import engine.app.listener.AppFullAdsListener;

/**
 * Shows the launch full ad (when asked for one), then opens the app's home screen with the click
 * extras it was given (home acts on them once it is up); a web link opens in a browser view over home.
 */
public class TransLaunchFullAdsActivity extends Activity implements AppFullAdsListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppMapperConstant mapper = AppMapperConstant.getInstance();
        // equals is called on the constant, so a missing extra means no ad and straight to home.
        if (mapper.launchFullAds.equals(getIntent().getStringExtra(mapper.fullAdsType))) {
            // This activity is the listener. A failed or closed ad both lead to openHome, so home
            // always opens. Without a cached ad, the failure comes at once.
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
        // Home is started before the browser view, so the view lies over home. finish keeps this
        // activity off the back stack.
        startActivity(home);
        if ("url".equalsIgnoreCase(type) && value != null) {
            new CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(value));
        }
        finish();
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
