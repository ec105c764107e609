package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android does, for a person to look at: not a test (it asserts nothing and
 * the test run leaves it out). Run: mvn -B -q test -Dtest=AppStart
 * The Application comes from the manifest; the activity is the one that the MAIN/LAUNCHER intent
 * resolves to; the main looper runs for a while, and each activity that a screen starts is started
 * in turn. It prints the visible texts of the screen it reaches and saves its picture as
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own launcher activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        Activity activity = null;
        // At most 10 hops, so screens that keep starting each other cannot loop forever.
        for (int hop = 0; intent != null && hop < 10; hop++) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                break;
            }
            Class<? extends Activity> screen =
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // The intent is passed so the started screen's getIntent() returns what the previous
            // screen sent.
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("started " + screen.getName());
            // Twelve seconds of looper time let delayed posts, such as a splash timer that starts
            // the next screen, run before the check below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
            // A screen may start the next one from its own context or from the application's, so
            // both are checked.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        if (activity == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(root);
        // createBitmap rejects a zero width or height, which a view that was never laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; the target folder must already exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any parent is hidden, so a hidden subtree is skipped
        // entirely.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
