package mediatracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NewApplicationTracker extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        MediaPreferences mediaPreferences = new MediaPreferences(context);


        // For a data URI of the form package:name, the scheme-specific part is the bare package
        // name.
        String packageName = intent.getData().getEncodedSchemeSpecificPart();
    }
}
