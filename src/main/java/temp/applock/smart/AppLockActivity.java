/*
 * Fragment that lists installed apps in three RecyclerViews (recommended, installed and system),
 * each backed by its own AppListAdapter from the slidingmenu package, and filters all three from a
 * search box in the options menu. onCreateView builds the views and adapters and stores this app's
 * own package as locked through ReadWriteAppsList. onResume reloads the stored system-app list and
 * asks ReadWriteAppsList for the app lists, then fills the adapters and hides the progress bar in
 * the callback. The static pendingLockId and pendingUnlockId are shared with AppListAdapter, and
 * static getters expose the adapters to other classes.
 */
package temp.applock.smart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.DataBaseHandler;
import app.ads.Utils;

import info.androidhive.slidingmenu.service.ReadWriteAppsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pnd.app2.vault5.R;

import temp.app.galleryv2.LockService;

import version_3.adapter.AppListAdapterV3;

public class AppLockActivity extends Fragment {
    public PackageManager packageManager;
    public RecyclerView mRecyclerViewInstalled;
    public RecyclerView mRecyclerViewAll;
    public RecyclerView mRecyclerViewSystem;

    public TextView mRecommendedHeading;
    public TextView mSystemHeading;
    public TextView mInstalledHeading;

    public TextView lockAllSystemView;
    public TextView lockAllInstalledView;
    public TextView lockAllRecommendedView;


    public AppListAdapterV3 appListAdapter;
    public info.androidhive.slidingmenu.adapter.AppListAdapter mAdapterRecommeded;
    public info.androidhive.slidingmenu.adapter.AppListAdapter mAdapterInstalled;
    public info.androidhive.slidingmenu.adapter.AppListAdapter mAdapterSystem;
    public ProgressBar progressBar;

    public ArrayList<String> packageNames = new ArrayList<String>();
    public ArrayList<String> systemApps;
    public ArrayList<String> globalAppList = new ArrayList<String>();

    public ReadWriteAppsList readWriteAppsList;
    public HashMap<String, String> lockMap;
    public Context context;

    /**
     * Both ids start at -51. AppListAdapter treats only values above 0 as pending, so the negative
     * start means nothing is pending.
     */
    public static int pendingLockId = -51; //if pendingLockId & pendingUnlockId both greater than zero
    public static int pendingUnlockId = -51; //then we need to uncheck the app earlier

    /**
     * Static fields belong to the class, so they are shared by every instance of this fragment and
     * outlive any single instance within the process.
     */
    public static HashMap<Integer, List<App>> appsByType ;

    public TextView loadingText;
    public LinearLayout parentLayout;
    public static List<App> allApps;

    public AppLockActivity() {
        new ArrayList<>();
        new ArrayList<>();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The context kept here is used later by StoreList and the adapters; onAttach runs before
        // onCreateView, so it is set by then.
        context = activity;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked and the search box never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        // A retained instance keeps this object and its fields across configuration changes, but
        // onCreateView still runs again and rebuilds the views and adapters.
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.v2_appl_ist_2,container,false);
        // Keeps the soft keyboard hidden when the screen opens, even though a search field is
        // present.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        progressBar = view.findViewById(R.id.progress_bar);
        new DataBaseHandler(getActivity());

        // Appended on every onCreateView, so a retained instance collects one more copy each time
        // the view is rebuilt.
        packageNames.add(Utils.packageName);
        readWriteAppsList = new ReadWriteAppsList(getContext());

        // This app's own package is written as locked each time the view is created.
        readWriteAppsList.setAppLocked(getContext().getPackageName(), true);
        loadingText = view.findViewById(R.id.listloading);
        parentLayout = view.findViewById(R.id.parent_layout);

        lockMap = StoreList.loadMap(context, storeKey);

        // A missing map falls back to an empty one so that later lookups need no null check.
        if (lockMap == null) {
            lockMap = new HashMap<String, String>();
        }


        // Only the lock id is reset here; pendingUnlockId keeps whatever value it already had.
        pendingLockId = -1;
        LockService myservice = new LockService();

        globalAppList = StoreList.loadList(context, "GlobalAppList");

        if (globalAppList != null && globalAppList.contains("com.android.settings")) {
        }

        mRecyclerViewAll = view.findViewById(R.id.all_app_recycler_view);
        mRecyclerViewInstalled = view.findViewById(R.id.installed_aap_recycler_view);
        mRecyclerViewSystem = view.findViewById(R.id.system_app_list_recycler_view);

        mRecommendedHeading = view.findViewById(R.id.recommended_app_list_header);
        mSystemHeading = view.findViewById(R.id.system_app_list_header);
        mInstalledHeading = view.findViewById(R.id.installed_app_list_header);

        lockAllSystemView = view.findViewById(R.id.lock_or_un_lock_all_system_apps);
        lockAllInstalledView = view.findViewById(R.id.lock_or_un_lock_all_installed_apps);
        lockAllRecommendedView = view.findViewById(R.id.lock_or_un_lock_all_recommended_pps);


        // The assignment inside setAdapter keeps each adapter reference for the search filter and
        // for onResume.
        mRecyclerViewAll.setAdapter(mAdapterRecommeded = new info.androidhive.slidingmenu.adapter.AppListAdapter(context));
        mRecyclerViewInstalled.setAdapter(mAdapterInstalled = new info.androidhive.slidingmenu.adapter.AppListAdapter(context));
        mRecyclerViewSystem.setAdapter(mAdapterSystem = new info.androidhive.slidingmenu.adapter.AppListAdapter(context));
        appListAdapter = new AppListAdapterV3(context);
        StoreList.loadList(context, "GlobalAppListGallery");

        return view;
    }
    public String storeKey = "appnames";
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu,@NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.option_menu,menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Each keystroke filters all three lists with the same text; returning false leaves the
        // default SearchView behaviour in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                mAdapterRecommeded.getFilter().filter(s);
                mAdapterInstalled.getFilter().filter(s);
                mAdapterSystem.getFilter().filter(s);

                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {

        clearState();
        super.onPause();
    }
    public final void clearState() {
    }
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }
    @Override
    public void onResume() {

        // The system-app list is reloaded from storage on every resume, so changes stored
        // elsewhere are picked up when the screen returns.
        loadSystemApps();
        // The callback fills the three lists with the loaded apps, hides the progress bar and returns null.
        readWriteAppsList.getAllAppsList((lockedPackages,appsList) -> {
            // All three adapters receive the same locked list, so a package shows the same lock
            // state in whichever section it appears.
            mAdapterRecommeded.updateData(appsList.getRecommendedList(), appsList.getAppsLockedList());
            mAdapterInstalled.updateData(appsList.getInstalledAppsList(), appsList.getAppsLockedList());
            mAdapterSystem.updateData(appsList.getSystemAppsList(), appsList.getAppsLockedList());
            mAdapterRecommeded.notifyDataSetChanged();
            mAdapterInstalled.notifyDataSetChanged();
            mAdapterSystem.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            return null;
        });
        super.onResume();
    }
    /**
     * These static getters return the live adapter instances, which are null until onCreateView
     * has run.
     */
    public static AppListAdapterV3 getAllAppsAdapter(AppLockActivity lockActivity) {
        return  lockActivity.appListAdapter;
    }

    public static info.androidhive.slidingmenu.adapter.AppListAdapter getRecommendedAdapter(AppLockActivity lockActivity) {
          return lockActivity.mAdapterRecommeded;
}

    public static info.androidhive.slidingmenu.adapter.AppListAdapter getInstalledAdapter(AppLockActivity lockActivity) {
        return  lockActivity.mAdapterInstalled;
    }
    public static info.androidhive.slidingmenu.adapter.AppListAdapter getSystemAdapter(AppLockActivity lockActivity) {
        return  lockActivity.mAdapterSystem;
    }


    /**
     * Replaces systemApps with the stored list, or with an empty list when none is stored.
     */
    public final void loadSystemApps() {
        ArrayList<String> systApps = StoreList.loadList(context, "SystemAppList");
        if (systApps == null) {
            systemApps = new ArrayList<String>();
        } else {
            systemApps = systApps;
        }
    }

    /**
     * Hides the keyboard from whichever view has focus. getActivity must be non-null here, so a
     * call after the fragment is detached throws.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only a focused view has a window token to hide the keyboard from
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(),0);
        }
    }

    /**
     * Background task that builds a map from package name to launcher-activity icon, then
     * refreshes the all-apps adapter and hides loadingText on the UI thread. apps and activity
     * must be set before execute is called.
     */
    public class LoadIconsTask extends AsyncTask<Void, Void, Void> {

        public List<App> apps;
        public AppLockActivity activity;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            Map<String, Drawable> cache = new HashMap<String, Drawable>();
            // The PackageManager is taken from the host activity on the worker thread, so the
            // fragment must still be attached while the task runs.
            activity.packageManager = activity.getActivity().getPackageManager();
            for (App app : apps) {
                Drawable icon = null;
                String packageName = app.getPackageName();
                try {
                    Intent intent = activity.packageManager
                            .getLaunchIntentForPackage(packageName);
                    // A package with no launchable activity gives a null intent and keeps a null
                    // icon.
                    if (intent != null) {
                        icon = activity.packageManager.getActivityIcon(intent);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("ERROR", "Unable to find icon for package '" + packageName + "': " + e.getMessage());
                }
                // Packages without an icon still get a key, mapped to null.
                cache.put(app.getPackageName(), icon != null ? icon : null);

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // onPostExecute runs on the UI thread, which is why the view updates happen here and
            // not in doInBackground.
            AppLockActivity.getAllAppsAdapter(activity).notifyDataSetChanged();
            activity.loadingText.setVisibility(View.GONE);
        }
    }
}
