/*
 * Shows the video whose path the preferences hold as the current media path, with buttons to play,
 * share, delete and inspect it. onCreate runs init before any other setup, because loadThumbnail
 * and the button setups read the preferences and views that init assigns. A missing file shows a
 * toast and closes the screen. The play handlers use a File built once at setup, while the share,
 * details and delete handlers rebuild it from the stored path when clicked.
 */
package mediatracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import engine.app.adshandler.AHandler;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import pnd.app2.vault5.R;

import version_3.BaseActivity;

public class VideoLanding extends BaseActivity
{
    public MediaPreferences preferences;
    public LinearLayout adsBanner;
    public ImageView thumbnailView, editButton, deleteButton, shareButton, detailsButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this precedes
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_observer);
        AHandler.getInstance().initAds(this);
        // Must run first: every later step reads the preferences or a view that init assigns.
        init();
        // finish() inside loadThumbnail does not end onCreate, so the remaining setup still runs
        // when the file is missing.
        loadThumbnail();
        setupShareButton();
        setupDeleteButton();
        setupPlayButtons();
        setupDetailsButton();

        adsBanner = findViewById(R.id.adsbanner);
        adsBanner.addView(getBannerHeader());


    }

    public final void init() {
        preferences = new MediaPreferences(this);
        thumbnailView = findViewById(R.id.iv_media);
        editButton = findViewById(R.id.edit);
        deleteButton = findViewById(R.id.delete);
        shareButton = findViewById(R.id.share);
        detailsButton = findViewById(R.id.details);
    }

    public final void setupDeleteButton() {
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog asks for confirmation before the file is removed from storage.
                new AlertDialog.Builder(VideoLanding.this,R.style.Dialog)
                        .setMessage("This Video will be deleted from your phone.")
                        .setTitle("Are you sure?")
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                File file = new File(preferences.getMediaPath());
                                // File.delete returns false when the file cannot be removed; the
                                // screen closes in both cases and no message is shown.
                                if (file.delete()){
                                    finish();
                                }
                                finish();
                            }
                        })
                        .create().show();
            }
        });
    }

    public final void setupDetailsButton() {
        detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final Dialog dialog = new Dialog(VideoLanding.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.detail_dialog);
                File videoFile = new File(preferences.getMediaPath());
                TextView tv_title = dialog.findViewById(R.id.tv_title);
                TextView tv_time = dialog.findViewById(R.id.tv_time);
                TextView tv_fileSize = dialog.findViewById(R.id.tv_fileSize);
                TextView tv_path = dialog.findViewById(R.id.tv_path);
                tv_title.setText(videoFile.getName());
                tv_time.setText(formatLastModified(videoFile.lastModified()));
                // Integer division truncates: 1,536,000 bytes shows as 1500 kb, and a file under
                // 1024 bytes shows as 0 kb.
                tv_fileSize.setText(videoFile.length() / 1024 + " kb");
                tv_path.setText(videoFile.getPath());

                dialog.show();
            }
        });
    }

    public final void loadThumbnail() {
        File videoFile = new File(preferences.getMediaPath());
        if (videoFile.exists()){
            // createVideoThumbnail returns null when no frame can be decoded, which the fallback
            // image below covers.
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(preferences.getMediaPath(),
                    MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            if (thumb != null)
            {
                thumbnailView.setImageBitmap(thumb);
            } else {
                thumbnailView.setImageResource(R.drawable.iv_default);

            }
        } else {
            Toast.makeText(this, "File Does Not Exist", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public final void setupPlayButtons() {
        // The File is captured once at setup, so both click handlers open the path that was stored
        // when the screen was created.
        final File videoFile = new File(preferences.getMediaPath());

        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(videoFile), "video/*");
                startActivity(intent);
            }
        });
        // The edit button sends the same view intent as tapping the thumbnail.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(videoFile), "video/*");
                startActivity(intent);
            }
        });
    }

    public final void setupShareButton() {
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored path is read again at click time rather than taken from setup.
                File videoFile = new File(preferences.getMediaPath());
                Uri uri = Uri.fromFile(videoFile);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getShareMessage());
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, "Share Cover Image"));
            }
        });
    }

    /**
     * Calendar.getInstance uses the device's default time zone with English locale rules, so the
     * same millisecond value can print as a different day on devices in other zones. The pattern
     * gives a two-digit day, a two-digit month and a four-digit year separated by hyphens.
     */
    public final String formatLastModified(long lastModified) {

        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(lastModified);
        return DateFormat.format("dd-MM-yyyy", cal).toString();

    }

    /**
     * Fixed text that the share intent sends as EXTRA_TEXT alongside the video stream.
     */
    public final String getShareMessage() {
        return "I'm using Phone SIM & Network Info Prank,Download it from https://play.google.com/store/apps/details?id=com.example.prank";
    }

}
