// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.stats;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

/** The asynchronous variant of StatsCommunicationWorker: the same work, which just ends here. */
public class AsyncStatsCommunicationWorker extends StatsCommunicationWorker {
    public AsyncStatsCommunicationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }
}
