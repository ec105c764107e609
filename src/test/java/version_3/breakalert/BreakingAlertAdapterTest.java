package version_3.breakalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pnd.app2.vault5.R;

@RunWith(RobolectricTestRunner.class)
public class BreakingAlertAdapterTest {

    /** Ad rows sit at 2, 14, 21, 28 and hold a placeholder; every photo keeps a photo row, in order. */
    @Test
    public void adRowsNeverHideAPhoto() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[][] cases = {{14, 16}, {21, 24}, {28, 32}};
        for (int[] c : cases) {
            List<HiddenItem> photos = new ArrayList<>();
            for (int i = 0; i < c[0]; i++) {
                HiddenItem item = new HiddenItem();
                item.setAppName("photo" + i);
                photos.add(item);
            }
            BreakingAlertAdapter adapter = new BreakingAlertAdapter();
            adapter.setItemsWithAds(photos, activity);
            assertEquals(c[1], adapter.getItemCount());
            List<String> shown = new ArrayList<>();
            for (int position = 0; position < adapter.getItemCount(); position++) {
                String path = adapter.getHiddenItems().get(position).getAppName();
                if (adapter.getItemViewType(position) == R.layout.listofhiddenpic) {
                    shown.add(path);
                } else {
                    assertNull(path);
                }
            }
            List<String> expected = new ArrayList<>();
            photos.forEach(item -> expected.add(item.getAppName()));
            assertEquals(expected, shown);
        }
    }
}
