/*
 * Runs as a sticky background service that watches the external image, audio and video MediaStore
 * tables and posts a notification for media that has just been written. Each observer's onChange
 * checks in the preferences whether its media kind is tracked, loads the newest row by DATE_ADDED
 * through findLatestFile and readFromMedia, and skips the file unless it was modified within a few
 * seconds and its path lacks "WhatsApp". A file that passes is saved as the media path in the
 * shared preferences, and the notification opens a landing screen. All three observers and the
 * install receiver post under notification id 0, so each new notice replaces the one before.
 */
package mediatracker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;

import java.io.File;
import java.util.Date;

import pnd.app2.vault5.R;

/**
 * The observers, handler and preferences are all created together on the first start command, and
 * every observer callback reads preferences through getPreferences, so the callbacks depend on
 * that first start having run.
 */
public class MediaTracker extends Service {

    public ImageObserver imageObserver;
    public AudioObserver audioObserver;
    public VideoObserver videoObserver;
    /**
     * A Handler built with no arguments binds to the looper of the thread running onStartCommand,
     * which for a service is the main thread, so the observers' onChange calls are delivered
     * there.
     */
    public Handler handler;
    public MediaPreferences preferences;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A later start command keeps the observers the first one registered.
        if (imageObserver != null) {
            return START_STICKY;
        }
        handler = new Handler();
        imageObserver = new ImageObserver(handler);
        audioObserver = new AudioObserver(handler);
        videoObserver = new VideoObserver(handler);
        // The application context is used so the preference store does not hold on to the service
        // itself.
        preferences = new MediaPreferences(getApplicationContext());
        System.out.println("here inside service");
        try {
            // Passing true for notifyForDescendants also reports changes to child URIs such as a
            // single item's row, so one insert can call onChange more than once.
            getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, imageObserver);
            getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, audioObserver);
            getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, videoObserver);

        } catch (Exception e) {
        }

        // START_STICKY asks the system to recreate the service after it is killed, and the null
        // check above then sees fresh fields and registers again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only used in started form.
        return null;
    }

    /**
     * Pairs a file path taken from the DATA column with the MIME type of the same MediaStore row.
     */
    public class TargetFile {
        public File file;
        public String mimeType;

        public TargetFile(File file, String mimeType) {
            this.file = file;
            this.mimeType = mimeType;
        }

    }

    /**
     * Reacts to changes in the external images table and posts a big-picture notice for a freshly
     * written image.
     */
    public class ImageObserver extends ContentObserver {


        public ImageObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            System.out.println("here inside imageObser");

            try
            {
                // When photo tracking is off the change is only logged and nothing is queried.
                if (!getPreferences().isPhotoTracking()) {
                    System.out.println("here inside imageObser not setting");
                } else {
                    System.out.println("here inside imageObser elxe");
                    // If the table has no rows the result is null and the dereference below throws
                    // a NullPointerException, which the first catch logs.
                    TargetFile targetImage = findLatestFile(getApplicationContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    File file = new File(targetImage.file.getPath());
                    // File.lastModified returns 0 for a file that does not exist, which makes the
                    // age below huge, so the file is skipped.
                    Date lastModDate = new Date(file.lastModified());

                    System.out.println("here i am printing the data for file  " + targetImage.file + " " + lastModDate.getTime() + " " + System.currentTimeMillis());
                    // Example: a file modified at 10,000 ms and checked at 13,000 ms is 3,000 ms
                    // old and passes; checked at 16,000 ms it is 6,000 ms old and is skipped.
                    // Images allow 5000 ms, while audio and video allow only 3000 ms.
                    if (System.currentTimeMillis() - lastModDate.getTime() > 5000)
                    {
                        System.out.println("here inside imageObser >3000");

                    } else if (!targetImage.file.getPath().contains("WhatsApp")) {
                        System.out.println("here inside imageObser not whatsapp");

                        String imageName = targetImage.file.getName();
                        System.out.println("let me c file name " + targetImage.file.getName());
                        // The decoded bitmap becomes the large picture shown in the expanded
                        // notification.
                        Bitmap bitmap = TrackerConstant.ImageUtils.getInstance().getBitmapFromPath(targetImage.file.getPath());
                        // The path travels through preferences rather than the intent, so the
                        // intent only carries the media type.
                        getPreferences().setMediaPath(targetImage.file.getPath());

                        Intent intent = new Intent(getApplicationContext(), ImageLanding.class);
                        intent.putExtra("media_type", "_media_image");
                        // FLAG_IMMUTABLE is required for pending intents when targeting Android 12
                        // or later.
                        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

                        Notification notification = null;
                        // BigPictureStyle is only available from API 16.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            notification = notificationBuilder(getApplicationContext())
                                    .setStyle(new Notification.BigPictureStyle()
                                            .bigPicture(bitmap))
                                    .setContentTitle(imageName)
                                    .setContentText("Touch to view")
                                    .setSmallIcon(R.drawable.iv_noti_image)
                                    .setContentIntent(pendingIntent)
                                    .setAutoCancel(true)
                                    .build();
                        }

                        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // Id 0 is shared with the other observers and the install receiver, so
                        // this notice replaces whichever one was showing.
                        manager.notify(0, notification);

                    }

                }
            }
            catch (NullPointerException e)
            {
                // Catches the null result of an empty query as well as a missing preference store.
                System.out.println("here is exp "+e);

            }
            catch (Exception e)
            {
                System.out.println("here is exp 1 "+e);

            }


        }
    }

    /**
     * Reacts to changes in the external audio table; it follows the same freshness and path filter
     * as images but with a 3000 ms window and a plain notification.
     */
    public class AudioObserver extends ContentObserver {


        public AudioObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            try {
                if (!getPreferences().isMusicTracking()) {

                } else {

                    // An empty table yields null here, and the resulting exception is swallowed by
                    // the catch at the end.
                    TargetFile targetAudio = findLatestFile(getApplicationContext(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                    System.out.println("checking file path audio " + targetAudio.file.getPath());
                    System.out.println("checking file MIME AUDIO " + targetAudio.mimeType);
                    File file = new File(targetAudio.file.getPath());
                    Date lastModDate = new Date(file.lastModified());
                    System.out.println("here is the creation data " + lastModDate);
                    if (System.currentTimeMillis() - lastModDate.getTime() > 3000)
                    {

                    } else if (!targetAudio.file.getPath().contains("WhatsApp")) {

                        String audioName = targetAudio.file.getName();
                        Bitmap bitmap = BitmapFactory.decodeFile(targetAudio.file.getPath());
                        System.out.println("here is the new audio " + audioName + "  :bitmap " + bitmap);
                        getPreferences().setMediaPath(targetAudio.file.getPath());
                        // Only the audio path also stores the file name, next to the path.
                        getPreferences().setMediaName(audioName);

                        Intent intent = new Intent(getApplicationContext(), AudioLanding.class);
                        intent.putExtra("media_type", "_media_audio");
                        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

                        // No big-picture style is applied, so the decoded bitmap above is only
                        // logged.
                        Notification notification = notificationBuilder(getApplicationContext())
                                .setContentTitle(audioName)
                                .setContentText("Tap to play audio")
                                .setSmallIcon(R.drawable.iv_noti_media)
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true)
                                .build();


                        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        manager.notify(0, notification);

                    }

                }
            } catch (Exception e) {

            }


        }
    }
    /**
     * Reacts to changes in the external video table with the same 3000 ms freshness and path
     * filter as audio.
     */
    public class VideoObserver extends ContentObserver {


        public VideoObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            try {
                if (!getPreferences().isVideoTracking()) {

                } else {
                    TargetFile targetVideo = findLatestFile(getApplicationContext(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

                    File file = new File(targetVideo.file.getPath());
                    Date lastModDate = new Date(file.lastModified());
                    if (System.currentTimeMillis() - lastModDate.getTime() > 3000)
                    {

                    } else if (!targetVideo.file.getPath().contains("WhatsApp")) {

                        String videoName = targetVideo.file.getName();

                        // Unlike the image and audio intents, this one carries no media_type
                        // extra; VideoLanding reads everything from the stored media path.
                        Intent intent = new Intent(getApplicationContext(), VideoLanding.class);
                        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
                        getPreferences().setMediaPath(targetVideo.file.getPath());

                        Notification notification = notificationBuilder(getApplicationContext())
                                .setContentTitle(videoName)
                                .setContentText("Tap to play video")
                                .setSmallIcon(R.drawable.iv_noti_media)
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true)
                                .build();


                        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        manager.notify(0, notification);

                    }

                }
            } catch (Exception e) {
            }


        }
    }

    /**
     * Delegates directly to readFromMedia for the given content table.
     */
    private TargetFile findLatestFile(Context context, Uri uri) {

        return readFromMedia(context, uri);
    }

    /**
     * Queries every column of the given table sorted by DATE_ADDED descending and reads only the
     * first row, so the result is the most recently added item, or null when the cursor has no
     * rows. The DATA and MIME_TYPE constants of MediaStore.Images.Media are the shared
     * MediaColumns names, so the same lookup also works on the audio and video tables.
     */
    public final TargetFile readFromMedia(Context context, Uri uri) {
        System.out.println("i am inside readFrom Media "+uri+" "+context);
        TargetFile targetFile = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        System.out.println("i am inside readFrom Media cursor"+cursor);

        // On a freshly returned cursor moveToNext moves to the first row, which is the newest one
        // because of the sort order.
        if (cursor.moveToNext()) {
            System.out.println("i am inside readFrom Media cursor");
            String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
            targetFile = new TargetFile(new File(data), mimeType);
        }
        // The cursor is closed before returning, since only the two strings are kept.
        cursor.close();
        return targetFile;
    }

    private MediaPreferences getPreferences() {
        return preferences;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are the observers created by the first start command.
        getContentResolver().unregisterContentObserver(imageObserver);
        getContentResolver().unregisterContentObserver(audioObserver);
        getContentResolver().unregisterContentObserver(videoObserver);

    }

    /**
     * A builder on the "media_tracker" channel (created here on O and up) for the new-media and new-app notices.
     */
    public static Notification.Builder notificationBuilder(Context context) {
        // Notification channels exist only from Android O, so older versions get a builder without
        // a channel id. Creating a channel whose id already exists only updates its name, so
        // repeating this call for each notice keeps a single channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return new Notification.Builder(context);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                new NotificationChannel("media_tracker", context.getString(R.string.media_tracker_channel), NotificationManager.IMPORTANCE_DEFAULT));
        return new Notification.Builder(context, "media_tracker");
    }
}
