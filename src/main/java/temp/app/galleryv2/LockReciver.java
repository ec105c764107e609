/*
 * Reacts to screen-off, system-dialog-close and outgoing-call broadcasts. Screen-off removes the
 * PinLockTempWindow overlay when it is attached. An outgoing call to Utils.ussdCode while stealth
 * mode is on cancels the call, re-enables the NotificationLauncher component and opens
 * MainActivity in a new task. The close-dialogs branch only logs its reason.
 */
package temp.app.galleryv2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import app.ads.Utils;

import info.androidhive.slidingmenu.MainActivity;

import pnd.app2.vault5.NotificationLauncher;
import pnd.app2.vault5.PinLockTempWindow;

public class LockReciver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		System.out.println("On check 1");
		if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) {
			if (PinLockTempWindow.windowManager != null && PinLockTempWindow.overlayView != null) {
				// A null window token means the overlay is not attached, and removeView throws for
				// a view that is not attached.
				if (PinLockTempWindow.overlayView.getWindowToken() != null) {
					PinLockTempWindow.windowManager.removeView(PinLockTempWindow.overlayView);
				}
			}
		}
		intent.getAction().equalsIgnoreCase(Intent.ACTION_SCREEN_ON);

		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {

			String reason = intent.getStringExtra("reason");
			Log.d("TAG", "onReceive: " + reason);

			if (reason != null) {
				if (reason.equals("homekey")) {

				} else if (reason.equals("mainkey")) {

				}
			}
		}

		if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
			String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			System.out.println("On check 2 st status " + new DataHandler(context).isStealthModeEnabled(context));
			try {

				if (phoneNumber.equals(Utils.ussdCode) && new DataHandler(context).isStealthModeEnabled(context)) {

					// A null result for the ordered outgoing-call broadcast cancels the call, so
					// the number is not dialed.
					this.setResultData(null);
					Toast.makeText(context, "OutGoing stage 3 ", Toast.LENGTH_LONG).show();

					ComponentName cName = new ComponentName(context, NotificationLauncher.class);
					PackageManager pmanager = context.getPackageManager();
					// DONT_KILL_APP keeps the app's process running while the component's enabled
					// state changes.
					pmanager.setComponentEnabledSetting(cName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
							PackageManager.DONT_KILL_APP);

					Intent mainIntent = new Intent(context, MainActivity.class);
					// A receiver has no task to start into, so NEW_TASK is required to launch the
					// activity from here.
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					context.startActivity(mainIntent);
				}
			} catch (Exception e) {
				// A missing phone number extra also lands here, because equals is called on null,
				// and it is shown as a toast.
				Toast.makeText(context, "Exception " + e, Toast.LENGTH_LONG).show();
			}

		}

	}
}
