/*
 * Detail screen for one audio file whose path and name come from MediaPreferences. onCreate
 * inflates audio_observer, init creates the preferences and finds the views, and loadMediaInfo
 * shows cover art, name and size. Listeners are then attached for share, delete with confirmation,
 * play and edit, and a details dialog. The delete, details and share listeners read the media path
 * again on each click, while setupPlayButtons captures it once. The ad banner is attached last.
 */
package mediatracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import engine.app.adshandler.AHandler;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import pnd.app2.vault5.R;

import version_3.BaseActivity;

public class AudioLanding extends BaseActivity {


    public ImageView shareButton;
    public TextView audioNameView;
    public ImageView mediaImage;
    public MediaPreferences preferences;
    public TextView audioSizeView;
    public Button playButton;
    public ImageView editButton;
    public ImageView deleteButton;
    public ImageView detailsButton;
    public LinearLayout bannerLayout;

    public final void setupDeleteButton() {
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The confirmation uses the R.style.Dialog theme, and "No" only dismisses it.
                new AlertDialog.Builder(AudioLanding.this, R.style.Dialog).setTitle("Are you sure?").setMessage("This Audio will be deleted from your phone.").setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }


                }).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The screen closes whether or not the delete reports success.
                        if (new File(AudioLanding.this.preferences.getMediaPath()).delete()) {
                            AudioLanding.this.finish();
                        }
                        AudioLanding.this.finish();
                    }
                }).create().show();
            }
        });
    }

    /**
     * Turns a millisecond timestamp such as File.lastModified into a day-month-year string with a
     * two-digit day and month and a four-digit year, using an English-locale calendar.
     */
    public final String formatDate(long time) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(time);
        return DateFormat.format("dd-MM-yyyy", calendar).toString();
    }

    public final void setupDetailsButton() {
        detailsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Dialog dialog = new Dialog(AudioLanding.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.detail_dialog);
                File file = new File(AudioLanding.this.preferences.getMediaPath());
                TextView titleText = dialog.findViewById(R.id.tv_title);
                TextView timeText = dialog.findViewById(R.id.tv_time);
                TextView sizeText = dialog.findViewById(R.id.tv_fileSize);
                TextView pathText = dialog.findViewById(R.id.tv_path);
                titleText.setText(file.getName());
                timeText.setText(AudioLanding.this.formatDate(file.lastModified()));
                // Integer division drops the remainder, so a 1,500-byte file shows "1 kb" and
                // anything under 1,024 bytes shows "0 kb".
                sizeText.setText(file.length() / 1024 + " kb");
                pathText.setText(file.getPath());
                dialog.show();
            }
        });
    }

    /**
     * The File is built once here, so both buttons open whatever preferences.getMediaPath() gave when this
     * method ran.
     */
    public final void setupPlayButtons() {
        final File file = new File(this.preferences.getMediaPath());
        this.playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "audio/*");
                AudioLanding.this.startActivity(intent);
            }
        });
        this.editButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "audio/*");
                AudioLanding.this.startActivity(intent);
            }
        });
    }

    /**
     * Returns a plain file's length, or for a directory recurses into every child and sums their
     * lengths; loadMediaInfo calls it with the media file itself, so only the plain-file branch
     * applies there.
     */
    public static long folderSize(File file) {
        long size = 0;
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                size += folderSize(child);
            }
        } else {
            size = 0 + file.length();
        }
        return size;
    }

    public final void loadMediaInfo() {
        File file = new File(this.preferences.getMediaPath());
        if (file.exists()) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            BitmapFactory.Options options = new BitmapFactory.Options();
            mediaMetadataRetriever.setDataSource(getApplicationContext(), Uri.fromFile(file));
            // Only the raw art bytes are needed, so the retriever is released before decoding
            // them.
            byte[] embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
            }
            // With no embedded art the image view keeps its layout default, and the fallback
            // drawable is used only when art bytes exist but fail to decode.
            if (embeddedPicture != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length, options);
                if (bitmap != null) {
                    this.mediaImage.setImageBitmap(bitmap);
                } else {
                    this.mediaImage.setImageResource(R.drawable.iv_default);
                }
            }
            this.audioNameView.setText(this.preferences.getMediaName());
            // Example: 3,500,000 bytes gives 3417 Kb, which is at least 1024, so the text is "3
            // Mb"; 500,000 bytes gives 488 and shows "488 Kb".
            long sizeKb = folderSize(file) / 1024;
            if (sizeKb >= 1024) {
                this.audioSizeView.setText((sizeKb / 1024) + " Mb");
                return;
            }
            this.audioSizeView.setText(sizeKb + " Kb");
            return;
        }
        // A missing file only gets a toast: the screen stays open with its layout defaults, and
        // the button setup in onCreate still runs.
        Toast.makeText(this, "File Does Not Exist", Toast.LENGTH_SHORT).show();
    }

    public final void setupShareButton() {
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The shared item is a file Uri for the current path, sent with the text from
                // getShareMessage.
                Uri uri = Uri.fromFile(new File(AudioLanding.this.preferences.getMediaPath()));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("audio/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, AudioLanding.this.getShareMessage());
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                AudioLanding.this.startActivity(Intent.createChooser(intent, "Share Cover Image"));
            }
        });
    }

    /**
     * Must run before loadMediaInfo and every setup method, because they all read preferences or
     * the view fields assigned here.
     */
    public final void init() {
        this.preferences = new MediaPreferences(this);
        this.mediaImage = findViewById(R.id.iv_media);
        this.editButton = findViewById(R.id.edit);
        this.deleteButton = findViewById(R.id.delete);
        this.shareButton = findViewById(R.id.share);
        this.detailsButton = findViewById(R.id.details);
        this.audioNameView = findViewById(R.id.audio_name);
        this.audioSizeView = findViewById(R.id.audio_size);
        this.playButton = findViewById(R.id.btn_play);
    }

    public final String getShareMessage() {
        return "I'm using Phone SIM & Network Info Prank,Download it from https://play.google.com/store/apps/details?id=com.example.sampleapp";
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The no-title feature has to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.audio_observer);

        // Ads are initialised before the views are filled, and the banner is added to adsbanner
        // only after every listener is attached.
        AHandler.getInstance().initAds(this);
        init();
        loadMediaInfo();
        setupShareButton();
        setupDeleteButton();
        setupPlayButtons();
        setupDetailsButton();

        bannerLayout = findViewById(R.id.adsbanner);
        bannerLayout.addView(getBannerHeader());


    }
}
