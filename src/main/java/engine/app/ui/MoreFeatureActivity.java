/*
 * Shows a banner image whose address comes from an intent extra, and opens a second address in an
 * external viewer when the card is tapped. onCreate stores clickurl in the public field, and the
 * click listener reads it back through getClickUrl. openUrl fires an ACTION_VIEW intent and only
 * logs failures.
 */
package engine.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.pnd.adshandler.R;

import com.squareup.picasso.Picasso;

public class MoreFeatureActivity extends Activity {
    /**
     * Set from the clickurl extra; when the extra is absent it stays null and taps do nothing.
     */
    public String clickUrl;
    public void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // NEW_TASK lets the start succeed when the given context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (Exception ex) {
            // For example, when no app handles the URI the error is logged and the user stays on
            // this screen.
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_feature_layout);
        CardView card = findViewById(R.id.cardView_dp);
        ImageView img = findViewById(R.id.image1);
        Intent intent = getIntent();
        clickUrl = intent.getStringExtra("clickurl");
        String bannerUrl = intent.getStringExtra("bannerurl");
        // Without a banner address the image view keeps whatever the layout defines.
        if (bannerUrl != null) {
            Picasso.get().load(bannerUrl).into(img);
        }

        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getClickUrl(MoreFeatureActivity.this) != null) {
                    openUrl(MoreFeatureActivity.this, getClickUrl(MoreFeatureActivity.this));
                }
            }
        });

    }

    /**
     * Returns the field's value at the moment of the tap.
     */
    public static String getClickUrl(MoreFeatureActivity activity) {
        return activity.clickUrl;
    }

}
