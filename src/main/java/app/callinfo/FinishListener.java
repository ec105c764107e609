/*
 * Callback signalling that an operation has finished.
 */
package app.callinfo;

public interface FinishListener {
    void onFinished();
}
