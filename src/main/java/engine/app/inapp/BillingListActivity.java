/*
 * Shows the list of billing plans from the BillingResponseHandler singleton, lets the user pick
 * one, and starts a purchase through InAppBillingManager, which reports back through the
 * InAppBillingListener callbacks here. Plans are ranked pro, yearly, halfYear, quarterly, monthly,
 * weekly. The static Slave flags decide whether a plan shows as subscribed, as an upgrade or as
 * buyable, and the same ranking gates the purchase itself. A selection from the adapter goes
 * through onItemLongClick to the detail text and the button, and the subscribe button then
 * re-checks the plan and launches the purchase. A purchase in the PURCHASED state is stored in
 * BillingPreference by syncPurchases, mirrored into Slave, and followed by a dialog that offers to
 * restart the app.
 */
package engine.app.inapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.pnd.adshandler.R;

import com.android.billingclient.api.Purchase;

import engine.app.adapter.BillingListAdapter;
import engine.app.adshandler.EngineHandler;
import engine.app.fcm.GCMPreferences;
import engine.app.listener.InAppBillingListener;
import engine.app.listener.RecyclerViewClickListener;
import engine.app.server.v2.Billing;
import engine.app.server.v2.BillingResponseHandler;
import engine.app.server.v2.DataHubPreference;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

import java.util.ArrayList;
import java.util.List;

public class BillingListActivity extends Activity implements RecyclerViewClickListener, View.OnClickListener, InAppBillingListener {
    /**
     * Static, so it is shared by all instances; onCreate sets it from getPackageName before
     * checkPackage and showCloseForPremium read it.
     */
    public static String packageName;
    public Button subscribeButton;
    public TextView continueWithAdsText;
    public ImageView closeButton;
    public GCMPreferences gcmPreferences;
    public InAppBillingManager inAppBillingManager;
    /**
     * True when the launching intent carries fromSplash; onCreate then hides the close icon and
     * shows the continue-with-ads and don't-show links.
     */
    public boolean fromSplash = false;
    /**
     * Taken from the BillingResponseHandler singleton in onCreate and may be null or empty; in
     * that case no adapter is created and updateSubscribeButton returns early.
     */
    public ArrayList<Billing> billings;
    public BillingPreference billingPreference;
    public AppCompatTextView manageSubscriptionsText;
    public AppCompatTextView manageSubscriptionsDetails;
    public BillingListAdapter billingListAdapter;
    /**
     * Index into billings of the plan the subscribe button acts on; it starts at 0 to match the
     * initial updateSubscribeButton(0, false) in onCreate and is changed only by onItemLongClick.
     */
    public int selectedPosition = 0;
    /**
     * Offer text of the plan last passed through updateSubscribeButton or purchasePlan;
     * showUpgradeDialog puts it in the success message.
     */
    public String selectedPlanName;

    /**
     * Sets the subscribe button's text and background for the plan at i2, and when z is true and
     * the plan is still buyable, hands off to purchasePlan. A plan shows "Subscribed" (unsub
     * drawable plus a short toast) when the user holds it or any higher tier, "Upgrade" when only
     * a lower tier is held, and its own buttonText otherwise. Example: with only Slave.IS_MONTHLY
     * set, "weekly" and "monthly" show Subscribed and "quarterly" shows Upgrade.
     */
    public final void updateSubscribeButton(int i2, boolean z) {
        // Guards the get below; with an empty list the button keeps its layout state.
        if (this.billings == null || this.billings.size() == 0) {
            return;
        }
        Billing billing = this.billings.get(i2);
        this.selectedPlanName = billing.productOfferText;
        Log.d("BillingListActivity", "Test onViewClicked...." + billing.billingType);
        switch (billing.billingType) {
            case "free":
                // The free plan is judged by hasBillingPurchase rather than by a tier flag.
                if (!Slave.hasBillingPurchase(this)) {
                    this.subscribeButton.setBackground(getResources().getDrawable(R.drawable.inapp_sub_btn));
                    this.subscribeButton.setText(billing.buttonText);
                    if (z) {
                        // The purchase uses the adapter's selected position rather than i2, and
                        // purchasePlan repeats the tier check for that plan.
                        purchasePlan(this.billingListAdapter.getSelectedPosition());
                        return;
                    }
                    return;
                }
                this.subscribeButton.setText("Subscribed");
                this.subscribeButton.setBackground(getResources().getDrawable(R.drawable.inapp_unsub_btn));
                Toast.makeText(this, "You are already a premium member", 0).show();
                return;
            case "weekly":
                // Weekly is the lowest tier, so any held plan, weekly included, counts as
                // subscribed and no Upgrade label is possible.
                if (Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALFYEARLY || Slave.IS_QUARTERLY || Slave.IS_MONTHLY || Slave.IS_WEEKLY) {
                    this.subscribeButton.setText("Subscribed");
                    this.subscribeButton.setBackground(getResources().getDrawable(R.drawable.inapp_unsub_btn));
                    Toast.makeText(this, "You are already a premium member", 0).show();
                    return;
                }
                this.subscribeButton.setBackground(getResources().getDrawable(R.drawable.inapp_sub_btn));
                this.subscribeButton.setText(billing.buttonText);
                if (z) {
                    purchasePlan(this.billingListAdapter.getSelectedPosition());
                    return;
                }
                return;
            case "monthly":
                if (Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALFYEARLY || Slave.IS_QUARTERLY || Slave.IS_MONTHLY) {
                    this.subscribeButton.setText("Subscribed");
                    this.subscribeButton.setBackground(getResources().getDrawable(R.drawable.inapp_unsub_btn));
                    Toast.makeText(this, "You are already a premium member", 0).show();
                    return;
                }
                this.subscribeButton.setBackground(getResources().getDrawable(R.drawable.inapp_sub_btn));
                // Weekly is the only tier below monthly, so holding it turns the label into
                // Upgrade.
                if (Slave.IS_WEEKLY) {
                    this.subscribeButton.setText("Upgrade");
                } else {
                    this.subscribeButton.setText(billing.buttonText);
                }
                if (z) {
                    purchasePlan(this.billingListAdapter.getSelectedPosition());
                    return;
                }
                return;
            case "quarterly":
                if (Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALFYEARLY || Slave.IS_QUARTERLY) {
                    this.subscribeButton.setText("Subscribed");
                    this.subscribeButton.setBackground(getResources().getDrawable(R.drawable.inapp_unsub_btn));
                    Toast.makeText(this, "You are already a premium member", 0).show();
                    return;
                }
                this.subscribeButton.setBackground(getResources().getDrawable(R.drawable.inapp_sub_btn));
                if (Slave.IS_MONTHLY || Slave.IS_WEEKLY) {
                    this.subscribeButton.setText("Upgrade");
                } else {
                    this.subscribeButton.setText(billing.buttonText);
                }
                if (z) {
                    purchasePlan(this.billingListAdapter.getSelectedPosition());
                    return;
                }
                return;
            case "halfYear":
                if (Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALFYEARLY) {
                    this.subscribeButton.setText("Subscribed");
                    this.subscribeButton.setBackground(getResources().getDrawable(R.drawable.inapp_unsub_btn));
                    Toast.makeText(this, "You are already a premium member", 0).show();
                    return;
                }
                this.subscribeButton.setBackground(getResources().getDrawable(R.drawable.inapp_sub_btn));
                if (Slave.IS_QUARTERLY || Slave.IS_MONTHLY || Slave.IS_WEEKLY) {
                    this.subscribeButton.setText("Upgrade");
                } else {
                    this.subscribeButton.setText(billing.buttonText);
                }
                if (z) {
                    purchasePlan(this.billingListAdapter.getSelectedPosition());
                    return;
                }
                return;
            case "yearly":
                // Only pro ranks above yearly.
                if (Slave.IS_PRO || Slave.IS_YEARLY) {
                    this.subscribeButton.setText("Subscribed");
                    this.subscribeButton.setBackground(getResources().getDrawable(R.drawable.inapp_unsub_btn));
                    Toast.makeText(this, "You are already a premium member", 0).show();
                    return;
                }
                if (Slave.IS_HALFYEARLY || Slave.IS_QUARTERLY || Slave.IS_MONTHLY || Slave.IS_WEEKLY) {
                    this.subscribeButton.setText("Upgrade");
                } else {
                    this.subscribeButton.setText(billing.buttonText);
                }
                this.subscribeButton.setBackground(getResources().getDrawable(R.drawable.inapp_sub_btn));
                if (z) {
                    purchasePlan(this.billingListAdapter.getSelectedPosition());
                    return;
                }
                return;
            case "pro":
                // The pro case leaves the button's text and background unchanged and only blocks
                // or starts the purchase.
                if (!Slave.IS_PRO) {
                    if (z) {
                        purchasePlan(this.billingListAdapter.getSelectedPosition());
                        return;
                    }
                    return;
                }
                Toast.makeText(this, "You are already a premium member", 0).show();
                return;
            default:
                return;
        }
    }

    /**
     * Applies the same tier ranking as updateSubscribeButton without touching the button. The plan
     * at i2 is bought only if neither it nor a higher tier is held; otherwise a short toast
     * reports the existing membership. Unknown billingType values do nothing, and i2 must be a
     * valid index into billings.
     */
    public final void purchasePlan(int i2) {
        Billing billing = this.billings.get(i2);
        this.selectedPlanName = billing.productOfferText;
        Log.d("BillingListActivity", "Test onViewClicked...." + billing.billingType);
        switch (billing.billingType) {
            case "free":
                // Any recorded purchase blocks the free plan, not just one specific tier.
                if (!Slave.hasBillingPurchase(this)) {
                    launchPurchase(billing);
                    return;
                } else {
                    Toast.makeText(this, "You are already a premium member", 0).show();
                    return;
                }
            case "weekly":
                if (Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALFYEARLY || Slave.IS_QUARTERLY || Slave.IS_MONTHLY || Slave.IS_WEEKLY) {
                    Toast.makeText(this, "You are already a premium member", 0).show();
                    return;
                } else {
                    launchPurchase(billing);
                    return;
                }
            case "monthly":
                if (Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALFYEARLY || Slave.IS_QUARTERLY || Slave.IS_MONTHLY) {
                    Toast.makeText(this, "You are already a premium member", 0).show();
                    return;
                } else {
                    launchPurchase(billing);
                    return;
                }
            case "quarterly":
                if (Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALFYEARLY || Slave.IS_QUARTERLY) {
                    Toast.makeText(this, "You are already a premium member", 0).show();
                    return;
                } else {
                    launchPurchase(billing);
                    return;
                }
            case "halfYear":
                if (Slave.IS_PRO || Slave.IS_YEARLY || Slave.IS_HALFYEARLY) {
                    Toast.makeText(this, "You are already a premium member", 0).show();
                    return;
                } else {
                    launchPurchase(billing);
                    return;
                }
            case "yearly":
                if (Slave.IS_PRO || Slave.IS_YEARLY) {
                    Toast.makeText(this, "You are already a premium member", 0).show();
                    return;
                } else {
                    launchPurchase(billing);
                    return;
                }
            case "pro":
                if (!Slave.IS_PRO) {
                    launchPurchase(billing);
                    return;
                } else {
                    Toast.makeText(this, "You are already a premium member", 0).show();
                    return;
                }
            default:
                return;
        }
    }

    /** One-time products are bought as "inapp", all other plans as "subs". */
    public final void launchPurchase(Billing billing) {
        if (billing.billingType.equalsIgnoreCase("pro")) {
            // Each purchase request carries a single product id.
            List<String> arrayList = new ArrayList<>();
            arrayList.add(billing.productId);
            this.inAppBillingManager.startPurchase("inapp", arrayList, false);
            return;
        }
        List<String> arrayList2 = new ArrayList<>();
        arrayList2.add(billing.productId);
        this.inAppBillingManager.startPurchase("subs", arrayList2, false);
    }

    // Only evaluates the package name checks; the result is not used.
    public final void checkPremiumPackage() {
        String str = packageName;
        if (str == null || str.contains("m24apps") || packageName.contains("m24") || packageName.contains("q4u") || packageName.equalsIgnoreCase("com.pnd.shareall") || packageName.equalsIgnoreCase("app.phone2location") || packageName.equalsIgnoreCase("com.pnd.fourgspeed")) {
            return;
        }
        packageName.equalsIgnoreCase("com.q4u.qrscanner");
    }

    // Only evaluates the package name checks; the result is not used.
    public final void checkPackage() {
        String str = packageName;
        if (str == null || !str.contains("m24apps") && !packageName.contains("m24")) {
            String str2 = packageName;
            if ((str2 == null || !str2.contains("q4u")) && !packageName.equalsIgnoreCase("com.pnd.shareall")
                    && !packageName.equalsIgnoreCase("app.phone2location")
                    && !packageName.equalsIgnoreCase("com.pnd.fourgspeed")) {
                packageName.equalsIgnoreCase("com.q4u.qrscanner");
            }
        }
    }

    public final void showCloseForPremium() {
        if (!Slave.hasBillingPurchase(this)) {
            return;
        }
        this.closeButton.setVisibility(0);
        checkPremiumPackage();
    }

    public final void setPlanDetails(Billing billing) {
        String str = billing.buttonSubText;
        Log.d("BillingListActivity ", "setPlanDetails A13 :" + str);
        // Both "@" and "/" must be present; otherwise the detail text keeps its previous value.
        if (str.trim().isEmpty() || !str.contains("@") || !str.contains("/")) {
            return;
        }
        // The text before the first "@" and the text from the first "/" onward surround the price,
        // with the price's HTML markup removed. For example, "Only @/week" with price "$2" gives
        // "Only $2/week".
        String substring = str.substring(0, str.indexOf("@"));
        String substring2 = str.substring(str.indexOf("/"));
        String obj = Html.fromHtml(billing.productPrice).toString();
        this.manageSubscriptionsDetails.setText(substring + obj + substring2);
    }

    @Override
    public void onPurchasesUpdated(ArrayList<Purchase> arrayList) {
        for (Purchase next : arrayList) {
            if (next.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            // Plan flags are stored, and the upgrade dialog may be shown, before EngineHandler is
            // told about each sku.
            syncPurchases(next.getSkus());
            for (String sku : next.getSkus()) {
                new EngineHandler(this).onProductPurchased(sku);
            }
        }
    }

    @Override
    public void onProductsLoaded(List<String> list) {
        // After products load, every plan type in the billing list is reset to not purchased;
        // within this class only syncPurchases sets a flag back to true.
        refreshSubscriptionStatus();
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener ");
    }

    @Override
    public void onItemClick(View view, String str) {
    }

    @Override
    public void onItemLongClick(View view, int i2) {
        // Records the position the subscribe button will act on, updates the price detail text,
        // and refreshes the button for any of the seven known plan types; other types leave the
        // button as is.
        this.selectedPosition = i2;
        Billing billing = this.billings.get(i2);
        setPlanDetails(billing);
        switch (billing.billingType) {
            case "free":
            case "pro":
            case "weekly":
            case "monthly":
            case "quarterly":
            case "halfYear":
            case "yearly":
                refreshPlanButton(i2, billing);
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the OK result before the default back handling finishes the activity.
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.subs_now) {
            // Does nothing when no adapter was created because the billing list was empty.
            if (this.billingListAdapter != null) {
                updateSubscribeButton(this.selectedPosition, true);
            }
        } else if (id == R.id.conti_with_ads) {
            finishWithResult();
        } else if (id == R.id.manange_subs) {
            openSubscriptionSettings();
        } else if (id == R.id.iv_cross) {
            finishWithResult();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.billing_list_layout);
        // Stored in the static field before checkPackage and showCloseForPremium below use it.
        packageName = getPackageName();
        if (getIntent() != null) {
            getIntent().getBooleanExtra("isShowBackArrow", false);
            this.fromSplash = getIntent().getBooleanExtra("fromSplash", false);
        }
        this.gcmPreferences = new GCMPreferences(this);
        this.billingPreference = new BillingPreference(this);
        // refreshSubscriptionStatus and syncPurchases read the singleton again rather than this
        // field.
        this.billings = BillingResponseHandler.getInstance().getBillings();
        this.closeButton = (ImageView) findViewById(R.id.iv_cross);
        this.manageSubscriptionsText = (AppCompatTextView) findViewById(R.id.manange_subs);
        this.manageSubscriptionsDetails = (AppCompatTextView) findViewById(R.id.manage_subs_details);
        // This activity is both the context and the listener, so onProductsLoaded and
        // onPurchasesUpdated land here.
        this.inAppBillingManager = new InAppBillingManager(this, this);
        this.subscribeButton = (Button) findViewById(R.id.subs_now);
        this.continueWithAdsText = (TextView) findViewById(R.id.conti_with_ads);
        checkPackage();
        // Shows the close icon for existing buyers; the fromSplash branch below may hide it again.
        showCloseForPremium();
        this.subscribeButton.setOnClickListener(this);
        this.continueWithAdsText.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.manageSubscriptionsText.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        ArrayList<Billing> arrayList = this.billings;
        if (arrayList != null && arrayList.size() > 0) {
            BillingListAdapter adapter = new BillingListAdapter(this, this.billings, this);
            this.billingListAdapter = adapter;
            recyclerView.setAdapter(adapter);
        }
        TextView textView = (TextView) findViewById(R.id.dont_show);
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG; it is added to the continue-with-ads text's flags
        // and the result is applied to the don't-show link.
        textView.setPaintFlags(this.continueWithAdsText.getPaintFlags() | 8);
        if (this.fromSplash) {
            // 4 is INVISIBLE, which hides the icon but keeps its layout space; 0 is VISIBLE and 8
            // is GONE.
            this.closeButton.setVisibility(4);
            textView.setVisibility(0);
            this.continueWithAdsText.setVisibility(0);
            // Page type "2" hides the don't-show link even when the page is opened from the splash
            // screen.
            if (Utils.billingPageType.equals("2")) {
                textView.setVisibility(8);
            } else {
                textView.setVisibility(0);
            }
        } else {
            this.closeButton.setVisibility(0);
            this.continueWithAdsText.setVisibility(8);
            textView.setVisibility(8);
        }
        textView.setOnClickListener(view -> {
            // Saves the choice to hide the billing page before closing with an OK result.
            this.gcmPreferences.setHideBillingPage(true);
            finishWithResult();
        });
        // Sets the initial button state for the first plan without purchasing.
        updateSubscribeButton(0, false);
    }

    /** Resets the stored purchase state of every known plan. */
    public final void refreshSubscriptionStatus() {
        // Each plan entry resets its own type's flag; unknown types are skipped.
        for (Billing next : BillingResponseHandler.getInstance().getBillings()) {
            switch (next.billingType) {
                case "pro":
                    this.billingPreference.setProPurchased(false);
                    // The Slave flag is read back from the preference after the write, so the two
                    // agree.
                    Slave.IS_PRO = this.billingPreference.isProPurchased();
                    break;
                case "weekly":
                    this.billingPreference.setWeeklyPurchased(false);
                    Slave.IS_WEEKLY = this.billingPreference.isWeeklyPurchased();
                    break;
                case "monthly":
                    this.billingPreference.setMonthlyPurchased(false);
                    Slave.IS_MONTHLY = this.billingPreference.isMonthlyPurchased();
                    break;
                case "quarterly":
                    this.billingPreference.setQuarterlyPurchased(false);
                    Slave.IS_QUARTERLY = this.billingPreference.isQuarterlyPurchased();
                    break;
                case "halfYear":
                    this.billingPreference.setHalfYearlyPurchased(false);
                    Slave.IS_HALFYEARLY = this.billingPreference.isHalfYearlyPurchased();
                    break;
                case "yearly":
                    this.billingPreference.setYearlyPurchased(false);
                    Slave.IS_YEARLY = this.billingPreference.isYearlyPurchased();
                    break;
                default:
                    break;
            }
        }
    }

    public final void finishWithResult() {
        Log.d("BillingListActivity ", "finishPage A13 : 1234567");
        // -1 is RESULT_OK, and the launching intent is returned as the result data.
        setResult(-1, getIntent());
        finish();
    }

    public final void openSubscriptionSettings() {
        // Opens the store's subscription management page; if no activity can handle it, the
        // exception is only logged.
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")));
        } catch (Exception e2) {
            Log.d("BillingListActivity", "Test openPlaystoreAccount.." + e2.getMessage());
        }
    }

    public final void refreshPlanButton(int i2, Billing billing) {
        // With no purchase, the plan's own text is set first; updateSubscribeButton may then
        // replace it with Subscribed or Upgrade.
        if (!Slave.hasBillingPurchase(this)) {
            this.subscribeButton.setText(billing.buttonText);
        }
        updateSubscribeButton(i2, false);
    }

    public final void restartApp() {
        // Marks the app as not launched in GCMPreferences before restarting it.
        this.gcmPreferences.setAppLaunched(false);
        this.gcmPreferences.setAppLaunchedText("false");
        Intent launchIntentForPackage = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        if (launchIntentForPackage != null) {
            // The flags are CLEAR_TOP, NEW_TASK and CLEAR_TASK, so the launch activity starts in a
            // new task that replaces the current one.
            launchIntentForPackage.addFlags(67108864);
            launchIntentForPackage.addFlags(268435456);
            launchIntentForPackage.addFlags(32768);
            startActivity(launchIntentForPackage);
            // Ends the process, so static state such as the Slave flags is rebuilt on the next
            // start. Without a launch intent nothing happens and the dialog stays open.
            System.exit(0);
        }
    }

    public final void showUpgradeDialog() {
        final Dialog dialog = new Dialog(this, R.style.BaseTheme);
        if (dialog.getWindow() != null) {
            // Gives the dialog a transparent background; the 1 below is Window.FEATURE_NO_TITLE,
            // requested before setContentView as Android requires.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.requestWindowFeature(1);
        // The dialog can't be cancelled, so the user must choose restart now or restart later.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.purchase_ok);
        TextView textView = (TextView) dialog.findViewById(R.id.tv_header);
        TextView textView2 = (TextView) dialog.findViewById(R.id.tv_description);
        DataHubPreference dataHubPreference = new DataHubPreference(this);
        String d2 = dataHubPreference.getPremiumTitle();
        // Removes every "#" from the stored premium title and wraps the result in bold tags.
        String str = "<b>" + ((!d2.contains("#") ? d2 : d2.replace("#", "")) + "</b>");
        textView.setText(Html.fromHtml(str + " User,"));
        textView2.setText(Html.fromHtml("You have been upgraded to <b>" + this.selectedPlanName + "</b> successfully."));
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.restartLater);
        LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.restartNow);
        // Restart later closes the dialog and finishes this activity directly, so no OK result is
        // set on this path.
        linearLayout.setOnClickListener(view -> {
            dialog.cancel();
            finish();
        });
        linearLayout2.setOnClickListener(view -> restartApp());
        dialog.show();
    }

    /** Stores the purchase state of every plan whose product id was bought. */
    public final void syncPurchases(ArrayList<String> arrayList) {
        // Walks the singleton's plan list. For each plan whose productId is among the bought ids,
        // it sets that plan's flag, mirrors it into Slave and shows the upgrade dialog, so two
        // matching plans show two dialogs.
        for (Billing next : BillingResponseHandler.getInstance().getBillings()) {
            String str = next.billingType;
            // Each type is first mapped to an index, with -1 for unknown types, which reach the
            // default case and are ignored. For example, "halfYear" becomes 4 and is handled by
            // case 4.
            int planIndex = -1;
            switch (str) {
                case "pro":
                    planIndex = 0;
                    break;
                case "weekly":
                    planIndex = 1;
                    break;
                case "monthly":
                    planIndex = 2;
                    break;
                case "quarterly":
                    planIndex = 3;
                    break;
                case "halfYear":
                    planIndex = 4;
                    break;
                case "yearly":
                    planIndex = 5;
                    break;
                default:
                    break;
            }
            switch (planIndex) {
                case 5:
                    if (arrayList.contains(next.productId)) {
                        this.billingPreference.setYearlyPurchased(true);
                        Slave.IS_YEARLY = this.billingPreference.isYearlyPurchased();
                        showUpgradeDialog();
                    }
                    break;
                case 4:
                    if (arrayList.contains(next.productId)) {
                        this.billingPreference.setHalfYearlyPurchased(true);
                        Slave.IS_HALFYEARLY = this.billingPreference.isHalfYearlyPurchased();
                        showUpgradeDialog();
                    }
                    break;
                case 3:
                    if (arrayList.contains(next.productId)) {
                        this.billingPreference.setQuarterlyPurchased(true);
                        Slave.IS_QUARTERLY = this.billingPreference.isQuarterlyPurchased();
                        showUpgradeDialog();
                    }
                    break;
                case 2:
                    if (arrayList.contains(next.productId)) {
                        this.billingPreference.setMonthlyPurchased(true);
                        Slave.IS_MONTHLY = this.billingPreference.isMonthlyPurchased();
                        showUpgradeDialog();
                    }
                    break;
                case 1:
                    if (arrayList.contains(next.productId)) {
                        this.billingPreference.setWeeklyPurchased(true);
                        Slave.IS_WEEKLY = this.billingPreference.isWeeklyPurchased();
                        showUpgradeDialog();
                    }
                    break;
                case 0:
                    if (arrayList.contains(next.productId)) {
                        this.billingPreference.setProPurchased(true);
                        Slave.IS_PRO = this.billingPreference.isProPurchased();
                        showUpgradeDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
