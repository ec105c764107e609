package app.callinfo;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Base class for native ad layouts; subclasses build adView in initViews before populateAd is
 * called.
 */
public abstract class NativeAdRenderer {
    public Context context;
    public NativeAdView adView;

    public NativeAdRenderer(Context context) {
        this.context = context;
    }

    public abstract void initViews();

    public abstract void populateAd(NativeAd nativeAd);

    public NativeAdView getAdView() {
        return adView;
    }
}
