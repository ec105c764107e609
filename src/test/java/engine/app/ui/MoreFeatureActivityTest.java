package engine.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.pnd.adshandler.R;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MoreFeatureActivityTest {

    @Test
    public void showsTheBannerAndATapOpensTheUrl() throws Exception {
        // Android starts the manifest's providers with the app; Robolectric on first use.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("pnd.app2.vault5.com.squareup.picasso").close();
        // A PNG in the cache dir gives the banner a file URI, so loading it needs no network.
        File banner = new File(RuntimeEnvironment.getApplication().getCacheDir(), "banner.png");
        try (FileOutputStream out = new FileOutputStream(banner)) {
            // The size is arbitrary, and PNG is lossless, so the quality argument has no effect.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreFeatureActivity.class)
                .putExtra("clickurl", "https://example.com/feature")
                .putExtra("bannerurl", banner.toURI().toString());
        MoreFeatureActivity page = Robolectric.buildActivity(MoreFeatureActivity.class, intent).setup().get();

        ImageView image = page.findViewById(R.id.image1);
        // The banner loads off the main thread. Each round sleeps so the load can run, then idles
        // the looper to deliver it, for about 4 s of real time at most.
        for (int i = 0; i < 40 && image.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertNotNull(image.getDrawable());

        page.findViewById(R.id.cardView_dp).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/feature", opened.getDataString());
    }
}
