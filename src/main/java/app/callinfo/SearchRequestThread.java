package app.callinfo;

import com.calldorado.receivers.chain.AbstractReceiver;

/**
 * A search request thread
 */
public abstract class SearchRequestThread extends Thread {

    /**
     * Name returned by {@link #getRequestName()}
     */
    public String name;

    /**
     * Log tag
     */
    public String logTag;

    /**
     * Interrupts the thread and notifies the subclass
     */
    @Override
    public void interrupt() {
        super.interrupt();
        CdoLog.warn(logTag, "Interrupting");
        onInterrupted();
    }

    /**
     * Waits while a search request is active, then calls the runner
     */
    @Override
    public void run() {
        // All waiting happens while holding the monitor of searchLock, the same object that is
        // also used as a lock, so whoever wakes this thread must call notify on that same object.
        super.run();
        // tryLock shows whether the lock is free now, without taking it.
        CdoLog.info(logTag, "Lock - locked=" + AbstractReceiver.searchLock.isLocked()
                + ", holdCount=" + AbstractReceiver.searchLock.getHoldCount() + ", isFair=" + AbstractReceiver.searchLock.isFair() + ", tryLock=" + !AbstractReceiver.searchLock.isLocked()
                + ", queueLength=" + AbstractReceiver.searchLock.getQueueLength());
        CdoLog.info(logTag, "searchRequestActive=" + AbstractReceiver.searchRequestActive
                + ", isInterrupted=" + isInterrupted());

        synchronized (AbstractReceiver.searchLock) {
            CdoLog.info(logTag, "Synchronized with lock");

            // The loop checks the flag again after every wakeup, so a spurious wakeup keeps the
            // thread waiting; an interrupt ends the wait.
            while (AbstractReceiver.searchRequestActive && !isInterrupted()) {
                try {
                    CdoLog.info(logTag, "Waiting...");
                    AbstractReceiver.searchLock.wait();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // The interrupt flag is cleared when InterruptedException is thrown; calling
                    // interrupt again sets it so the loop ends, and it also calls onInterrupted.
                    this.interrupt();
                }
            }
            CdoLog.info(logTag, " runner() called");
            // Runs even when the loop ended because of an interrupt, and still holds the
            // searchLock monitor, so it should not block for long.
            onRunnerFinished();
        }


    }

    @Override
    public synchronized void start() {
        CdoLog.info(logTag, "Starting thread");
        super.start();
    }


    /**
     * Called on the thread that calls interrupt, which may not be this thread.
     */
    public abstract void onInterrupted();


    public abstract void onRunnerFinished();


    public String getRequestName() {
        return name;
    }

}
