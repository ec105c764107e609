package pnd.app2.vault5.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import pnd.app2.vault5.R;

/** Binding of R.layout.ads_placement, written by hand with the views the code uses. */
public class AdsPlacementBinding extends ViewDataBinding {
    public final LinearLayout adsView;

    private AdsPlacementBinding(View root) {
        super(root);
        // The layout's root itself is the ad container, so it must be a LinearLayout or this cast
        // throws ClassCastException.
        this.adsView = (LinearLayout) root;
    }

    public static AdsPlacementBinding bind(View root) {
        return new AdsPlacementBinding(root);
    }
}
