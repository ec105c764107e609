package version_3.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import engine.app.server.v2.Slave;
import info.androidhive.slidingmenu.FragmentContainerActivity;
import info.androidhive.slidingmenu.MainActivity;
import pnd.app2.vault5.R;
import version_3.breakalert.BreakingAlertAdapter;
import version_3.breakalert.BreakingAlertViewHolder;
import version_3.breakalert.HiddenImageActivity;
import version_3.breakalert.HiddenItem;
import version_3.breakalert.MyDataBase;

/** The intruder screen as home opens it, with the photos the lock screens stored. */
@RunWith(RobolectricTestRunner.class)
public class BreakAlertFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MyDataBase dataBase = new MyDataBase(app);
    /**
     * In insert order; files.get(i) has capture time 1000 + i, so a higher index is newer.
     */
    private final List<File> files = new ArrayList<>();

    /** Photos as the lock screen stores them: a file under HiddenCamera and an unviewed row. */
    private void storePhotos(int count) throws Exception {
        // An installed package with a label and an icon, so rows can show the app's name.
        PackageInfo locked = new PackageInfo();
        locked.packageName = "com.example.locked";
        locked.applicationInfo = new ApplicationInfo();
        locked.applicationInfo.packageName = locked.packageName;
        locked.applicationInfo.nonLocalizedLabel = "Locked";
        shadowOf(app.getPackageManager()).installPackage(locked);
        shadowOf(app.getPackageManager()).setApplicationIcon(locked.packageName, new ColorDrawable());
        File folder = new File(app.getDir("HiddenCamera", 0), ".Images");
        folder.mkdirs();
        for (int i = 0; i < count; i++) {
            // A later call starts again at 1000. createNewFile then returns false for the existing
            // file and only a new unviewed row is added.
            File photo = new File(folder, (1000L + i) + ".jpg");
            photo.createNewFile();
            HiddenItem item = new HiddenItem();
            item.setImagePath(photo.getPath());
            item.setPkgName(locked.packageName);
            item.setCaptureTime(1000L + i);
            dataBase.insertItem(item);
            files.add(photo);
        }
    }

    /**
     * Polls up to 200 times, 20 ms apart (about 4 s). Each round idles the main looper so posted
     * results are delivered. It fails if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * rows counts ad rows as well. Waiting for the holder at 0 makes sure the first row is bound,
     * except when the list is empty.
     */
    private FragmentContainerActivity openList(Intent intent, int rows) throws InterruptedException {
        FragmentContainerActivity activity =
                Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && (rows == 0 || list.findViewHolderForAdapterPosition(0) != null));
        return activity;
    }

    private FragmentContainerActivity openList(int rows) throws InterruptedException {
        return openList(new Intent(app, FragmentContainerActivity.class).putExtra("fragment_type", "intruder"), rows);
    }

    private static View row(FragmentContainerActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Runs pending layout so the holder at position exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((BreakingAlertViewHolder.BreakingAlertItemViewHolder)
                list.findViewHolderForAdapterPosition(position)).getBinding().patternLayout;
    }

    private static String text(FragmentContainerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Home's card opens the list, newest first with every photo in a row; a tap shows the photo. */
    @Test
    public void homeOpensTheListOfPhotosAndATapShowsOne() throws Exception {
        storePhotos(14);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        View badge = home.get().findViewById(R.id.new_picture_found_indication);
        assertEquals(View.VISIBLE, badge.getVisibility());
        home.get().findViewById(R.id.intruder).performClick();
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), started.getComponent().getClassName());

        // 14 photos with ads at 2 and 14 make 16 rows.
        FragmentContainerActivity activity = openList(started, 16);
        BreakingAlertAdapter adapter = (BreakingAlertAdapter)
                ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        List<String> shown = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (adapter.getItemViewType(position) == R.layout.listofhiddenpic) {
                shown.add(adapter.getHiddenItems().get(position).getImagePath());
            }
        }
        assertEquals(14, shown.size());
        for (int i = 0; i < 14; i++) {
            // Newest first: the first photo row is files[13], the last is files[0].
            assertEquals(files.get(13 - i).getPath(), shown.get(i));
        }
        // The total counts photos only, not ad rows.
        assertEquals("Total records : 14", text(activity, R.id.total_txt));
        assertEquals(View.GONE, activity.findViewById(R.id.how_it_work_view).getVisibility());
        View first = row(activity, 0);
        assertEquals("Locked", ((TextView) first.findViewById(R.id.app_name)).getText().toString());

        first.performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(HiddenImageActivity.class.getName(), photo.getComponent().getClassName());
        // The first row is the newest photo, files[13].
        assertEquals(files.get(13).getPath(), photo.getStringExtra("hidden_image"));
        Robolectric.buildActivity(HiddenImageActivity.class, photo).setup();

        // back home: every photo has been seen, so the badge goes; a new photo brings it back
        waitFor(() -> dataBase.getAllImages().stream().allMatch(HiddenItem::isImageViewed));
        // Pause then resume has home check the badge again.
        home.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());
        storePhotos(1);
        // This broadcast, with image_capture set, is what the test relies on to bring the badge
        // back; storing the row alone is not asserted.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("pinLockOverlayView_action").putExtra("image_capture", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    /**
     * Long press selects, select all counts them all, share hands them out and back leaves selection;
     * a confirmed delete takes the chosen photos' files and rows and leaves nothing of them selected.
     */
    @Test
    public void selectShareDeleteAndBackLeavesSelection() throws Exception {
        storePhotos(3);
        // Three photos with an ad at 2 make 4 rows.
        FragmentContainerActivity activity = openList(4);
        Supplier<String> title = () -> activity.getToolbar().getTitle().toString();
        row(activity, 0).performLongClick();
        assertEquals("Selected : 1", title.get());
        activity.findViewById(R.id.select_all).performClick();
        assertEquals("Selected : 3", title.get());
        activity.findViewById(R.id.btn_share).performClick();
        // The started intent carries the send intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, uris.size());
        // The shared URIs come from the app's file provider.
        assertEquals("pnd.app2.vault5.fileprovider", uris.get(0).getAuthority());

        // Back while selecting only leaves selection mode; the screen stays open.
        activity.onBackPressed();
        assertEquals("Intruder", title.get());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_setting).getVisibility());
        assertFalse(activity.isFinishing());

        row(activity, 0).performLongClick();
        // Once selection has started, a plain tap adds a row to it.
        row(activity, 1).performClick();
        assertEquals("Selected : 2", title.get());
        activity.findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Total records : 1".equals(text(activity, R.id.total_txt)));
        // Rows 0 and 1 held files[2] and files[1], newest first; files[0] stays.
        assertFalse(files.get(2).exists());
        assertFalse(files.get(1).exists());
        assertTrue(files.get(0).exists());
        List<HiddenItem> left = dataBase.getAllImages();
        assertEquals(1, left.size());
        assertEquals(files.get(0).getPath(), left.get(0).getImagePath());
        // Selection starts empty after the delete, so one long press selects just one photo.
        row(activity, 0).performLongClick();
        activity.findViewById(R.id.btn_share).performClick();
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // The first back leaves selection and the second finishes the screen.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The game banner in browser mode opens nothing (and does not crash) while no link is set. */
    @Test
    public void gameBannerWithoutALinkOpensNothing() throws Exception {
        // These are static and outlive the test, so the finally block resets them.
        Slave.adsOpenMode = "open_with_chrome";
        Slave.GAME_IMAGE_URL = "http://127.0.0.1:9/game.png";
        try {
            // With checks on, starting an intent that nothing resolves throws instead of being
            // recorded, so a wrong tap fails the test.
            shadowOf(app).checkActivities(true);
            Robolectric.setupContentProvider(PicassoProvider.class); // Android starts it with the app
            FragmentContainerActivity activity = openList(0);
            View game = activity.findViewById(R.id.game_container);
            assertEquals(View.VISIBLE, game.getVisibility());
            game.performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            Slave.adsOpenMode = "";
            Slave.GAME_IMAGE_URL = "";
        }
    }

    /** With no photo the how-it-works view shows; its button opens the tutorial, whose button closes it. */
    @Test
    public void howItWorksOpensTheTutorialAndItsButtonClosesIt() throws Exception {
        FragmentContainerActivity activity = openList(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.how_it_work_view).getVisibility());
        activity.findViewById(R.id.how_it_work).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BreakAlertFragment fragment = (BreakAlertFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        // The tutorial is added to the fragment's child manager under the tag "Show".
        DialogFragment tutorial = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("Show");
        assertTrue(tutorial.getDialog().isShowing());
        tutorial.getDialog().findViewById(R.id.ok_i_understand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button dismisses the tutorial and removes its fragment.
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("Show"));
    }
}
