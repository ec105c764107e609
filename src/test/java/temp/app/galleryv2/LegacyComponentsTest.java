package temp.app.galleryv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import info.androidhive.slidingmenu.MainActivity;
import pnd.app2.vault5.NotificationLauncher;
import pnd.app2.vault5.PinLockTempWindow;
import pnd.app2.vault5.R;
import temp.Utility.CustomView;
import temp.applock.smart.AppLockActivity;

@RunWith(RobolectricTestRunner.class)
public class LegacyComponentsTest {

    /**
     * The package's signing certificate for sh1LogsTheSigningKeyHash. The hash expected there is
     * derived from these bytes, so changing one means changing both.
     */
    private static final String CERT = "MIIBMTCB2KADAgECAgkAvk8KuGJtWHEwCgYIKoZIzj0EAwIwDDEKMAgGA1UEAxMBdDAgFw0yNjEyMTIyMzIxMDdaGA8yMDU0MDQyODIzMjEwN1owDDEKMAgGA1UEAxMBdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABAJooYh5TjDCQMe/1gIN9nbtcMUj5aO7PtUyUvn5gMGUt3ks4Ta2ALroIhcCmDTlgunaGOkQoCCgmpZ4dBn4krWjITAfMB0GA1UdDgQWBBSb6q1cy5FG6tgB1QiXGbACSovarzAKBggqhkjOPQQDAgNIADBFAiEArv6M9YdVYW8F9tJ1xju0WxJKD2IB+g46wYA3EuCKh4oCIERBX4Ou1P2U1lUGsJVIyp5uaAN2G+uNvKExwk+dWdPq";

    private final Application app = RuntimeEnvironment.getApplication();

    /** The media store as a device has it: an images table with its _id column; it notes each picture asked for. */
    public static class Media extends ContentProvider {
        /**
         * Static, so it survives between provider instances and tests; clear it before use.
         */
        static final List<Uri> opened = new ArrayList<>();
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database that is lost with the provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY)");
            // Rows in an empty table get _id 1, 2 and 3, which the gallery test expects as count 3
            // and URIs /1 and /3.
            for (int i = 0; i < 3; i++) db.execSQL("INSERT INTO images DEFAULT VALUES");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public AssetFileDescriptor openTypedAssetFile(Uri uri, String type, Bundle opts, CancellationSignal signal)
                throws FileNotFoundException {
            opened.add(uri);
            // Records the request, then fails so no picture is decoded. The gallery must cope with
            // a missing thumbnail.
            throw new FileNotFoundException(uri.toString());
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theDialCodeOpensTheHiddenAppWhenStealthIsOn() {
        // commit() stores stealth mode before the broadcast is received.
        app.getSharedPreferences("adv_stealth", 0).edit().putBoolean("adv_stealth", true).commit();
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
                .putExtra(Intent.EXTRA_PHONE_NUMBER, "*999#"), null);
        // Lets the ordered broadcast's receivers run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, NotificationLauncher.class)));
    }

    @Test
    public void screenOffTakesTheTemporaryLockWindowAway() {
        WindowManager windowManager = app.getSystemService(WindowManager.class);
        View overlay = new View(app);
        // Added and idled first so the shadow window manager lists the view. An empty list
        // afterwards shows the receiver removed it.
        windowManager.addView(overlay, new WindowManager.LayoutParams());
        shadowOf(Looper.getMainLooper()).idle();
        PinLockTempWindow.windowManager = windowManager;
        PinLockTempWindow.overlayView = overlay;
        new LockReciver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().isEmpty());
    }

    @Test
    public void anAddedOrRemovedPackageDropsTheCachedAppLists() {
        // Non-null beforehand, so null afterwards proves the receiver cleared both.
        AppLockActivity.appsByType = new HashMap<>();
        AppLockActivity.allApps = new ArrayList<>();
        new App_Broadcast_Receiver().onReceive(app,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.x")));
        assertNull(AppLockActivity.appsByType);
        assertNull(AppLockActivity.allApps);
    }

    @Test
    public void galleryHidderShowsOneThumbnailPerImage() {
        // Authority "media" is the media store's, so queries to EXTERNAL_CONTENT_URI reach Media.
        // It must be registered before the gallery starts.
        Robolectric.buildContentProvider(Media.class).create("media");
        GalleryHidder gallery = Robolectric.buildActivity(GalleryHidder.class).setup().get();
        GridView grid = gallery.findViewById(R.id.gridView1);
        assertEquals(3, grid.getAdapter().getCount());
        // a cell scrolled out of sight comes back for a later image and shows that image's thumbnail
        Media.opened.clear();
        View cell = grid.getAdapter().getView(0, null, grid);
        // Reusing position 0's cell for position 2 must request /3. Showing the stale thumbnail
        // would record only /1.
        grid.getAdapter().getView(2, cell, grid);
        assertEquals(Arrays.asList(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"),
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/3")), Media.opened);
    }

    @Test
    public void aCustomDialogShowsItsPromptStub() {
        // show() needs a started Activity as context, not the application.
        CustomView dialog = new CustomView(Robolectric.buildActivity(Activity.class).setup().get()) {};
        dialog.show();
        assertNotNull(dialog.viewStubPrompt);
    }

    @Test
    public void sh1LogsTheSigningKeyHash() {
        // Set before the activity starts, since SH1 reads the signatures then.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(Base64.decode(CERT, Base64.DEFAULT))};
        Robolectric.buildActivity(SH1.class).setup();
        // The first log under tag "Example" must be "Cer: " followed by the 40-hex-digit hash of
        // the certificate above.
        assertEquals("Cer: 7fb8448e01eeac75aba7d644eb7b2c8ce62f9171",
                ShadowLog.getLogsForTag("Example").get(0).msg);
    }
}
