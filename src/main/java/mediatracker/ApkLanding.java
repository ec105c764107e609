/*
 * Shows the icon and label of an installed app, named by the "appPackage" intent extra, plus a
 * button that launches that app and closes this screen. onCreate inflates the layout, reads the
 * package name, looks up the views in init, fills them and binds the button, and adds the ad
 * banner last. init has to run before loadAppIcon, showAppName and bindLaunchButton, because they
 * use the view fields it assigns.
 */
package mediatracker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import engine.app.adshandler.AHandler;

import pnd.app2.vault5.R;

import version_3.BaseActivity;

public class ApkLanding extends BaseActivity {
    public LinearLayout bannerLayout;
    public TextView app_name, app_size;
    public Button btn_launch;
    public ImageView app_iv;
    public String appPackage;

    public final String getAppLabel(Context context, String packageName) {
        String appLabel;
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        try {
            // The label is looked up through the package's ApplicationInfo; an unknown package
            // ends in the catch and returns null, which showAppName then passes to setText.
            appLabel = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appLabel = null;
        }
        return appLabel;
    }

    public final void bindLaunchButton(final String packageName) {
        this.btn_launch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Any exception from the lookup or the launch is swallowed and finish is
                    // skipped, so the screen stays open when the app can't be started.
                    ApkLanding.this.startActivity(ApkLanding.this.getPackageManager().getLaunchIntentForPackage(packageName));
                    ApkLanding.this.finish();
                } catch (Exception ignored) {
                }
            }
        });
    }

    public final void loadAppIcon() {
        try {
            // For a package that isn't installed, the image view keeps its layout default and only
            // a stack trace is printed.
            app_iv.setImageDrawable(getPackageManager().getApplicationIcon(appPackage));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void showAppName() {
        app_name.setText(getAppLabel(this, appPackage));
    }

    public final void init() {
        app_iv = findViewById(R.id.iv_app);
        app_name = findViewById(R.id.app_name);
        app_size = findViewById(R.id.app_size);
        // app_size is looked up but never filled by this class.
        btn_launch = findViewById(R.id.btn_launch);
    }


    @Override
    public void onCreate(Bundle bundle) {
        // The no-title feature has to be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.apk_observer);

        AHandler.getInstance().initAds(this);
        appPackage = getIntent().getStringExtra("appPackage");
        init();
        loadAppIcon();
        showAppName();
        bindLaunchButton(appPackage);

        bannerLayout = findViewById(R.id.adsbanner);
        bannerLayout.addView(getBannerHeader());

    }
}
