/*
 * Detail screen for one image file whose path comes from MediaPreferences. onCreate inflates
 * image_observer, init creates the preferences and finds the views, and loadMedia shows the bitmap
 * or, if the file is missing, shows a toast and finishes. Listeners are then attached for share,
 * delete with confirmation, edit, details and tap-to-view. Every listener builds its File from
 * preferences.getMediaPath() at click time and does not keep one from setup. The ad banner is
 * attached last.
 */
package mediatracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import java.util.Calendar;
import java.util.Locale;

import pnd.app2.vault5.R;

import version_3.BaseActivity;

public class ImageLanding extends BaseActivity {
    public ImageView editButton;
    public ImageView mediaImage;
    public String mediaType;
    public MediaPreferences preferences;
    public ImageView shareButton;
    public TextView sizeView;
    public TextView titleView;
    public LinearLayout bannerLayout;

    public Button playButton;
    public ImageView deleteButton;
    public ImageView detailsButton;


    public final void setupDeleteButton() {
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Uses the R.style.Dialog theme; "No" only dismisses the dialog and leaves the
                // image in place.
                new AlertDialog.Builder(ImageLanding.this, R.style.Dialog).setTitle("Are you sure?").setMessage("This Image will be deleted from your phone.").setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }


                }).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The screen closes whether or not the delete reports success.
                        if (new File(ImageLanding.this.preferences.getMediaPath()).delete()) {
                            ImageLanding.this.finish();
                        }
                        ImageLanding.this.finish();
                    }
                }).create().show();
            }
        });
    }

    public final void setupEditButton() {
        this.editButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                File file = new File(ImageLanding.this.preferences.getMediaPath());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "image/*");
                ImageLanding.this.startActivity(intent);
            }
        });
    }

    /**
     * Formats a millisecond timestamp as a day-month-year string with a two-digit day and month
     * and a four-digit year, using an English-locale calendar.
     */
    public final String formatDate(long time) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(time);
        return DateFormat.format("dd-MM-yyyy", calendar).toString();
    }

    public final void setupDetailsButton() {
        detailsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Dialog dialog = new Dialog(ImageLanding.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.detail_dialog);
                File file = new File(ImageLanding.this.preferences.getMediaPath());
                TextView titleText = dialog.findViewById(R.id.tv_title);
                TextView timeText = dialog.findViewById(R.id.tv_time);
                TextView sizeText = dialog.findViewById(R.id.tv_fileSize);
                TextView pathText = dialog.findViewById(R.id.tv_path);
                titleText.setText(file.getName());
                timeText.setText(ImageLanding.this.formatDate(file.lastModified()));
                // Integer division, so a 2,047-byte file shows "1 kb" and a file under 1,024 bytes
                // shows "0 kb".
                sizeText.setText(file.length() / 1024 + " kb");
                pathText.setText(file.getPath());
                dialog.show();
            }
        });
    }

    public final String getShareMessage() {
        // Built from the app_name string resource and the running package name, so the text names
        // whichever package the code is built into.
        return "I'm using " + getResources().getString(R.string.app_name) + ",Download it from https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
    }

    public final void loadMedia() {
        if (getIntent() != null) {
            // The "media_type" extra is stored and printed, but which image is shown depends only
            // on the path from preferences.
            this.mediaType = getIntent().getExtras().getString("media_type");
            System.out.println("let me check the Ladning page file " + this.preferences.getMediaPath() + " " + this.mediaType);
            if (new File(this.preferences.getMediaPath()).exists()) {
                // Decoded at a fraction of a camera photo's size (as for its notification); null for
                // undecodable data, which leaves the image view empty.
                this.mediaImage.setImageBitmap(TrackerConstant.ImageUtils.getInstance().getBitmapFromPath(this.preferences.getMediaPath()));
                return;
            }
            // After the toast the activity finishes, but finish returns, so onCreate still
            // attaches every listener to the closing screen.
            Toast.makeText(this, "File Does Not Exist", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public final void setupImageClick() {
        this.mediaImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File file = new File(ImageLanding.this.preferences.getMediaPath());
                intent.setDataAndType(Uri.fromFile(file), "image/*");
                ImageLanding.this.startActivity(intent);
            }
        });
    }

    public final void setupShareButton() {
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Shares a file Uri for the current path, sent with the text from getShareMessage.
                Uri uri = Uri.fromFile(new File(ImageLanding.this.preferences.getMediaPath()));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, ImageLanding.this.getShareMessage());
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                ImageLanding.this.startActivity(Intent.createChooser(intent, "Share Cover Image"));
            }
        });
    }

    /**
     * Must run before loadMedia and the setup methods, because they read preferences and the view
     * fields assigned here; titleView and sizeView are found by the audio_name and audio_size ids.
     */
    public final void init() {
        this.preferences = new MediaPreferences(this);
        this.mediaImage = findViewById(R.id.iv_media);
        this.editButton = findViewById(R.id.edit);
        this.deleteButton = findViewById(R.id.delete);
        this.shareButton = findViewById(R.id.share);
        this.detailsButton = findViewById(R.id.details);
        this.titleView = findViewById(R.id.audio_name);
        this.sizeView = findViewById(R.id.audio_size);
        this.playButton = findViewById(R.id.btn_play);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The no-title feature has to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.image_observer);

        // Ads are initialised before the image loads, and the banner is added only after every
        // listener is attached.
        AHandler.getInstance().initAds(this);
        init();
        loadMedia();
        setupShareButton();
        setupDeleteButton();
        setupEditButton();
        setupDetailsButton();
        setupImageClick();

        bannerLayout = findViewById(R.id.adsbanner);
        bannerLayout.addView(getBannerHeader());


    }
}
