/*
 * Button handler for the pre-API-23 fingerprint alert on the settings page; it only dismisses the
 * dialog and ignores the page passed to its constructor.
 */
package pnd.app2.vault5;

import android.content.DialogInterface;

public class FingerprintAlertListener implements DialogInterface.OnClickListener{
    public FingerprintAlertListener(SettingPage settingPage) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        dialog.dismiss();
    }
}
