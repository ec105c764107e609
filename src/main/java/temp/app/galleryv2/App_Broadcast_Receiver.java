/*
 * On any broadcast, walks the installed applications, prints each label and clears the cached app
 * lists held in AppLockActivity's static fields.
 */
package temp.app.galleryv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

import temp.applock.smart.AppLockActivity;

public class App_Broadcast_Receiver extends BroadcastReceiver {

	public void resetAppLocks(Context context) {
		PackageManager mPackageManager = context.getPackageManager();
		List<ApplicationInfo> mAppList = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
		ApplicationInfo info;
		for (int i = 0; i < mAppList.size(); i++) {
			info = mAppList.get(i);
			System.out.println(">>>>>>label name::" + info.loadLabel(mPackageManager).toString());
			// The caches are cleared on every pass; with an empty application list the loop body
			// never runs and the caches keep their contents.
			AppLockActivity.appsByType = null;
			AppLockActivity.allApps = null;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		resetAppLocks(context);
	}

}
