package pnd.app2.vault5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.ads.DataBaseHandler;

/**
 * Opens the lock page. mode is the page's "key" ("1" first password, "3" change it, "2" unlock
 * this app, "0" unlock the app pkg); type 1 opens the PIN page, 2 the pattern page and 0 the page
 * of the stored lock type. pageId, when given, tells the page where it was opened from.
 */
public class PasswordHandler {

    public static void callPasswordPage(Context context, String pkg, String mode, int type,
                                        String clickType, String clickValue, String pageId) {
        if (type == 0) {
            // A stored lock type of 1 picks the pattern page; any other value picks the PIN page.
            type = new DataBaseHandler(context).getLockType() == 1 ? 2 : 1;
        }
        Intent intent = new Intent(context, type == 2 ? PasswordActivityApplock.class : PinActivityAppLock.class);
        intent.putExtra("key", mode);
        intent.putExtra("pkg", pkg);
        intent.putExtra("click_type", clickType);
        intent.putExtra("click_value", clickValue);
        // With a null pageId the extra is left out, not set to null.
        if (pageId != null) {
            intent.putExtra("PARAM_FROM", pageId);
        }
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
