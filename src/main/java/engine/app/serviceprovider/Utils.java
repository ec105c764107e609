package engine.app.serviceprovider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import engine.app.server.v2.Slave;

/** The engine's common actions: share, feedback, more apps, store page, launch count. */
public class Utils {
    /** "2" hides the "don't show again" link on the billing page opened from the splash. */
    public static String billingPageType = "1";
    /** App launches so far, kept current by countLaunch. */
    public static int launchCount;

    /**
     * Adds one to the stored count, so a stored 4 becomes 5. launchCount holds the new value at
     * once, while apply() writes to disk in the background.
     */
    public static void countLaunch(Context context) {
        launchCount = getLaunchCount(context) + 1;
        context.getSharedPreferences("engine_utils", Context.MODE_PRIVATE).edit()
                .putInt("launch_count", launchCount).apply();
    }

    public static int getLaunchCount(Context context) {
        return context.getSharedPreferences("engine_utils", Context.MODE_PRIVATE).getInt("launch_count", 0);
    }

    /**
     * Surrounding spaces are allowed, so " 12 " gives 12. Null, blank or non-numeric text and
     * values outside int range all give 0.
     */
    public static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and no active network count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void openStorePage(Context context) {
        open(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    private static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showMoreApps(Activity activity) {
        open(activity, Slave.developerUrl);
    }

    public void shareApp(Activity activity) {
        shareApp(activity, "Share this app with friends & family");
    }

    public void shareApp(Context context, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        Intent chooser = Intent.createChooser(share, "Share via");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public void sendFeedback(Activity activity) {
        sendFeedback(activity, "Please share your valuable feedback.");
    }

    public void sendFeedback(Context context, String text) {
        // A bare mailto: URI offers only email apps and leaves the recipient empty.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mail.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + context.getApplicationInfo().loadLabel(context.getPackageManager()));
        mail.putExtra(Intent.EXTRA_TEXT, text);
        if (!(context instanceof Activity)) {
            mail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(mail);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showForceUpdate(Activity activity) {
        // Back and outside touches can't close the dialog. Update opens the store page.
        new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("A new version of this app is available. Please update to continue.")
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> openStorePage(activity))
                .show();
    }

    public void showTermAndCondition(Activity activity, LinearLayout layout, boolean show) {
        // A null layout is ignored.
        if (layout != null) {
            layout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
