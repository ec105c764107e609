package mediatracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pnd.app2.vault5.R;

@RunWith(RobolectricTestRunner.class)
public class MediaTrackerTest {

    /** The device's media store, holding the newest row only. */
    public static class Media extends ContentProvider {
        /**
         * This is static because Robolectric creates the provider instance itself, so the test
         * sets the rows before building it.
         */
        static MatrixCursor rows;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String order) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private Notification onlyNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The channel must exist because Android 8 and later do not show a notification on an
        // unregistered channel.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        return notification;
    }

    /** Adds a row for a just-written file to the table and tells the tracker's observer. */
    private File addMedia(Uri table, String name, String mime, long age) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds a real 4 x 4 PNG, so anything that decodes it gets an image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The age is subtracted from now in milliseconds: 60000 makes the file a minute old.
        file.setLastModified(System.currentTimeMillis() - age);
        Media.rows = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE});
        Media.rows.addRow(new Object[]{file.getPath(), mime});
        // Registering under MediaStore.AUTHORITY makes the content resolver send media-store
        // queries to this provider. It is built again on each call.
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        // Only observers registered for this table's URI are told. Idling delivers the change on
        // the main looper.
        app.getContentResolver().notifyChange(table, null);
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }

    @Test
    public void aNewPhotoPostsANotificationThatOpensImageLanding() throws Exception {
        new MediaPreferences(app).setPhotoTracking(true);
        Robolectric.buildService(MediaTracker.class).create().startCommand(0, 1);
        File photo = addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "new.png", "image/png", 0);

        Intent opened = shadowOf(onlyNotification().contentIntent).getSavedIntent();
        assertEquals(ImageLanding.class.getName(), opened.getComponent().getClassName());
        // a camera-sized photo is shown decoded at a fraction of its size
        ImageIO.write(new BufferedImage(4000, 3000, BufferedImage.TYPE_BYTE_BINARY), "png", photo);
        ImageLanding landing = Robolectric.buildActivity(ImageLanding.class, opened).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) landing.findViewById(R.id.iv_media)).getDrawable()).getBitmap();
        assertTrue(shown.getWidth() < 1024 && shown.getHeight() < 1024);
        landing.findViewById(R.id.share).performClick();
        Intent share = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Sharing leaves the file where it is.
        assertTrue(photo.exists());
    }

    @Test
    public void aNewVideoWithoutAFrameOpensVideoLandingShowingTheFallbackPicture() throws Exception {
        new MediaPreferences(app).setVideoTracking(true);
        Robolectric.buildService(MediaTracker.class).create().startCommand(0, 1);
        // The ".mp4" file holds PNG bytes, so no video frame can be taken from it.
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "new.mp4", "video/mp4", 0);

        Intent opened = shadowOf(onlyNotification().contentIntent).getSavedIntent();
        assertEquals(VideoLanding.class.getName(), opened.getComponent().getClassName());
        VideoLanding landing = Robolectric.buildActivity(VideoLanding.class, opened).setup().get();
        assertNotNull(((ImageView) landing.findViewById(R.id.iv_media)).getDrawable());
    }

    @Test
    public void anOldFileOrASwitchedOffTypePostsNothing() throws Exception {
        new MediaPreferences(app).setVideoTracking(true);
        Robolectric.buildService(MediaTracker.class).create().startCommand(0, 1);
        // Video tracking is on, but this file is a minute old and must be skipped.
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "old.mp4", "video/mp4", 60000);
        // This file is new, but audio is not switched on.
        addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "new.mp3", "audio/mpeg", 0);
        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void anInstalledAppPostsANotificationThatOpensApkLanding() {
        new MediaPreferences(app).setApkTracking(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.added";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Added App";
        // Installing the package lets the package manager resolve its label, which the landing
        // page shows.
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.added"));
        // The manifest registers the receiver for package additions; it is handed the broadcast as the system would.
        assertEquals(NewApplicationTracker.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(added, 0).get(0).activityInfo.name);
        // The receiver is called directly. The check above is what ties it to the manifest
        // registration.
        new NewApplicationTracker().onReceive(app, added);

        Intent opened = shadowOf(onlyNotification().contentIntent).getSavedIntent();
        assertEquals(ApkLanding.class.getName(), opened.getComponent().getClassName());
        ApkLanding landing = Robolectric.buildActivity(ApkLanding.class, opened).setup().get();
        assertEquals("Added App", ((TextView) landing.findViewById(R.id.app_name)).getText().toString());
    }

    @Test
    public void turningAPhotoSwitchOnStartsTheTrackerWhenTheAppStarts() {
        new MediaPreferences(app).setPhotoTracking(true);
        // Running onCreate again with photo tracking on must start the tracker service.
        app.onCreate();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MediaTracker.class.getName(), started.getComponent().getClassName());
    }
}
