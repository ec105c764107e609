package pnd.app2.vault5.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import pnd.app2.vault5.R;

/** Binding of R.layout.cdo_native_ad_layout_2, written by hand with the views the code uses. */
public class CdoNativeAdLayout2Binding extends ViewDataBinding {
    public final NativeAdView nativeTemplateRoot;
    public final TextView nativeTemplate1TitleTv;
    public final TextView nativeTemplate1SponsoredTv;
    public final TextView nativeTemplate1BodyTv;
    public final Button nativeTemplate1CtaBtn;
    public final MediaView nativeTemplate1Media;
    public final TextView nativeTemplateDfpAttributionTv;
    public final View nativeTemplateTopSpaceView;

    private CdoNativeAdLayout2Binding(View root) {
        super(root);
        // The layout's root must be the NativeAdView itself; any other root type throws
        // ClassCastException here.
        this.nativeTemplateRoot = (NativeAdView) root;
        // These views are only found; nothing here registers them with the NativeAdView as
        // headline, body or media.
        this.nativeTemplate1TitleTv = root.findViewById(R.id.native_template_1_title_tv);
        this.nativeTemplate1SponsoredTv = root.findViewById(R.id.native_template_1_sponsored_tv);
        this.nativeTemplate1BodyTv = root.findViewById(R.id.native_template_1_body_tv);
        this.nativeTemplate1CtaBtn = root.findViewById(R.id.native_template_1_cta_btn);
        this.nativeTemplate1Media = root.findViewById(R.id.native_template_1_media);
        this.nativeTemplateDfpAttributionTv = root.findViewById(R.id.native_template_dfp_attribution_tv);
        // An id absent from the layout leaves its field null.
        this.nativeTemplateTopSpaceView = root.findViewById(R.id.native_template_top_space_view);
    }

    public static CdoNativeAdLayout2Binding bind(View root) {
        return new CdoNativeAdLayout2Binding(root);
    }
}
