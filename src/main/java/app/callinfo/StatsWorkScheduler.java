/*
 * Turns stats actions into WorkManager jobs. Each public entry point sets an action on an Intent
 * and calls enqueueWork. enqueueWork copies the action and supported extras into a Data object
 * with intentToData, chooses the async or sync worker class from the stats config, and enqueues a
 * one-time request under a single unique name. The Intent only carries values: its component is
 * never used to start anything.
 */
package app.callinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.calldorado.CalldoradoApplication;
import com.calldorado.stats.AsyncStatsCommunicationWorker;
import com.calldorado.stats.StatEventUtil;
import com.calldorado.stats.StatsCommunicationWorker;

import java.util.ArrayList;

public class StatsWorkScheduler {
    public static final String TAG = "O8G";

    public static void sendInactivePing(Context context) {
        Intent intent = new Intent(context, StatsWorkScheduler.class);
        intent.setAction("com.calldorado.stats.action.inactive_ping_event");
        CdoLog.debug(TAG, "insertStatEvent - intent=" + intent.toString());
        enqueueWork(context, intent);
    }

    public static void sendPing(Context context) {
        Intent intent = new Intent(context, StatsWorkScheduler.class);
        intent.setAction("com.calldorado.stats.action.ping_event");
        CdoLog.debug(TAG, "insertStatEvent - intent=" + intent.toString());
        enqueueWork(context, intent);
    }

    /**
     * Overwrites the action on the caller's Intent; the event string extra reaches the worker
     * through the Data copy.
     */
    public static void insertStatEvent(Context context, Intent intent) {
        intent.setAction("com.calldorado.stats.action.insert_stat_event");
        CdoLog.debug(TAG, "insertStatEvent = " + intent.getStringExtra("com.calldorado.stats.receiver.extra.event_string"));
        enqueueWork(context, intent);
    }

    /**
     * Also replaces the caller's action and relies on intentToData to carry the Intent's extras.
     */
    public static void dispatchStatArray(Context context, Intent intent) {
        intent.setAction("com.calldorado.stats.action.dispatch_stat_array_event_string");
        CdoLog.debug(TAG, "insertStatArrayEvent - intent=" + intent.toString());
        enqueueWork(context, intent);
    }

    /**
     * The from string travels as a Data entry under the key "from" next to the action.
     */
    public static void dispatchStatEvent(Context context, String from) {
        Intent intent = new Intent(context, StatsWorkScheduler.class);
        intent.setAction("com.calldorado.stats.action.dispatch_stat_event");
        intent.putExtra("from", from);
        enqueueWork(context, intent);
    }

    /**
     * Only String, Boolean, Long, Integer, String[] and ArrayList values are copied. Other types
     * and null values are skipped, though skipped non-null values are still logged. An ArrayList
     * holding non-strings makes toArray throw, and any exception returns null instead of partial
     * data. The action is stored under "action".
     */
    public static Data intentToData(Intent intent) {
        Data.Builder builder = new Data.Builder();
        builder.putString("action", intent.getAction());
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value == null) {
                        continue;
                    } else if (value instanceof String) {
                        builder.putString(key, (String) value);
                    } else if (value instanceof Boolean) {
                        builder.putBoolean(key, (Boolean) value);
                    } else if (value instanceof Long) {
                        builder.putLong(key, (Long) value);
                    } else if (value instanceof Integer) {
                        builder.putInt(key, (Integer) value);
                    } else if (value instanceof String[]) {
                        builder.putStringArray(key, (String[]) value);
                    } else if (value instanceof ArrayList) {
                        builder.putStringArray(key, (String[]) ((ArrayList) value).toArray(new String[0]));
                    }
                    CdoLog.debug(TAG, key + " : " + (extras.get(key) != null ? extras.get(key) : "NULL"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return builder.build();
    }

    public static void enqueueWork(Context context, Intent intent) {
        // Errors anywhere in scheduling, from the config lookup to WorkManager, end in the empty
        // catch at the bottom, so the event is silently not queued.
        try {
            if (CalldoradoApplication.getInstance(context).getConfigs().getStatsConfig().isAsyncStatsEnabled()) {
                Data data = intentToData(intent);
                CdoLog.debug(TAG, "async enqueue: " + intent.getAction());
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(AsyncStatsCommunicationWorker.class);
                if (data != null) {
                    builder.setInputData(data);
                }
                // APPEND queues this request behind unfinished work under the same unique name, so
                // stats jobs from both branches run one after another rather than in parallel.
                WorkManager.getInstance(context).beginUniqueWork("cdo_stats_comm_worker", ExistingWorkPolicy.APPEND, builder.build()).enqueue();
                return;
            }
            Data data = intentToData(intent);
            CdoLog.debug(TAG, "sync enqueue: " + intent.getAction());
            OneTimeWorkRequest.Builder builder2 = new OneTimeWorkRequest.Builder(StatsCommunicationWorker.class);
            if (data != null) {
                builder2.setInputData(data);
            }
            // This check only logs. A null data or an invalid event lands in the catch, and the
            // work is still enqueued below.
            try {
                if (StatEventUtil.isValid(data.getString("com.calldorado.stats.receiver.extra.event_string"))) {
                    CdoLog.verbose(TAG, "event to insert " + data.getString("com.calldorado.stats.receiver.extra.event_string"));
                }
            } catch (Exception e) {
                CdoLog.error(TAG, "onHandleWork: Stat is invalid! " + intent.getStringExtra("com.calldorado.stats.receiver.extra.event_string"));
            }
            WorkManager.getInstance(context).beginUniqueWork("cdo_stats_comm_worker", ExistingWorkPolicy.APPEND, builder2.build()).enqueue();
        } catch (Exception e) {
        }
    }
}
