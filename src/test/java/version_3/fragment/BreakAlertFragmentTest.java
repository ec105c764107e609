package version_3.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pnd.app2.vault5.R;
import version_3.breakalert.BreakingAlertAdapter;
import version_3.breakalert.HiddenItem;
import version_3.breakalert.MyDataBase;

@RunWith(RobolectricTestRunner.class)
public class BreakAlertFragmentTest {

    /** With 14 photos the ad rows sit at 2 and 14, and every photo still has a row of its own. */
    @Test
    public void everyStoredPhotoGetsARow() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Set<String> paths = new HashSet<>();
        PackageInfo locked = new PackageInfo();
        locked.packageName = "com.example.locked";
        locked.applicationInfo = new ApplicationInfo();
        locked.applicationInfo.packageName = locked.packageName;
        shadowOf(activity.getPackageManager()).installPackage(locked);
        shadowOf(activity.getPackageManager()).setApplicationIcon(locked.packageName, new ColorDrawable());
        MyDataBase dataBase = new MyDataBase(activity);
        for (int i = 0; i < 14; i++) {
            File photo = new File(activity.getDir("HiddenCamera", 0), i + ".jpg");
            photo.createNewFile();
            HiddenItem item = new HiddenItem();
            item.setAppName(photo.getPath());
            item.setPkgName(locked.packageName);
            item.setInstallTime(1000L + i);
            dataBase.insertItem(item);
            paths.add(photo.getPath());
        }
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BreakAlertFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 16); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        BreakingAlertAdapter adapter = (BreakingAlertAdapter) list.getAdapter();
        assertEquals(16, adapter.getItemCount());
        Set<String> shown = new HashSet<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (adapter.getItemViewType(position) == R.layout.listofhiddenpic) {
                shown.add(adapter.getHiddenItems().get(position).getAppName());
            }
        }
        assertEquals(paths, shown);
        assertEquals(true, dataBase.getAllImages().get(0).isImageViewed());
    }
}
