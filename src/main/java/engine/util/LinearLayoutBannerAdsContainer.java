package engine.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import engine.app.listener.OnBannerAdsIdLoaded;

/**
 * Holds a banner placement, centred; the banner itself reports to the OnBannerAdsIdLoaded given to
 * AHandler.
 */
public class LinearLayoutBannerAdsContainer extends LinearLayout {

    public LinearLayoutBannerAdsContainer(Context context, OnBannerAdsIdLoaded listener) {
        super(context);
        // Vertical with horizontal centring, so a banner narrower than the container sits in the
        // middle.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
