/*
 * Receives fingerprint scan results from FingerprintManagerCompat and forwards them to two
 * listener interfaces: errors and successes go to an ExitCallback, rejected fingers go to a
 * FailedCallBack. authenticate stores the exit flag, checks the USE_FINGERPRINT permission and
 * starts the scan with this object as the callback. On success with flag "0", the hosting activity
 * is finished and the lock state is updated through DataBaseHandler. The failed listener has to be
 * set through setFailedCallBack before a rejected finger is reported.
 */
package pnd.app2.vault5.fingerprint;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import app.ads.DataBaseHandler;

import engine.app.utils.DebugLogger;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManagerCompat.AuthenticationCallback {

	public Context context;
	public String exitOnSuccess;
	public DataBaseHandler dataHandler;

	/**
	 * The context is used both for the permission check and for the finish call on success, which
	 * casts it to Activity, so it must be an activity.
	 */
	public FingerprintHandler(Context mContext) {
		context = mContext;
		dataHandler = new DataBaseHandler(mContext);
	}

	@Override
	public void onAuthenticationError(int errMsgId, CharSequence errString) {
		logMessage("Fingerprint Authentication error\n" + errString);
		exitCallback.onError(errString.toString());

	}

	@Override
	public void onAuthenticationFailed() {
		logMessage("Fingerprint Authentication failed.");
		failedCallback.onFailed();
	}

	@Override
	public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
		logMessage("Fingerprint Authentication help\n" + helpString);
	}

	@Override
	public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {

		super.onAuthenticationSucceeded(result);
		exitCallback.onSuccess();
		// Only the string "0" (compared ignoring case) finishes the activity and records the lock
		// state; any other flag leaves the screen open.
		if (exitOnSuccess.equalsIgnoreCase("0")) {
			((Activity) context).finish();
			updateLockState();
		}
	}

	// Values 1 to 5 store the current time as exit time, 6 clears the screen status.
	public final void updateLockState() {

		// getExitTime is read again for each branch; 0 and any value outside 0 to 6 change
		// nothing.
		if (dataHandler.getExitTime() == 6) {
			dataHandler.setScreenStatus(false);
		} else if (dataHandler.getExitTime() == 5) {
			dataHandler.setExitTimeLong(System.currentTimeMillis());
		} else if (dataHandler.getExitTime() == 4) {
			dataHandler.setExitTimeLong(System.currentTimeMillis());
		} else if (dataHandler.getExitTime() == 3) {
			dataHandler.setExitTimeLong(System.currentTimeMillis());
		} else if (dataHandler.getExitTime() == 2) {
			dataHandler.setExitTimeLong(System.currentTimeMillis());
		} else if (dataHandler.getExitTime() == 1) {
			dataHandler.setExitTimeLong(System.currentTimeMillis());
		} else if (dataHandler.getExitTime() == 0) {

		}
	}

	public interface ExitCallback {
		public void onSuccess();

		public void onError(String errorMessage);
	}

	public interface FailedCallBack {
		public void onFailed();
	}

	public ExitCallback exitCallback;
	public FailedCallBack failedCallback;

	public void setFailedCallBack(FailedCallBack failedCallBack) {
		this.failedCallback = failedCallBack;
	}

	public void authenticate(FingerprintManagerCompat manager, FingerprintManagerCompat.CryptoObject cryptoObject, String exitOnvalid,
	                         ExitCallback exitCallback) {

		// The signal is a local variable and is never kept, so nothing outside this method can
		// cancel the scan.
		CancellationSignal mCancellationSignal = new CancellationSignal();
		exitOnSuccess = exitOnvalid;

		// Without the permission, the method returns before starting the scan and before storing
		// the listener.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		manager.authenticate(cryptoObject, 0, mCancellationSignal, this, null);
		this.exitCallback = exitCallback;

	}

	public final void logMessage(String string) {
		System.out.println(string);
		DebugLogger.log("FingerprintHandler", "A13 update : " + string);

	}
}
