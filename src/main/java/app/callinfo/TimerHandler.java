/*
 * Process-wide repeating timer that calls a listener every interval milliseconds on the
 * java.util.Timer background thread. startTimer replaces any running task, and cancelTimer stops
 * it. The Timer thread created in the constructor is reused for every task.
 */
package app.callinfo;

import com.calldorado.util.GenericCompletedListener;

import java.util.Timer;
import java.util.TimerTask;

public class TimerHandler {

    public GenericCompletedListener listener;

    public static final String TAG = "iHY";

    public Timer timer;
    public TimerTask timerTask;

    public static TimerHandler instance = null;

    public TimerHandler() {
        CdoLog.debug(TAG, "TimerHandler constructed");

        timer = new Timer();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Double-checked creation, so every caller shares the same Timer and listener.
     */
    public static TimerHandler getInstance() {
        if (instance == null) {
            synchronized (TimerHandler.class) {
                if (instance == null) {
                    CdoLog.debug(TAG, "New timer handler instance");
                    instance = new TimerHandler();
                }
            }
        }
        return instance;
    }

    private void cancelTimerTask(){
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if(timer != null){
            int num = timer.purge();
            CdoLog.debug(TAG, "cancelTimer timertasks purged from manager="+num);
        }
    }

    public void cancelTimer() {
        CdoLog.debug(TAG, "cancelTimer");
        cancelTimerTask();
    }

    public void setListener(GenericCompletedListener listener) {
        this.listener = listener;
    }

    public void startTimer(final long interval) {
        CdoLog.debug(TAG, "startTimer " + interval);

        // Cancels the previous task first, so at most one task from this handler is scheduled.
        cancelTimerTask();

        timerTask = new TimerTask() {
            @Override
            public void run() {
                CdoLog.debug(getTag(),"TimerHandler - exec at: "+System.currentTimeMillis()+", refreshInterval="+interval);
                if (listener != null) {
                    // The listener is read on each run, so setListener takes effect from the next
                    // tick; with no listener set, a tick only logs.
                    listener.l(null);
                }
            }
        };
        // The first run comes after interval ms and then one every interval ms. Timer rejects an
        // interval of 0 or less with IllegalArgumentException.
        timer.schedule(timerTask, interval, interval);
    }
}
