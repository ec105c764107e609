/*
 * Builds a Google native ad view entirely in code and fills it from a loaded NativeAd. initViews
 * creates the NativeAdView and puts a RelativeLayout inside it. That layout holds a header row at
 * the top with an "Ad" label and the headline, a call-to-action row at the bottom, and a media
 * area stretched between them. populateAd registers those views with the NativeAdView, sets the
 * shortened headline and binds the ad, so initViews must have run first on the same object.
 */
package app.callinfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calldorado.ad.providers.dfp.SingleLineTextView;
import com.calldorado.android.R;
import com.calldorado.util.CustomizationUtil;
import com.calldorado.util.ViewUtil;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdLayout extends NativeAdRenderer {

    public static final String TAG = "jOD";

    public SingleLineTextView headlineView;
    public MediaView mediaView;
    public Button ctaButton;
    /**
     * Size name passed to DFPLoader.getAdHeight; a null or empty value means a height of 250.
     */
    public String adSize;

    public NativeAdLayout(Context context, String adSize) {
        super(context);
        this.adSize = adSize;
        CdoLog.debug(TAG, "adSize = " + adSize);
    }


    @Override
    public void initViews() {
        CdoLog.debug(TAG, "initViews()");

        RelativeLayout largerParent = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        largerParent.setLayoutParams(params);
        largerParent.setBackgroundColor(Color.parseColor("#F5F4F4"));


        // Each initViews call builds a fresh tree, and populateAd works on the newest one.
        adView = new NativeAdView(context);
        int adHeight;
        // Example: a null or "" adSize skips the lookup and uses 250. The value is then passed
        // with the context to CustomizationUtil.a for the view height.
        if (adSize != null && !adSize.isEmpty()) {
            adHeight = DFPLoader.getAdHeight(adSize);
        } else {
            adHeight = 250;
        }

        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CustomizationUtil.a(adHeight, context)));

        // Set Name view.
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);


        // Header row pinned to the top of largerParent; its id is read further down for the media
        // area's BELOW rule.
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(headerParams);
        layout.setPadding(CustomizationUtil.c(context, 8), 0, CustomizationUtil.c(context, 8), 0);
        ViewUtil.A(layout);

        TextView attributionView = new TextView(context);
        ViewUtil.A(attributionView);
        RelativeLayout.LayoutParams attributionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        attributionParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        attributionView.setLayoutParams(attributionParams);
        attributionView.setText("Ad");
        attributionView.setTextColor(Color.parseColor("#44444f"));
        attributionView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f);
        layout.addView(attributionView);

        RelativeLayout.LayoutParams headlineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headlineParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headlineView = new SingleLineTextView(context);
        ViewUtil.A(headlineView);
        if (headlineView != null) {
            headlineView.setGravity(Gravity.CENTER_HORIZONTAL);
            headlineView.setLayoutParams(headlineParams);
            headlineView.setTextColor(Color.parseColor("#44444f"));
            headlineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            headlineView.setTypeface(null, Typeface.BOLD);
            headlineView.setSingleLine(true);
            layout.addView(headlineView);
        }

        largerParent.addView(layout);


        // Bottom row pinned to the bottom of largerParent, holding the button on a white
        // background.
        LinearLayout buttonlayout = new LinearLayout(context);
        RelativeLayout.LayoutParams buttonRowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonRowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonlayout.setLayoutParams(buttonRowParams);
        ViewUtil.A(buttonlayout);
        buttonlayout.setGravity(Gravity.CENTER_VERTICAL);
        buttonlayout.setPadding(CustomizationUtil.c(context, 34), CustomizationUtil.a(4, context), CustomizationUtil.c(context, 34), CustomizationUtil.a(4, context));
        buttonlayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonlayout.setBackgroundColor(Color.WHITE);

        ctaButton = new Button(context);
        RelativeLayout.LayoutParams paramsCta = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CustomizationUtil.c(context, 28));
        ctaButton.setGravity(Gravity.CENTER);
        ctaButton.setTextSize(12);
        ctaButton.setTypeface(null, Typeface.BOLD);
        ctaButton.setPadding(CustomizationUtil.c(context, 5), CustomizationUtil.c(context, 5), CustomizationUtil.c(context, 5), CustomizationUtil.c(context, 5));
        ctaButton.setTextColor(Color.WHITE);
        // The button text comes from UiTextConfig, not from the ad, and populateAd leaves it as
        // set here.
        ctaButton.setText(UiTextConfig.getInstance(context).callToActionText);
        ctaButton.setLines(1);
        ctaButton.setBackgroundResource(R.drawable.cdo_button_round);

        buttonlayout.addView(ctaButton, paramsCta);
        largerParent.addView(buttonlayout);

        // The MATCH_PARENT height lets the media area take all the space between the header and
        // the button row.
        RelativeLayout.LayoutParams getSpaceParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // getId is read at this point, so any id these rows get must be set before these two
        // rules.
        getSpaceParams.addRule(RelativeLayout.BELOW, layout.getId());
        getSpaceParams.addRule(RelativeLayout.ABOVE, buttonlayout.getId());

        LinearLayout spaceGetterLayout = new LinearLayout(context);
        spaceGetterLayout.setGravity(Gravity.CENTER);
        spaceGetterLayout.setBackgroundColor(Color.parseColor("#F5F4F4"));
        spaceGetterLayout.setLayoutParams(getSpaceParams);
        // Centered in that area at its own wrap size, with the area's grey showing around it.
        mediaView = new MediaView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaView.setLayoutParams(layoutParams);
        mediaView.setBackgroundColor(Color.parseColor("#F5F4F4"));
        spaceGetterLayout.addView(mediaView);
        ViewUtil.A(mediaView);

        largerParent.addView(spaceGetterLayout);

        // Everything built above hangs off largerParent, which becomes the only child of adView.
        adView.addView(largerParent);


    }

    /**
     * initViews must run first; otherwise adView and the child views are null here.
     */
    @Override
    public void populateAd(NativeAd nativeAd) {

        // Headline and body are read here only for the debug line; the body is not shown anywhere
        // in this layout.
        CdoLog.debug(TAG, "populateAd  headline = " + nativeAd.getHeadline() + ",    body = " + nativeAd.getBody());
        // The asset views are registered before setNativeAd, as the Google Mobile Ads SDK expects,
        // so it can bind clicks and media to them.
        adView.setHeadlineView(headlineView);
        adView.setCallToActionView(ctaButton);
        adView.setMediaView(mediaView);

        String headLine = nativeAd.getHeadline();
        String newStr = null;
        if (headLine != null) {
            // Example: a 40-character headline keeps its first 30 characters plus "..", 32 in all,
            // while a 30-character one is shown whole. A null headline sets the text to null.
            newStr = headLine.length() > 30 ? headLine.substring(0, 30) + ".." : headLine;
        }

        ((TextView) adView.getHeadlineView()).setText(newStr);

        // Binding comes last, once the views and the text are in place; invalidate asks for a
        // redraw.
        adView.setNativeAd(nativeAd);
        adView.invalidate();
    }
}
