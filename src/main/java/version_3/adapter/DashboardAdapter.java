/*
 * Supplies the pager's pages: the lock list, the settings page and the break alert page at
 * positions 0, 1 and 2, titled from the given list. getCount follows titles.size(), while getItem
 * builds pages only for those three positions.
 */
package version_3.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import pnd.app2.vault5.SettingPage;

import temp.applock.smart.AppLockActivity;

import version_3.fragment.BreakAlertFragment;

public class DashboardAdapter extends FragmentPagerAdapter {

    public List<String> titles;

    public AppLockActivity appLockPage;
    public SettingPage     settingsPage;
    public BreakAlertFragment breakAlertPage;

    public DashboardAdapter(FragmentManager fm, List<String> titles) {
        // With this behavior only the visible page reaches RESUMED; the other pages stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;

        // Pages are created once and getItem hands back these same instances; the null fallbacks
        // apply only if a field is later cleared.
        appLockPage = new AppLockActivity();
        settingsPage = new SettingPage();
        breakAlertPage= new BreakAlertFragment();
    }


    @Override
    public int getCount() {
        return titles.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return appLockPage == null ? new AppLockActivity() : appLockPage;
            case 1:
                return settingsPage == null ? new SettingPage() : settingsPage;
            case 2:
                return breakAlertPage == null ? new BreakAlertFragment() : breakAlertPage;
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
