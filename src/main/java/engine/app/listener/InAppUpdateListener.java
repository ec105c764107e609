/*
 * Reports whether an in-app update finished downloading or failed.
 */
package engine.app.listener;

public interface InAppUpdateListener {
    void onUpdateDownloaded();

    void onUpdateFailed();
}
