package engine.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.pnd.adshandler.R;
import engine.app.ui.MapperActivity;
import info.androidhive.slidingmenu.MainActivity;
import version_3.SplashActivity_V3;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StringBuilder asked = new StringBuilder();
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void storedRequestIdFetchesAPushWhoseTapOpensTheSplash() throws Exception {
        app.getSharedPreferences("gcm_preferences", 0).edit().putString("notification_request_id", "req-7").commit();
        receive(new FirebaseAlarmReceiver(), "{\"type\":\"type1\",\"status\":\"0\",\"click_value\":\"https://example.com/offer\","
                + "\"data\":{\"title\":\"Hello\",\"message\":\"News\"}}");
        assertTrue(asked.toString(), asked.toString().contains("req-7"));
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Hello", shadowOf(shown.get(0)).getContentTitle().toString());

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
        Intent push = shadowOf(app).getNextStartedActivity();
        assertEquals(MapperActivity.class.getName(),
                app.getPackageManager().resolveActivity(push, 0).activityInfo.name);

        MapperActivity mapper = Robolectric.buildActivity(MapperActivity.class, push).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(mapper).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushWithAnotherStatusShowsNothing() throws Exception {
        receive(new FirebaseAlarmReceiver(), "{\"type\":\"type1\",\"status\":\"1\",\"data\":{\"title\":\"T\",\"message\":\"M\"}}");
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /** Serves the push as the engine server's notification answer and lets the receiver fetch it. */
    private void receive(BroadcastReceiver receiver, String push) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/engine/notification", exchange -> {
            asked.append(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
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
        for (int i = 0; i < 100 && !done; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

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
                return this;
            }
        };
    }
}
