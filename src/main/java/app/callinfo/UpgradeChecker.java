/*
 * Compares stored settings and changelist ids with their server-side counterparts and calls
 * UpgradeUtil.b when they differ. runAllChecks first sends the remote config if one exists, then
 * builds a ChangelistSync, then runs checkForSend with the source "protection".
 */
package app.callinfo;

import android.content.Context;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.util.UpgradeUtil;

public class UpgradeChecker {
	public static final String TAG = "Rij";

	public void triggerUpgrade(Context context, String source) {
		UpgradeUtil.b(context, source);
	}

	/**
	 * Runs checks to see if the client settings differ from the ones saved on the server
	 */
	public void runAllChecks(Context context) {

		CalldoradoApplication calldoradoApplication = CalldoradoApplication.m(context);
		RemoteConfig remoteConfig = calldoradoApplication.g().b().e();
		if(remoteConfig != null){
			new ConfigSender().send(context, remoteConfig);
		}
		// The ChangelistSync is built and not kept, so any work it does happens in its
		// constructor.
		new ChangelistSync(context, TAG);

		checkForSend(context, "protection");
	}

	public void checkForSend(Context context, String source) {
		Configs cfg = CalldoradoApplication.m(context).g();

		CdoLog.debug(TAG, "checkForSend cfg.getSSTID(): " + cfg.e().t1() + ", cfg.getCSTID(): " + cfg.e().D() + ", cfg.getSCLID(): " + cfg.e().Z1());

		// The t1() and D() ids are compared first, and the changelist ids only when those match,
		// so one call triggers at most one upgrade. A null b().t() skips the changelist comparison
		// entirely.
		if(cfg.e().t1() != cfg.e().D()) {
			CdoLog.debug(TAG, "checkForSend server settings != client settings");
			triggerUpgrade(context, source);
		} else {
			if(cfg.b().t() != null) {
				if(cfg.e().Z1() != cfg.b().t().getChangelistId()) {
					CdoLog.debug(TAG, "checkForSend server changelist != client changelist");
					triggerUpgrade(context, source);
				}
			}
		}
	}
}
