/*
 * Reports an outcome: success, failure, or an error with an integer code.
 */
package app.callinfo;

public interface ResultCallback {
    public void onSuccess();
    public void onFailure();
    public void onError(int code);
}
