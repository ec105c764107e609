package app.callinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.impl.utils.SynchronousExecutor;

import com.calldorado.Calldorado;
import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.network.db.CustomReportingUtils;
import com.calldorado.receivers.chain.AbstractReceiver;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Reports over HTTP, stats on WorkManager, the upgrade check, interstitials, the timer and the search lock. */
@RunWith(RobolectricTestRunner.class)
public class CallInfoDispatchTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private CustomAdReport report(String traffic) {
        return new CustomAdReport("cl", "6", "1.0", new AdData("dfp", traffic, null, null, "unit", 7), 238, "app");
    }

    @Test
    public void customReportsAreStoredSentAndRemoved() throws Exception {
        List<String> bodies = new ArrayList<>();
        // Replies are popped in order, so the first post fails with 500 and the second succeeds
        // with 200.
        List<Integer> status = new ArrayList<>(Arrays.asList(500, 200));
        // Port 0 lets the system pick a free port, which is read back below for the server URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            // Each request adds one entry holding the path, the app-id header and the body, so the
            // asserts can check all three.
            bodies.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("app-id") + " " + body);
            byte[] answer = "{}".getBytes();
            exchange.sendResponseHeaders(status.remove(0), answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            ReportingDispatcher.api = null;
            context.getSharedPreferences("cdo_reporting", 0).edit()
                    .putString("server", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
            ReportingDispatcher.addReportAndDispatch(context, report("ad_click"));
            // After the 500 the report stays stored, so one body has been sent and one report is
            // still listed.
            waitFor(() -> bodies.size() == 1 && CustomReportingUtils.getReportingList(context).size() == 1);
            assertTrue(bodies.get(0), bodies.get(0).startsWith("/reports " + context.getPackageName() + " [{"));
            assertTrue(bodies.get(0).contains("\"traffic-type\":\"ad_click\""));

            // the failed report stays stored and goes with the next one
            ReportingDispatcher.addReportAndDispatch(context, report("ad_impression"));
            // The second post carries both reports, and after the 200 the store is empty.
            waitFor(() -> bodies.size() == 2 && CustomReportingUtils.getReportingList(context).isEmpty());
            assertTrue(bodies.get(1).contains("ad_click") && bodies.get(1).contains("ad_impression"));
        } finally {
            server.stop(0);
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // This waits up to 100 rounds of 50 ms, about 5 s, and drains the main looper each round.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void statsPingsAndEventsQueueOnWorkManager() throws Exception {
        // This must run before any getInstance call. The synchronous executor runs WorkManager's
        // own tasks inline, so the queue is up to date when read.
        WorkManager.initialize(context, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        Intent event = new Intent().putExtra("com.calldorado.stats.receiver.extra.event_string", "call_end")
                .putExtra("count", 2).putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("a", "b")));
        StatsWorkScheduler.insertStatEvent(context, event);
        StatsWorkScheduler.sendPing(context);
        // extras that do not convert still queue the event, with empty input
        StatsWorkScheduler.insertStatEvent(context, new Intent().putIntegerArrayListExtra("ids", new ArrayList<>(Arrays.asList(1))));
        CalldoradoApplication.m(context).g().getStatsConfig().H0 = true;
        StatsWorkScheduler.dispatchStatEvent(context, "test");
        // Four entries: two inserts, one ping and one dispatch, all kept under the same unique
        // name.
        assertEquals(4, WorkManager.getInstance(context).getWorkInfosForUniqueWork("cdo_stats_comm_worker").get().size());

        Data data = StatsWorkScheduler.intentToData(event);
        assertEquals("com.calldorado.stats.action.insert_stat_event", data.getString("action"));
        assertEquals("call_end", data.getString("com.calldorado.stats.receiver.extra.event_string"));
        assertEquals(2, data.getInt("count", 0));
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(data.getStringArray("list")));
    }

    @Test
    public void settingsIdMismatchTriggersAnUpgrade() {
        List<String> upgrades = new ArrayList<>();
        // This records the upgrade source instead of running the upgrade.
        UpgradeChecker checker = new UpgradeChecker() {
            @Override
            public void triggerUpgrade(Context context, String source) {
                upgrades.add(source);
            }
        };
        Configs cfg = CalldoradoApplication.m(context).g();
        checker.runAllChecks(context);
        assertTrue(upgrades.isEmpty());
        cfg.e().t1 = 2;
        checker.runAllChecks(context);
        assertEquals(Arrays.asList("protection"), upgrades);
        cfg.e().D = 2;
        cfg.b().t = new Configs.Changelist();
        cfg.b().t.changelistId = 5;
        checker.checkForSend(context, "src");
        assertEquals(Arrays.asList("protection", "src"), upgrades);
        cfg.e().Z1 = 5;
        checker.checkForSend(context, "src");
        // With Z1 set to 5, the same as the changelist id, the second send adds no upgrade.
        assertEquals(2, upgrades.size());
    }

    @Test
    public void interstitialRegistryAndShowGate() {
        // The singleton is cleared so the registry starts empty.
        InterstitialController.instance = null;
        InterstitialController controller = InterstitialController.getInstance(context);
        List<Boolean> results = new ArrayList<>();
        controller.loadInterstitial("u1", results::add);
        controller.loadInterstitial("u1", results::add);
        controller.loadInterstitial("u2", results::add);
        assertEquals(Arrays.asList(false, false, false), results);
        // Loading u1 twice keeps one loader, so two ids give two entries. Nothing loads, so every
        // callback gets false.
        assertEquals(2, controller.getInterstitialList().size());
        assertEquals(3, CalldoradoApplication.m(context).g().a().d0());
        assertEquals("u1", controller.getLoader("u1").getId());
        assertFalse(controller.getLoader("u1").isLoaded());
        assertNull(controller.getLoader("none"));
        InterstitialController.checkForExitInterstitial(Robolectric.buildActivity(Activity.class).get(), "u1");

        // No interstitial is shown until the EULA and privacy policy are accepted.
        assertFalse(InterstitialController.shouldShowInterstitials(context, true));
        HashMap<Calldorado.Condition, Boolean> accepted = new HashMap<>();
        accepted.put(Calldorado.Condition.EULA, true);
        accepted.put(Calldorado.Condition.PRIVACY_POLICY, true);
        Calldorado.acceptConditions(context, accepted);
        assertTrue(InterstitialController.shouldShowInterstitials(context, true));
        Calldorado.n(context);
        assertFalse(InterstitialController.shouldShowInterstitials(context, true));
        controller.clearInterstitials();
        assertTrue(controller.getInterstitialList().isEmpty());

        // made first by a screen, the controller keeps the application, not the screen
        InterstitialController.instance = null;
        InterstitialController.checkForExitInterstitial(Robolectric.buildActivity(Activity.class).get(), "u1");
        assertSame(context, InterstitialController.getInstance(context).context);
    }

    @Test
    public void timerFiresRepeatedlyUntilCancelled() throws Exception {
        // A count of three shows the timer repeats rather than firing once.
        CountDownLatch fired = new CountDownLatch(3);
        TimerHandler timer = TimerHandler.getInstance();
        timer.setListener(result -> fired.countDown());
        timer.startTimer(20);
        assertTrue(fired.await(5, TimeUnit.SECONDS));
        timer.cancelTimer();
        assertNull(timer.timerTask);
    }

    @Test
    public void searchThreadWaitsForTheActiveSearch() throws Exception {
        CountDownLatch finished = new CountDownLatch(1);
        // The flag is set before start so the thread blocks at once.
        AbstractReceiver.searchRequestActive = true;
        SearchRequestThread thread = new SearchRequestThread() {
            @Override
            public void onInterrupted() {
            }

            @Override
            public void onRunnerFinished() {
                finished.countDown();
            }
        };
        thread.start();
        // The thread has not finished after 200 ms, so it is waiting on the flag.
        assertFalse(finished.await(200, TimeUnit.MILLISECONDS));
        // notifyAll must be called while holding the monitor, and the flag is cleared first so the
        // woken thread sees it.
        synchronized (AbstractReceiver.searchLock) {
            AbstractReceiver.searchRequestActive = false;
            AbstractReceiver.searchLock.notifyAll();
        }
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        // The thread is joined so the lock check runs after it has fully exited.
        thread.join(5000);
        assertFalse(AbstractReceiver.searchLock.isLocked());
    }
}
