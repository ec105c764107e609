package pnd.app2.vault5;

import android.app.Activity;
import android.os.Bundle;

/**
 * A way into the app from outside its launcher icon: it opens this app's lock page.
 */
public class NotificationLauncher extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode "2" with type 0 unlocks this app on the page of the stored lock type.
        PasswordHandler.callPasswordPage(this, getPackageName(), "2", 0, "", "", null);
        finish();
    }
}
