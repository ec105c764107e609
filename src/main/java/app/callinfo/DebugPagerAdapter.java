/*
 * Supplies the seven pages of a debug pager, building each DebugFragment on first request and
 * serving it from a FragmentCache afterwards. getItem, getPageTitle and fragmentAt all go through
 * the same cache check. Asking for a page's title or for a page by position therefore creates and
 * caches that fragment if it is not there yet.
 */
package app.callinfo;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment;
import com.calldorado.ui.debug_dialog_items.debug_fragments.ConfigFragment;
import com.calldorado.ui.debug_dialog_items.debug_fragments.DebugFragment;
import com.calldorado.ui.debug_dialog_items.debug_fragments.OverviewCalldoradoFragment;
import com.calldorado.ui.debug_dialog_items.debug_fragments.ServerFragment;
import com.calldorado.ui.debug_dialog_items.debug_fragments.SeventhDebugFragment;
import com.calldorado.ui.debug_dialog_items.debug_fragments.SixthDebugFragment;
import com.calldorado.ui.debug_dialog_items.debug_fragments.StatsFragment;

import org.jetbrains.annotations.NotNull;

public class DebugPagerAdapter extends FragmentPagerAdapter {
    public DebugPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    public FragmentCache fragmentCache = new FragmentCache();
    public static final String TAG = "qn4";

    @NotNull
    @Override
    public DebugFragment getItem(final int position) {
        if (fragmentCache.hasFragmentAt(position)) {
            CdoLog.debug(TAG, "Fragment exists, returning it");
            return fragmentCache.get(position);
        }
        CdoLog.debug(TAG, "Fragment does not exists, making new");
        DebugFragment fragment = null;
        // Positions 0 to 6 map one-to-one to fragment types, and getCount's 7 keeps the pager
        // within these cases.
        switch (position) {
            case 0:
                fragment = OverviewCalldoradoFragment.newInstance();
                break;
            case 1:
                fragment = AdFragment.newInstance();
                break;
            case 2:
                fragment = ServerFragment.newInstance();
                break;
            case 3:
                fragment = StatsFragment.newInstance();
                break;
            case 4:
                fragment = ConfigFragment.newInstance();
                break;
            case 5:
                fragment = SixthDebugFragment.newInstance();
                break;
            case 6:
                fragment = SeventhDebugFragment.newInstance();
                break;
        }
        // Only the fragment is passed to add, not its position; a later getItem for this position
        // returns the cached copy only if hasFragmentAt then reports it.
        fragmentCache.add(fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the fragment itself, so listing page titles instantiates each titled
        // fragment.
        return getItem(position).getTitle();
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem's switch.
        return 7;
    }

    public DebugFragment fragmentAt(int position) {
        return getItem(position);
    }
}
