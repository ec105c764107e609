package app.callinfo;

import android.content.Context;

import com.calldorado.util.UpgradeUtil;

/**
 * Hands the client's remote config to the Calldorado server through the SDK's upgrade request.
 */
public class ConfigSender {
    /**
     * Also passed to UpgradeUtil.b as its second argument.
     */
    public static final String TAG = ConfigSender.class.getSimpleName();

    public void send(Context context, RemoteConfig remoteConfig) {
        CdoLog.debug(TAG, "send " + remoteConfig);
        UpgradeUtil.b(context, TAG);
    }
}
