package engine.app.adshandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import engine.app.analytics.EngineAnalyticsConstant;
import engine.app.enginev4.AdsEnum;
import engine.app.exitapp.ExitAdsType2Activity;
import engine.app.inapp.BillingListActivity;
import engine.app.listener.AppAdsListener;
import engine.app.listener.AppFullAdsListener;
import engine.app.listener.OnBannerAdsIdLoaded;
import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.listener.OnRewardedEarnedItem;
import engine.app.openads.AppOpenAdsHandler;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.AdMobAdaptive;
import engine.app.serviceprovider.Utils;

/**
 * The app's ad placements: banners, native views, the cached full ad, rewarded video, and the
 * game and floating-icon links that stand among them. Nothing is shown to a buyer of any plan.
 */
public class AHandler {
    /**
     * Created lazily under the class lock, so there is one per process.
     */
    private static AHandler instance;

    /**
     * At most one cached full ad. It is cleared as it is shown, so each ad is shown only once.
     */
    private InterstitialAd fullAd;
    /**
     * The last page given to onPageStart, initPlacement or loadGameData. isGameEnabledOnPage
     * compares against it.
     */
    private String currentPage = "";
    private boolean iconReady;

    public static synchronized AHandler getInstance() {
        if (instance == null) {
            instance = new AHandler();
        }
        return instance;
    }

    /** False once any plan is bought (Slave mirrors the stored purchases). */
    public boolean isAdsAllowed() {
        // The flags are set at application start from the stored purchases, so any plan bought
        // turns off the placements that check this.
        return !(Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALFYEARLY || Slave.IS_QUARTERLY
                || Slave.IS_MONTHLY || Slave.IS_WEEKLY);
    }

    public void onPageStart(String page) {
        currentPage = page;
    }

    public void initPlacement(String placement) {
        currentPage = placement;
    }

    /** No placement has settings of its own here: each follows isAdsAllowed. */
    public boolean isAdEnabled(String placement) {
        return isAdsAllowed();
    }

    /** Whether the app-open ad may show when the user comes back from the screen opened next. */
    public void updateAdState(Activity activity, boolean canShowAppOpenAd) {
        // A static flag, so it applies to the whole process. The activity is not used.
        AppOpenAdsHandler.canShowAppOpenAd = canShowAppOpenAd;
    }

    /** Gets a full ad ready for this screen. */
    public void initAds(Activity activity) {
        cacheFullAd(activity, null);
    }

    public View getBannerHeader(Activity activity) {
        return banner(activity, null);
    }

    public View getBannerFooter(Activity activity, OnBannerAdsIdLoaded listener) {
        return banner(activity, listener);
    }

    public View getBannerView(Activity activity) {
        return banner(activity, null);
    }

    public View getNativeAds(Activity activity) {
        return nativeView(activity, AdSize.MEDIUM_RECTANGLE);
    }

    public View getNativeAdType2(Activity activity) {
        return nativeView(activity, AdSize.MEDIUM_RECTANGLE);
    }

    public View getNativeAdType3(Activity activity) {
        // MEDIUM_RECTANGLE is 300 dp wide, so this asks for a 300x100 dp ad.
        return nativeView(activity, new AdSize(AdSize.MEDIUM_RECTANGLE.getWidth(), 100));
    }

    /** A container that holds the banner once one loads; the listener hears loaded or skipped. */
    private View banner(Activity activity, OnBannerAdsIdLoaded listener) {
        LinearLayout container = new LinearLayout(activity);
        // With ads off, the listener hears skipped before the empty container is even returned.
        if (!isAdsAllowed()) {
            if (listener != null) {
                listener.onBannerIdSkipped();
            }
            return container;
        }
        // The container is returned at once and filled later. If the load fails, the container is
        // hidden.
        AdMobAdaptive.getInstance(activity).loadBanner(activity, Slave.adsAdId, new AppAdsListener() {
            @Override
            public void onAdLoaded(View adView) {
                container.addView(adView);
                if (listener != null) {
                    listener.onBannerIdLoaded();
                }
            }

            @Override
            public void onAdFailed(AdsEnum adsEnum, String error) {
                container.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onBannerIdSkipped();
                }
            }
        });
        return container;
    }

    private View nativeView(Activity activity, AdSize size) {
        LinearLayout container = new LinearLayout(activity);
        // An empty ad id hides the container without a request.
        if (!isAdsAllowed() || Slave.adsAdId.isEmpty()) {
            container.setVisibility(View.GONE);
            return container;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(Slave.adsAdId);
        adView.setAdSize(size);
        adView.setAdListener(new engine.app.serviceprovider.AdMobAdsListener(adView, new AppAdsListener() {
            @Override
            public void onAdLoaded(View view) {
                container.addView(view);
            }

            @Override
            public void onAdFailed(AdsEnum adsEnum, String error) {
                container.setVisibility(View.GONE);
            }
        }));
        adView.loadAd(new AdRequest.Builder().build());
        return container;
    }

    /** Loads a full ad for later; the listener (if any) hears whether one is ready. */
    public void cacheFullAd(Activity activity, OnCacheFullAdLoaded listener) {
        if (!isAdsAllowed()) {
            if (listener != null) {
                listener.onCacheFullAdFailed();
            }
            return;
        }
        // An ad already cached counts as ready without a new load.
        if (fullAd != null) {
            if (listener != null) {
                listener.onCacheFullAd();
            }
            return;
        }
        // A call made while a load is running starts another load, and the ad that arrives last is
        // kept.
        InterstitialAd.load(activity, Slave.adsAdId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                fullAd = ad;
                if (listener != null) {
                    listener.onCacheFullAd();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (listener != null) {
                    listener.onCacheFullAdFailed();
                }
            }
        });
    }

    public void showFullAds(Activity activity, boolean isForce) {
        showFullAds(activity, isForce, null);
    }

    /**
     * Shows the cached full ad. Without one, the listener hears the failure; when forced, a new ad
     * is loaded and shown as soon as it arrives, else it is only cached for the next time.
     */
    public void showFullAds(Activity activity, boolean isForce, AppFullAdsListener listener) {
        if (!isAdsAllowed()) {
            if (listener != null) {
                listener.onAdFailed(AdsEnum.ADS_ADMOB, "ads not allowed");
            }
            return;
        }
        if (fullAd == null) {
            // When forced, the ad that loads is shown at once through the branch below. When not
            // forced, it is only cached, and the listener is told right away that there is no ad.
            cacheFullAd(activity, !isForce ? null : new OnCacheFullAdLoaded() {
                @Override
                public void onCacheFullAd() {
                    showFullAds(activity, false, listener);
                }

                @Override
                public void onCacheFullAdFailed() {
                    if (listener != null) {
                        listener.onAdFailed(AdsEnum.ADS_ADMOB, "no full ad");
                    }
                }
            });
            if (!isForce && listener != null) {
                listener.onAdFailed(AdsEnum.ADS_ADMOB, "no full ad");
            }
            return;
        }
        InterstitialAd ad = fullAd;
        // The field is cleared before show, so a call made during the show cannot show the same ad
        // again.
        fullAd = null;
        // The callback is set before show so that no event is missed.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                if (listener != null) {
                    listener.onAdFailed(AdsEnum.ADS_ADMOB, error.getMessage());
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (listener != null) {
                    listener.onAdShown();
                }
            }
        });
        ad.show(activity);
    }

    public static void showRewardedVideo(Activity activity, String placement, OnRewardedEarnedItem listener) {
        // A new rewarded ad is loaded on every call, whatever isAdsAllowed says. The listener is
        // called without a null check, so it must be non-null.
        RewardedAd.load(activity, Slave.adsAdId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        listener.onRewardedCompleted();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        listener.onRewardedFailed(error.getMessage());
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        listener.onRewardedShown();
                    }
                });
                // The reward comes through onUserEarnedReward, apart from the dismissal, which
                // reports completion.
                ad.show(activity, listener::onUserEarnedReward);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                listener.onRewardedFailed(error.getMessage());
            }
        });
    }

    public void loadGameData(String page) {
        currentPage = page;
    }

    /** A game link is set when the server gave a way to open it. */
    public boolean isGameEnabled() {
        return !Slave.adsOpenMode.isEmpty();
    }

    public boolean isGameEnabledOnPage(String page) {
        // page must be non-null. It matches only the page recorded last.
        return isGameEnabled() && page.equals(currentPage);
    }

    public boolean isGameTextEnabled() {
        return !Slave.GAME_TEXT.isEmpty();
    }

    public boolean isGameDataAvailable() {
        return !Slave.GAME_IMAGE_URL.isEmpty();
    }

    public boolean canOpenGame() {
        return !Slave.adsOpenUrl.isEmpty();
    }

    public static void openGame(Activity activity, String page) {
        // This parses adsOpenUrl as given; canOpenGame tells whether it is set.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Slave.adsOpenUrl)));
    }

    public boolean isFloatingIconEnabled(String placement) {
        return !Slave.floatingIconUrl.isEmpty();
    }

    /** Fetches the floating icon's picture; the icon is ready once it is in the cache. */
    public void loadFloatingIcon(String placement) {
        // Nothing is fetched twice once the picture is in the cache.
        if (!isFloatingIconEnabled(placement) || iconReady) {
            return;
        }
        // fetch only fills Picasso's cache. Nothing is shown here.
        Picasso.get().load(Slave.floatingIconUrl).fetch(new Callback() {
            @Override
            public void onSuccess() {
                iconReady = true;
            }

            @Override
            public void onError(Exception e) {
                iconReady = false;
            }
        });
    }

    public boolean isIconReady() {
        return iconReady;
    }

    public void showRemoveAds(Context context) {
        Intent intent = new Intent(context, BillingListActivity.class);
        // Starting an activity from a context that is not an Activity requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The push and deeplink actions that the engine performs itself. */
    public void handleMapperValue(Activity activity, String value) {
        Utils utils = new Utils();
        // A switch on a String throws on null, so value must be non-null. Unknown values are
        // ignored.
        switch (value) {
            case "gcm_removeads":
                showRemoveAds(activity);
                break;
            case "gcm_feedback":
                utils.sendFeedback(activity);
                break;
            case "gcm_moreapp":
                utils.showMoreApps(activity);
                break;
            case "gcm_force_appUpdate":
                utils.showForceUpdate(activity);
                break;
            case "gcm_shareapp":
                utils.shareApp(activity);
                break;
            case "gcm_rateapp":
                new PromptHandler().showRateUsPrompt(true, activity);
                break;
            default:
                break;
        }
    }

    /** An in-app update that failed is offered again through the store. */
    public void handleUpdateFailure(Activity activity) {
        new Utils().showForceUpdate(activity);
    }

    public void showExitPrompt(Activity activity, View rootView) {
        Intent intent = new Intent(activity, ExitAdsType2Activity.class);
        intent.putExtra(EngineAnalyticsConstant.exitTypeKey(), "exit_type_2");
        activity.startActivity(intent);
    }

    public void showAboutUs(Activity activity) {
        // Stays empty if the package lookup fails, so the dialog then reads "Version " with no
        // number.
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setMessage("Version " + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
