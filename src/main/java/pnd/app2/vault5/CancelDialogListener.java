/*
 * Button handler that cancels its dialog; unlike dismiss, this also fires the dialog's cancel
 * listener.
 */
package pnd.app2.vault5;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
