package app.callinfo;

import android.content.Context;

import com.calldorado.CalldoradoApplication;

/**
 * Logs the client and server changelist ids for the caller's tag; the ids themselves are compared by
 * UpgradeChecker.checkForSend.
 */
public class ChangelistSync {
    public ChangelistSync(Context context, String tag) {
        com.calldorado.configs.Configs cfg = CalldoradoApplication.m(context).g();
        // Logs "server=null" when t() is null, instead of calling getChangelistId on it.
        CdoLog.debug(tag, "changelist client=" + cfg.e().Z1() + ", server="
                + (cfg.b().t() != null ? cfg.b().t().getChangelistId() : null));
    }
}
