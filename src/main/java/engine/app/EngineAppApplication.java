package engine.app;

import android.app.Application;

import engine.app.inapp.BillingPreference;
import engine.app.remote_config.FirebaseConfig;
import engine.app.rest.request.MasterData;
import engine.app.server.v2.DataHubHandler;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.AdMobAdaptive;
import engine.app.serviceprovider.Utils;
import engine.app.socket.EngineApiController;
import engine.app.socket.Response;

/**
 * The engine's Application: counts the app launches, restores the bought plans, starts the ad SDK
 * fetches the remote config and asks the engine server for its master data (plans, more features,
 * game providers) before the app's own setup runs.
 */
public class EngineAppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.countLaunch(this);
        BillingPreference billing = new BillingPreference(this);
        // These flags must be set before any ad is asked for, since AHandler.isAdsAllowed reads
        // them.
        Slave.IS_PRO = billing.isProPurchased();
        Slave.IS_YEARLY = billing.isYearlyPurchased();
        Slave.IS_HALFYEARLY = billing.isHalfYearlyPurchased();
        Slave.IS_QUARTERLY = billing.isQuarterlyPurchased();
        Slave.IS_MONTHLY = billing.isMonthlyPurchased();
        Slave.IS_WEEKLY = billing.isWeeklyPurchased();
        AdMobAdaptive.getInstance(this);
        FirebaseConfig.getOrCreateInstance().fetchConfig(this);
        new EngineApiController(this, new Response() {
            @Override
            public void onErrorObtained(String message, int requestType) {
                System.out.println("response on master data ERROR " + message);
            }

            @Override
            public void onResponseObtained(Object response, int requestType, boolean isSuccess) {
                // The response is parsed as text. An error is only printed to standard output, and
                // nothing here asks again.
                new DataHubHandler().parseMasterData(response.toString());
            }
        }, 1).getMasterData(new MasterData(this));
    }
}
