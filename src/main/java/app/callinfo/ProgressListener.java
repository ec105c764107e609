/*
 * Callback receiving progress updates as a float.
 */
package app.callinfo;

public interface ProgressListener {
    void onProgress(float progress);
}
