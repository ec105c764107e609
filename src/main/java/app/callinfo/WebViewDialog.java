/*
 * Dialog that shows a web page in a full-size WebView with JavaScript on and a spinner centered
 * over it. onCreate builds the layout through createLayout, which starts loading the URL at once.
 * The WebViewClient callbacks hide the spinner when a page finishes or fails, and keep page state
 * in pageLoaded.
 */
package app.callinfo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class WebViewDialog extends Dialog {

    public String url;
    public ProgressBar progressBar;
    public Context context;
    public boolean pageLoaded;
    public static final String TAG = WebViewDialog.class.getSimpleName();

    public WebViewDialog(Context context, String url) {
        super(context);
        this.context = context;
        this.url = url;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below, because Android throws if a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        // Hides the navigation bar while the dialog shows; the system brings it back when the user
        // touches the screen.
        getWindow().getDecorView().setSystemUiVisibility
                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(createLayout(url), params);
    }

    private FrameLayout createLayout(String url) {
        FrameLayout mainLayout = new FrameLayout(context);
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyle);
        FrameLayout.LayoutParams progressBarParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        progressBarParams.gravity = Gravity.CENTER;
        progressBar.setVisibility(View.VISIBLE);

        // These callbacks run on the UI thread, so they change progressBar directly.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                CdoLog.info(getTag(), "setWebViewClient onPageFinished: "+url);
                // Hides the spinner on the first finish after a start. Once the spinner is GONE it
                // is not shown again, so later pages load without it.
                if (!pageLoaded && progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    pageLoaded = true;
                    CdoLog.info(getTag(), "setWebViewClient onPageFinished inside");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Resets the flag so that the next onPageFinished hides the spinner.
                pageLoaded = false;
                CdoLog.debug(getTag(), "setWebViewClient onPageStarted ");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                CdoLog.error(getTag(), "setWebViewClient onReceivedError: "+description);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CdoLog.debug(getTag(),
                        "setWebViewClient shouldOverrideUrlLoading");
                // Loads every link in this same WebView and returns true so that no other app
                // handles it. The new load's onPageStarted then sets pageLoaded back to false.
                view.loadUrl(url);
                pageLoaded = true;
                return true;
            }

        });
        webView.loadUrl(url);
        mainLayout.addView(webView);
        // Added after the WebView, so the FrameLayout draws the spinner on top of the page.
        mainLayout.addView(progressBar, progressBarParams);
        return mainLayout;
    }
}
