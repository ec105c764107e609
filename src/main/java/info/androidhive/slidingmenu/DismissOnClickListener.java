/*
 * A dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package info.androidhive.slidingmenu;

import android.content.DialogInterface;

public class DismissOnClickListener
implements DialogInterface.OnClickListener
{
@Override
public void onClick(DialogInterface dialog, int which)
{
     dialog.dismiss();
 }
}
