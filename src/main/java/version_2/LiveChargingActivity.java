package version_2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The charging screen started by PlugInControl; it hosts LiveFragmentPremium.
 */
public class LiveChargingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after a recreation the restored fragment stays instead of being
        // replaced by a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new LiveFragmentPremium()).commit();
        }
    }
}
