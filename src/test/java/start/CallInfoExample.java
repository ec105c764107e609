package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.callinfo.BiddingBannerAdLoader;
import app.callinfo.BlockEntry;
import app.callinfo.BlockWhitelistDbHandler;
import app.callinfo.ReportingDispatcher;
import app.callinfo.ServerConfig;
import app.callinfo.SettingsHandler;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.network.db.CustomReportingList;
import com.calldorado.network.db.CustomReportingUtils;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the caller-ID SDK's part towards app/callinfo, for a person to look at: not a test (it asserts
 * nothing and the test run leaves it out). Run from the project root:
 * mvn -B -q test -Dtest=CallInfoExample -Dsurefire.failIfNoSpecifiedTests=false -Dconfig=config.json
 *     -Dblock=+4512345678,+4587654321 -Dask=+4511112222,+4512345678 -DdarkMode=true -DadUnit=unit-1
 *     -Dserver=http://127.0.0.1:8099/
 * It reads the server config, fills the block list and asks about numbers, stores and reloads a
 * setting, loads one ad (the ad stand-in reports no fill) and sends the stored ad reports to the
 * server, printing what each call returned. A step whose property is missing is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class CallInfoExample {

    @Test
    public void run() throws Exception {
        String config = System.getProperty("config");
        // The config file is required. Without it only the usage line prints and no step runs.
        if (config == null) {
            System.out.println("usage: -Dconfig=FILE.json [-Dblock=N1,N2] [-Dask=N3,N1] [-DdarkMode=true|false]"
                    + " [-DadUnit=ID] [-Dserver=http://127.0.0.1:PORT/]");
            return;
        }
        Context context = RuntimeEnvironment.getApplication();

        ServerConfig server = ServerConfig.fromJson(new JSONObject(Files.readString(Paths.get(config))));
        System.out.println("1. ServerConfig from " + config + ": ret=" + server.retCode + " calltime="
                + server.callTime + " stats-dns=" + server.statsUrl + " ctimo=" + server.clientTimeout
                + " block-home=" + server.isBlockHomeEnabled);

        String block = System.getProperty("block");
        if (block != null) {
            // Each number whole, with an empty country prefix, as an exact-number block (type 4) of profile 0.
            BlockWhitelistDbHandler db = BlockWhitelistDbHandler.getInstance(context);
            // Counts only the numbers actually saved. "-Dblock=A,,B" stores A as item 1 and B as
            // item 2.
            int item = 1;
            for (String number : block.split(",")) {
                if (!number.isBlank()) {
                    long row = db.saveEntry(new BlockEntry("", number.trim(), 4, "example", false, 0, item++));
                    System.out.println("2. block " + number.trim() + ": saveEntry -> row " + row);
                }
            }
            // Only asked after the block step, so without -Dblock nothing is asked. The default ""
            // splits to one blank element, which is skipped.
            for (String number : System.getProperty("ask", "").split(",")) {
                if (!number.isBlank()) {
                    System.out.println("2. shouldBlockNumber(" + number.trim() + ") -> "
                            + db.shouldBlockNumber(context, "", number.trim(), false));
                }
            }
        }

        String darkMode = System.getProperty("darkMode");
        if (darkMode != null) {
            SettingsHandler settings = SettingsHandler.getInstance(context);
            System.out.println("3. DarkMode was " + settings.isDarkModeEnabled());
            settings.setDarkModeEnabled(Boolean.parseBoolean(darkMode));
            // A new SettingsHandler instead of the shared getInstance one, so the value comes from
            // storage rather than the changed object.
            System.out.println("3. DarkMode stored, reloaded from the store -> "
                    + new SettingsHandler(context).isDarkModeEnabled());
        }

        String adUnit = System.getProperty("adUnit");
        if (adUnit != null) {
            // The SDK's ad config: ad tracking on, so the loader stores its ad reports.
            CalldoradoApplication.getInstance(context).getConfigs().getAdConfig().M = true;
            AdProfileModel profile = new AdProfileModel();
            profile.adUnitId = adUnit;
            profile.zone = "aftercall";
            BiddingBannerAdLoader loader = new BiddingBannerAdLoader(context, profile);
            loader.requestAd(context);
            // Waits up to 5 seconds for an error. If the load succeeds, error stays null and the
            // full 5 seconds pass.
            waitFor(() -> loader.error != null, 5);
            System.out.println("4. ad " + adUnit + ": error=" + loader.error + " failure=" + loader.adState.failure
                    + " loaded=" + loader.adState.loaded + "; reports stored: "
                    + CustomReportingUtils.getReportingList(context).size());
        }

        String url = System.getProperty("server");
        if (url != null) {
            // commit() writes at once, so the address is stored before dispatch reads it. The URL
            // should end in "/" since "reports" is appended.
            context.getSharedPreferences("cdo_reporting", 0).edit().putString("server", url).commit();
            CustomReportingList stored = CustomReportingUtils.getReportingList(context);
            System.out.println("5. sending " + stored.size() + " stored reports to " + url + "reports");
            // A one-element array, because the anonymous callback can only capture an effectively
            // final local.
            String[] outcome = {null};
            ReportingDispatcher.dispatch(context, stored, new ReportingDispatcher.ReportingCallback() {
                @Override
                public void onSuccess(CustomReportingList sent) {
                    // Reports are removed only on success; after onError they stay stored for a
                    // later send.
                    CustomReportingUtils.removeReports(context, sent);
                    outcome[0] = "onSuccess: " + sent.size() + " sent";
                }

                @Override
                public void onError(int code, String message) {
                    outcome[0] = "onError: " + code + " " + message;
                }
            });
            // If neither callback runs within 30 seconds, outcome stays null and "null" is
            // printed.
            waitFor(() -> outcome[0] != null, 30);
            System.out.println("5. " + outcome[0] + "; still stored: "
                    + CustomReportingUtils.getReportingList(context).size());
        }
    }

    /** Lets the main looper run until done holds or the seconds are up. */
    private static void waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        // Twenty 50 ms rounds per second, so 5 seconds is 100 rounds. The check comes before each
        // round, so a condition already true returns at once.
        for (int i = 0; i < seconds * 20 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
