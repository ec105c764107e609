// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.stats;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/** Sends queued stats to the Calldorado stats server, which is not served here: the work just ends. */
public class StatsCommunicationWorker extends Worker {
    public StatsCommunicationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
