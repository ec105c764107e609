package engine.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.calldorado.Calldorado;

import app.ads.DataBaseHandler;
import app.pnd.adshandler.R;
import engine.TransLaunchFullAdsActivity;
import engine.app.fcm.GCMPreferences;
import engine.app.inapp.BillingListActivity;
import engine.app.ui.MapperActivity;
import info.androidhive.slidingmenu.FragmentContainerActivity;
import info.androidhive.slidingmenu.MainActivity;
import version_3.SplashActivity_V3;

/**
 * The alarm receivers fetch their push from a local HTTP server standing in for the engine server,
 * and each test follows what the push shows or opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseAlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StringBuilder asked = new StringBuilder();
    private final List<Intent> opened = new ArrayList<>();
    private ActivityController<MainActivity> home;

    @Test
    public void storedRequestIdFetchesAPushWhoseTapOpensTheSplash() throws Exception {
        // The receiver sends this stored request id in its request body, which is why the body
        // must contain "req-7".
        app.getSharedPreferences("gcm_preferences", 0).edit().putString("notification_request_id", "req-7").commit();
        receive(new FirebaseAlarmReceiver(), "{\"type\":\"type1\",\"status\":\"0\",\"click_value\":\"https://example.com/offer\","
                + "\"data\":{\"title\":\"Hello\",\"message\":\"News\"}}");
        assertTrue(asked.toString(), asked.toString().contains("req-7"));
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Hello", shadowOf(shown.get(0)).getContentTitle().toString());

        // The intent saved in the notification's PendingIntent is what a tap would deliver, so
        // building MapperActivity from it replays the tap.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        MapperActivity mapper = Robolectric.buildActivity(MapperActivity.class, tap).setup().get();
        Intent next = shadowOf(mapper).getNextStartedActivity();
        assertEquals(SplashActivity_V3.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/offer", next.getStringExtra("click_value"));
        assertTrue(mapper.isFinishing());
    }

    @Test
    public void topicPushOfType5OpensTheAppLaunchScreen() throws Exception {
        app.getSharedPreferences("gcm_preferences", 0).edit().putString("topic_request_id", "topic-3").commit();
        receive(new TopicAlarmReceiver(), "{\"type\":\"type5\",\"status\":\"0\",\"click_type\":\"deeplink\","
                + "\"click_value\":\"gcm_applaunch\",\"data\":{\"title\":\"T\",\"message\":\"M\"}}");
        assertTrue(asked.toString(), asked.toString().contains("topic-3"));
        // A type5 topic push starts its screen directly, and its intent is resolved through the
        // package manager because it may not name a component.
        Intent push = shadowOf(app).getNextStartedActivity();
        assertEquals(MapperActivity.class.getName(),
                app.getPackageManager().resolveActivity(push, 0).activityInfo.name);

        MapperActivity mapper = Robolectric.buildActivity(MapperActivity.class, push).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(mapper).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushWithAnotherStatusShowsNothing() throws Exception {
        receive(new FirebaseAlarmReceiver(), "{\"type\":\"type1\",\"status\":\"1\",\"data\":{\"title\":\"T\",\"message\":\"M\"}}");
        // Only status "0" is shown; with status "1" the notification manager stays empty.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void tappedPushesOfALinkAnActionAndAPageEndInTheirAction() throws Exception {
        // This clears the first-run flag, consent, permission page and phone permission so the
        // splash path ends at home without any setup screens.
        new GCMPreferences(app).setFirstTime(false);
        HashMap<Calldorado.Condition, Boolean> accepted = new HashMap<>();
        accepted.put(Calldorado.Condition.EULA, true);
        accepted.put(Calldorado.Condition.PRIVACY_POLICY, true);
        Calldorado.acceptConditions(app, accepted);
        new DataBaseHandler(app).setPermissionPage(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        tapToHome("https://example.com/offer");
        // The list holds home first, then the link's view intent, as tapToHome leaves them in
        // start order.
        assertEquals(2, opened.size());
        Intent link = opened.get(1);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/offer", link.getDataString());

        assertEquals(BillingListActivity.class.getName(),
                shadowOf(tapToHome("gcm_removeads")).getNextStartedActivity().getComponent().getClassName());
        // The billing screen is started from home, and nothing more reaches the application.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(tapToHome("gcm_shareapp")).getNextStartedActivity().getAction());

        Intent settings = shadowOf(tapToHome("settings_page")).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("setting", settings.getStringExtra("fragment_type"));
        assertNull(shadowOf(app).getNextStartedActivity());
        home.pause().stop().destroy();
    }

    /** Taps the shown push from its notification and follows its screens to home, in Android's order. */
    private MainActivity tapToHome(String click) throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Earlier pushes are cancelled so that get(0) below is this tap's notification.
        notifications.cancelAll();
        app.getSharedPreferences("gcm_preferences", 0).edit().putString("notification_request_id", "req-8").commit();
        receive(new FirebaseAlarmReceiver(), "{\"type\":\"type1\",\"status\":\"0\",\"click_value\":\"" + click
                + "\",\"data\":{\"title\":\"T\",\"message\":\"M\"}}");
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        MapperActivity mapper = Robolectric.buildActivity(MapperActivity.class, tap).setup().get();
        SplashActivity_V3 splash = Robolectric.buildActivity(SplashActivity_V3.class, shadowOf(mapper).getNextStartedActivity()).setup().get();
        // Advancing the looper clock lets the splash's delayed hand-off run and start the
        // launch-ad screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // With no launch ad to show it finishes in onCreate, so Android destroys it without starting it.
        ActivityController<TransLaunchFullAdsActivity> trans =
                Robolectric.buildActivity(TransLaunchFullAdsActivity.class, shadowOf(splash).getNextStartedActivity()).create();
        assertTrue(trans.get().isFinishing());
        trans.destroy();
        opened.clear();
        // Robolectric hands back the most recent start first, so inserting each at the front
        // restores start order with home at index 0.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened.add(0, next);
        }
        assertEquals(MainActivity.class.getName(), opened.get(0).getComponent().getClassName());
        if (home != null) {
            // The field keeps the live home so the next tap or the test can tear it down.
            home.pause().stop().destroy();   // the tap's new task replaces the earlier home
        }
        home = Robolectric.buildActivity(MainActivity.class, opened.get(0)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    /** Serves the push as the engine server's notification answer and lets the receiver fetch it. */
    private void receive(BroadcastReceiver receiver, String push) throws Exception {
        // Reset before serving, so the wait below only ends on this push's reply.
        done = false;
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/engine/notification", exchange -> {
            // The "\\A" delimiter makes the whole request body one token.
            asked.append(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            // The push travels as a JSON string inside "data", so the receiver has to decode it a
            // second time.
            byte[] body = ("{\"data\":" + new com.google.gson.Gson().toJson(push) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            done = true;
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/engine/";
        receiver.onReceive(withServer(app, base), new Intent());
        // This waits up to 100 × 50 ms = 5 s for the handler to reply.
        for (int i = 0; i < 100 && !done; i++) {
            Thread.sleep(50);
        }
        // The reply being sent does not mean it has been handled, so this gives the receiver time
        // to act on it before the server stops.
        Thread.sleep(200);
        server.stop(0);
        // Running the main looper lets the receiver's posted notification or activity start
        // happen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This is volatile because the server thread sets it while the test thread polls it.
     */
    private volatile boolean done;

    /** The app's context with the engine server's address setting pointed at the local server. */
    public static Context withServer(Context app, String base) {
        Resources own = app.getResources();
        Resources resources = new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.engine_api_base_url ? base : super.getString(id);
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }

            @Override
            public Context getApplicationContext() {
                // Returning the wrapper keeps the overridden URL in place for code that switches
                // to the application context.
                return this;
            }
        };
    }
}
