package pnd.app2.vault5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import temp.app.galleryv2.DataHandler;
import version_3.breakalert.MyDataBase;

@RunWith(RobolectricTestRunner.class)
public class PinActivityAppLockTest {

    private PinActivityAppLock start(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinActivityAppLock.class).putExtra("key", key);
        ActivityController<PinActivityAppLock> controller = Robolectric.buildActivity(PinActivityAppLock.class, intent);
        return controller.setup().get();
    }

    private void press(PinActivityAppLock activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void aNewPinIsStoredWhereTheRecoveryScreensReadIt() {
        PinActivityAppLock activity = start("1");
        press(activity, R.id.tv_pin_5, R.id.tv_pin_6, R.id.tv_pin_7, R.id.tv_pin_8, R.id.tv_pin_ok);
        press(activity, R.id.tv_pin_5, R.id.tv_pin_6, R.id.tv_pin_7, R.id.tv_pin_8, R.id.tv_pin_ok);
        assertEquals("5678", new DataHandler(activity).getPin(activity));
    }

    @Test
    public void aCapturedPhotoIsStoredAsABreakInItem() throws InterruptedException {
        PinActivityAppLock activity = start("2");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        MyDataBase db = new MyDataBase(activity);
        db.getAllImages();
        activity.onImageCaptured(out.toByteArray());
        // the photo is saved off the main thread
        for (int i = 0; i < 100 && db.getAllImages().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, db.getAllImages().size());
    }
}
