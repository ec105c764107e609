package version_3.breakalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pnd.app2.vault5.R;

/**
 * How the intruder list's adapter places ad rows among photos and binds photo rows.
 */
@RunWith(RobolectricTestRunner.class)
public class BreakingAlertAdapterTest {

    /** Ad rows sit at 2, 14, 21, 28 and hold a placeholder; every photo keeps a photo row, in order. */
    @Test
    public void adRowsNeverHideAPhoto() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each case is {photos, rows}. 14 photos give 16 rows (ads at 2 and 14), 21 give 24 (plus
        // 21), and 28 give 32 (plus 28).
        int[][] cases = {{14, 16}, {21, 24}, {28, 32}};
        for (int[] c : cases) {
            List<HiddenItem> photos = new ArrayList<>();
            for (int i = 0; i < c[0]; i++) {
                HiddenItem item = new HiddenItem();
                item.setImagePath("photo" + i);
                photos.add(item);
            }
            BreakingAlertAdapter adapter = new BreakingAlertAdapter();
            adapter.setItemsWithAds(photos, activity);
            assertEquals(c[1], adapter.getItemCount());
            List<String> shown = new ArrayList<>();
            for (int position = 0; position < adapter.getItemCount(); position++) {
                String path = adapter.getHiddenItems().get(position).getImagePath();
                // A row of any other view type is an ad row, whose item has no path.
                if (adapter.getItemViewType(position) == R.layout.listofhiddenpic) {
                    shown.add(path);
                } else {
                    assertNull(path);
                }
            }
            List<String> expected = new ArrayList<>();
            photos.forEach(item -> expected.add(item.getImagePath()));
            // Photos keep their input order; ads only shift their positions.
            assertEquals(expected, shown);
        }
    }

    /** A photo whose app is unknown or since uninstalled still gets its row, with no icon. */
    @Test
    public void photosOfUnknownOrUninstalledAppsKeepTheirRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<HiddenItem> photos = new ArrayList<>();
        // null stands for no package at all; the other name is never installed.
        for (String app : new String[] {null, "com.example.uninstalled"}) {
            HiddenItem item = new HiddenItem();
            item.setImagePath("photo");
            item.setPkgName(app);
            photos.add(item);
        }
        BreakingAlertAdapter adapter = new BreakingAlertAdapter();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setItemsWithAds(photos, activity);
        // Lets the RecyclerView lay out and bind its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int position = 0; position < 2; position++) {
            BreakingAlertViewHolder.BreakingAlertItemViewHolder row =
                    (BreakingAlertViewHolder.BreakingAlertItemViewHolder) list.findViewHolderForAdapterPosition(position);
            assertNull(row.getBinding().appIcon.getDrawable());
        }
    }
}
