/*
 * Opens LiveChargingActivity and shows a toast when the charger is connected, but only if Utils
 * reports the screen setting enabled. Other actions are ignored.
 */
package version_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.ads.Utils;

public class PlugInControl extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        Utils mUtils = new Utils();
        boolean screenEnabled = mUtils.isScreenEnabled(context);

        if(screenEnabled){
            if (action.equals(Intent.ACTION_POWER_CONNECTED))
            {
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setClass(context, LiveChargingActivity.class);

                // NEW_TASK is needed to start an activity from a receiver's context. The next call
                // adds further flags on top.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                i.addFlags(2621568);


                context.startActivity(i);
                Toast.makeText(context, "Charger Connected", Toast.LENGTH_SHORT).show();
                System.out.println("<<< Power Connect");
            }
        }


    }
}
