/*
 * Keeps one shared, lazily created controller that owns a list of InterstitialLoader objects, each
 * identified by a uuid. loadInterstitial replaces any loader for a uuid with a new one and starts
 * it. getLoader and checkForExitInterstitial look loaders up again, and clearInterstitials empties
 * the list. shouldShowInterstitials is a separate static gate that reads flags from the
 * CalldoradoApplication configs.
 */
package app.callinfo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calldorado.CalldoradoApplication;

public class InterstitialController {
	public static final String TAG = "RGE";
	public static InterstitialController instance;
	public Context context;
	public CalldoradoApplication application;
	public InterstitialList interstitials;

	public InterstitialController(Context context) {
		this.context = context.getApplicationContext();
		application = CalldoradoApplication.m(context.getApplicationContext());
		interstitials = new InterstitialList();
	}

	/**
	 * Double-checked creation. Only the application context of the first call's context is kept,
	 * and later calls ignore their argument; setContext is the only way to replace it.
	 */
	public static InterstitialController getInstance(Context context) {
		if (instance == null) {
			synchronized (InterstitialController.class) {
				if (instance == null) {
					instance = new InterstitialController(context);
					CdoLog.debug(TAG, "Creating new interstitial controller singleton");
				}
			}
		}

		return instance;
	}

	public InterstitialList getInterstitialList() {
		if (interstitials != null) {
			CdoLog.debug(TAG, "interstitial list size = " + interstitials.size());
		} else {
			CdoLog.warn(TAG, "interstitial list is null");
		}

		return interstitials;
	}


	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Writes d0() plus one back through R() before touching the list. The steps run in order:
	 * remove the old entry for uuid, add the new loader, then call load(). As a result, the new
	 * loader can already be found by getLoader while it loads.
	 */
	public void loadInterstitial(String uuid, ActionListener actionListener) {
		application.g().a().R(application.g().a().d0() + 1);

		interstitials.removeById(uuid);

		InterstitialLoader l = new InterstitialLoader(context, uuid, actionListener);

		interstitials.add(l);
		l.load();
	}

	public void clearInterstitials() {
		if (interstitials != null) {
			interstitials.clear();
		}
	}

	public InterstitialLoader getLoader(String uuid) {
		// A null or empty uuid, or an empty list, returns null without scanning.
		if (TextUtils.isEmpty(uuid) || interstitials.isEmpty()) {
			return null;
		}
		InterstitialLoader resut = null;
		// The last loader with a matching uuid wins
		for (InterstitialLoader l : interstitials) {
			if (uuid.equals(l.getId())) {
				resut = l;
			}
		}
		return resut;
	}

	public static boolean shouldShowInterstitials(Context context, boolean isprerequisite) {
		CalldoradoApplication application = CalldoradoApplication.m(context);

		//Return false if user is premium
		if (!application.g().j().z()) {
			CdoLog.error(TAG, "User is premium, not showing interstitials");
			return false;
		}

		// Which opt-in flag must be set depends on application.s(): h().g0() when it is false,
		// h().J() when it is true. If the required flag is not set, the method returns false.
		if (!application.s()) {
			if (!application.g().h().g0()) {
				CdoLog.error(TAG, "Opt-in not accepted, not showing interstitials");
				return false;
			}
		} else {
			if (!application.g().h().J()) {
				CdoLog.error(TAG, "Opt-in not accepted, not showing interstitials");
				return false;
			}
		}
		return true;
	}

	public static void checkForExitInterstitial(Activity activity, String uuid) {
		InterstitialController controller = InterstitialController.getInstance(activity);
		InterstitialList interstitials = controller.getInterstitialList();

		// findById is called once for the check and again for the value. The method only logs
		// whether the loader reports loaded; it shows nothing.
		if (interstitials != null && interstitials.findById(uuid) != null) {
			CdoLog.debug(TAG, "Getting loader from list");
			InterstitialLoader loader = interstitials.findById(uuid);
			if (loader != null) {
				CdoLog.debug(TAG, "checkForExitInterstitial loaded = " + loader.isLoaded());
			}
		}
	}
}
