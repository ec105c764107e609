package app.callinfo;

import android.content.Context;
import android.view.View;

import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.ad.t53;
import com.google.android.gms.ads.AdListener;

/**
 * Base of the app's own waterfall loaders: the SDK loader with a load listener, an ad view and the
 * GMA listener that reports to stats.
 */
public abstract class AdLoaderBase extends t53 {
    public final String provider;
    public AdLoadListener adLoadListener;
    /**
     * Set after the first failure is reported so later failures stay silent; DFPLoader clears it
     * in initView.
     */
    public boolean failedReported;
    private View adView;

    public AdLoaderBase(Context context, AdProfileModel adProfileModel, String provider) {
        super(context, adProfileModel);
        this.provider = provider;
    }

    public AdListener createAdListener() {
        // Each call builds a new listener tied to this loader.
        return new AdEventListener(context, this);
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    @Override
    public View s4K() {
        return adView;
    }

    public void reportAdEvent(AdData adData) {
        t53(adData);
    }

    public void trackAdEvent(Context context, AdProfileModel model, String event, String origin, String adUnit, String label) {
        t53(context, model, event, origin, adUnit, label);
    }

    public abstract void requestAd(Context context);

    public abstract boolean isLoaded();

    public abstract void initView();
}
