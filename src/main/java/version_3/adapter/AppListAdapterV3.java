/*
 * Shows apps in sections, with a switch on each row that locks or unlocks that app. Lock state is
 * kept in arrays indexed by each App's number. A caller must fill appsBySection, lockStatus and
 * lockedPackages before binding. onBindViewHolder then sets the title and icon, restores the
 * switch from lockStatus, and stores the App number as the switch's view id. A switch tap reads
 * that id back to flip lockStatus, write or clear the package in lockedPackages and adjust
 * lockedCount; when the id matches AppLockActivity.pendingLockId or pendingUnlockId,
 * lockSelectedApps or unlockSelectedApps handle it instead and redraw the list.
 */
package version_3.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.calldorado.Calldorado;

import engine.app.adshandler.AHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pnd.app2.vault5.R;

import temp.applock.smart.App;
import temp.applock.smart.AppLockActivity;

/**
 * Sectioned list of apps with a lock switch per row; section 0 holds installed apps and section 1
 * system apps. Lock state lives in lockStatus and lockedPackages, both indexed by App.getNumber(),
 * not by list position.
 */
public class AppListAdapterV3 extends SectionedRecyclerViewAdapter<AppListAdapterV3.MainVH> {

    /**
     * Must be an Activity, since the adapter casts it when showing full ads and when asking for
     * overlay permission.
     */
    public Context context;

    /**
     * Only stores the context; appsBySection, lockStatus and lockedPackages stay null here and
     * must be assigned before the list is bound.
     */
    public AppListAdapterV3(Context context) {
        this.context = context;
        new ArrayList<>();
        new ArrayList<>();
    }

    public boolean hasOverlayPermission() {
        // Before API 23 there is no runtime overlay grant, so the check reports true without
        // asking Settings.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Key is the section index; every index from 0 to size()-1 needs a list, because getItemCount
     * and onBindViewHolder call get(section) with no null check.
     */
    public HashMap<Integer, List<App>> appsBySection;
    /**
     * Indexed by App.getNumber(), so its length must exceed the largest App number shown.
     */
    public boolean lockStatus[];
    /**
     * Goes up by one for each lock tap and down for each unlock tap, plus the changes made inside
     * lockSelectedApps and unlockSelectedApps.
     */
    public int lockedCount = 0;

    /**
     * Written with set(), never add(), so it must already hold an entry at every App number; the
     * string "unlock" marks an app with no lock.
     */
    public ArrayList<String> lockedPackages;

    public static class MainVH extends SectionedViewHolder implements View.OnClickListener {


        public TextView headerText;
        public TextView titleText;
        public ImageView iconView;
        public Switch lockSwitch;


        /**
         * One holder class serves headers, footers and rows; any field whose id the inflated
         * layout lacks stays null, so a holder may only be bound for its own view type.
         */
        public MainVH(View v, final AppListAdapterV3 adapter, int viewType) {

            super(v);

            headerText = v.findViewById(R.id.tv_header);
            titleText = v.findViewById(R.id.apptitle);
            iconView = v.findViewById(R.id.appicon);
            lockSwitch = v.findViewById(R.id.checkBox1);

            v.setOnClickListener(this);

        }

        /**
         * Taps on the row outside the switch do nothing; lock changes come only from lockSwitch's
         * own listener.
         */
        @Override
        public void onClick(View v) {
        }

    }

    @Override
    public void onBindFooterViewHolder(MainVH holder, int section) {
        // Footers get no content; binding only logs the section.
        Log.d("TAG", "onBindFooterViewHolder: "+section);
    }

    @Override
    public void onBindHeaderViewHolder(MainVH holder, int section, boolean expanded) {
        // Sections other than 0 and 1 leave the header text as the layout or the recycled view had
        // it.
        switch (section) {
            case 0:
                holder.headerText.setText(context.getResources().getString(R.string.installed_apps));
                break;
            case 1:
                holder.headerText.setText(context.getResources().getString(R.string.system_apps));
                break;
        }
    }

    @Override
    public int getItemCount(int section) {
        // Throws a NullPointerException when appsBySection has no list for this section.
        return appsBySection.get(section).size();
    }

    @Override
    public int getSectionCount() {
        System.out.println("checking the section count " + appsBySection.size());
        return appsBySection.size();
    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.d("TAG", "onCreateViewHolder: ");

        View v;

        // Unknown view types fall back to the header layout
        int layout = R.layout.v3_list_header;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                layout = R.layout.v3_list_header;
                break;
            case VIEW_TYPE_FOOTER:
                layout = R.layout.v3_list_footer;
                break;
            case VIEW_TYPE_ITEM:
                layout = R.layout.v2_app_row;
                break;
            default:
                System.out.println("dafault case inside this");
                break;
        }
        // attachToRoot is false because RecyclerView adds the view to the list itself.
        v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        return new MainVH(v, this, viewType);
    }


    @Override
    public void onBindViewHolder(final MainVH mainVH, final int section, final int position, final int absolutePosition) {

        // position is relative to the section, so section 1, position 0 is the first system app,
        // not the first row overall.
        mainVH.titleText.setText(appsBySection.get(section).get(position).getTitle());

        // getAppIcon returns null for a package that is no longer installed, which clears the icon
        // rather than leaving one from a recycled row.
        mainVH.iconView.setImageDrawable(getAppIcon(context, appsBySection.get(section).get(position).getPackageName()));

        // Swallow drag gestures so the switch only reacts to taps
        mainVH.lockSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE:
                        return true;
                }
                return false;
            }
        });

        // The listener is rebuilt on every bind so it captures this row's section and position;
        // the App number comes from the switch's view id, set at the end of the bind.
        mainVH.lockSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi
            public void onClick(View v) {

                System.out.println("printing ding " + position + " " + absolutePosition);

                System.out.println("akelaa chalo ");
                // KITKAT_WATCH is API 20, so this branch covers API 21 and later; without
                // usage-stats access the tap changes no lock state, and without overlay permission
                // it only asks for that permission.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                    if (hasUsageStatsAccess()) {
                        if (!hasOverlayPermission()) {
                            requestOverlayPermission();
                        } else {


                            System.out.println("ding checking logs inside 1");

                            // These prints only log positions and change no state.
                            System.out.println("<<<<<<<<<<< check " + getItemCount(section) + " " + getSectionCount() + " " + getSectionHeaderIndex(section) + " " + getAbsolutePosition(section, position));
                            System.out.println("AppListAdapterV3.onClick sot " + (getRelativePosition(absolutePosition).section() + getAbsolutePosition(section, position)));

                            System.out.println("123456789 www " + getRelativePosition(absolutePosition).section());

                            // A Switch toggles itself before its click listener runs, so
                            // isChecked() here is the state the user just chose.
                            Switch chk = (Switch) v;
                            System.out.println("final check checking check 101 " + v.getId());
                            if (chk.isChecked()) {

                                System.out.println("final check checking check 102 " + v.getId());

                                // Counted before the pending-id test, so a tap routed to
                                // lockSelectedApps is counted here as well.
                                lockedCount++;

                                System.out.println("Contatc id " + AppLockActivity.pendingLockId);
                                System.out.println("Contatc cur " + v.getId());

                                // Example: with pendingLockId 5 and pendingUnlockId 8, tapping the
                                // switch with id 5 or 8 locks both apps; with pendingLockId 0, id
                                // 8 no longer matches, because the second test needs both ids
                                // positive.
                                if (v.getId() == AppLockActivity.pendingLockId || (v.getId() == AppLockActivity.pendingUnlockId && AppLockActivity.pendingLockId > 0 && AppLockActivity.pendingUnlockId > 0)) {
                                    lockSelectedApps(section);
                                } else {
                                    chk.setChecked(true);
                                    System.out.println("final check checking check " + v.getId() + " " + appsBySection.get(section).get(position).getPackageName());
                                    // v.getId() is the App number stored at bind time, so these
                                    // writes hit the app's own slot, not its list position.
                                    lockStatus[v.getId()] = true;
                                    lockedPackages.set(v.getId(), appsBySection.get(section).get(position).getPackageName());
                                    Toast.makeText(context, appsBySection.get(section).get(position).getTitle() + " Locked", Toast.LENGTH_LONG).show();
                                }


                            } else {
                                System.out.println("final check checking check 103 " + v.getId());

                                if (v.getId() == AppLockActivity.pendingLockId || (v.getId() == AppLockActivity.pendingUnlockId && AppLockActivity.pendingLockId > 0 && AppLockActivity.pendingUnlockId > 0)) {

                                    // Skips the decrement below; unlockSelectedApps takes one off
                                    // lockedCount for each positive pending id instead.
                                    unlockSelectedApps();
                                } else {

                                    lockedCount--;

                                    chk.setChecked(false);

                                    lockStatus[v.getId()] = false;
                                    // "unlock" is the placeholder for an unlocked slot, the same
                                    // value packageOf returns when no app matches.
                                    lockedPackages.set(v.getId(), "unlock");

                                    Toast.makeText(context, appsBySection.get(section).get(position).getTitle() + " Unlocked", Toast.LENGTH_LONG).show();
                                }

                            }
                        }
                    }
                } else {
                    // On API 20 and earlier the permission checks are skipped; a full-screen ad is
                    // requested, then the same lock and unlock steps run as in the branch above.
                    AHandler.getInstance().showFullAds((Activity) context, false);
                    System.out.println("ding checking logs inside 1");

                    System.out.println("<<<<<<<<<<< check " + getItemCount(section) + " " + getSectionCount() + " " + getSectionHeaderIndex(section) + " " + getAbsolutePosition(section, position));
                    System.out.println("AppListAdapterV3.onClick sot " + (getRelativePosition(absolutePosition).section() + getAbsolutePosition(section, position)));

                    System.out.println("123456789 www " + getRelativePosition(absolutePosition).section());

                    Switch chk = (Switch) v;
                    System.out.println("final check checking check 101 " + v.getId());
                    if (chk.isChecked()) {

                        System.out.println("final check checking check 102 " + v.getId());

                        lockedCount++;

                        System.out.println("Contatc id " + AppLockActivity.pendingLockId);
                        System.out.println("Contatc cur " + v.getId());

                        if (v.getId() == AppLockActivity.pendingLockId || (v.getId() == AppLockActivity.pendingUnlockId && AppLockActivity.pendingLockId > 0 && AppLockActivity.pendingUnlockId > 0)) {
                            lockSelectedApps(section);
                        } else {
                            chk.setChecked(true);
                            System.out.println("final check checking check " + v.getId());
                            lockStatus[v.getId()] = true;
                            lockedPackages.set(v.getId(), appsBySection.get(section).get(position).getPackageName());

                            Toast.makeText(context, appsBySection.get(section).get(position).getTitle() + " Locked", Toast.LENGTH_LONG).show();
                        }


                    } else {
                        System.out.println("final check checking check 103 " + v.getId());

                        if (v.getId() == AppLockActivity.pendingLockId || (v.getId() == AppLockActivity.pendingUnlockId && AppLockActivity.pendingLockId > 0 && AppLockActivity.pendingUnlockId > 0)) {

                            unlockSelectedApps();
                        } else {

                            lockedCount--;

                            chk.setChecked(false);

                            lockStatus[v.getId()] = false;
                            lockedPackages.set(v.getId(), "unlock");

                            Toast.makeText(context, appsBySection.get(section).get(position).getTitle() + " Unlocked", Toast.LENGTH_LONG).show();
                        }

                    }
                }
            }
        });

        System.out.println("i am checking the length of arrays of chkStatus " + lockStatus.length + " " + appsBySection.size());

        System.out.println("asdkjashjdkashjdhaskjdhkjashdjkashdjksa " + appsBySection.get(section).get(position).getPackageName() + " " + appsBySection.get(section).get(position).getNumber());
        System.out.println("my debugging again here " + appsBySection.size() + " " + lockStatus.length);
        // Recycled rows carry the previous row's switch state, so it is reset from lockStatus on
        // every bind; setChecked does not fire the click listener, so this changes no lock state.
        if (lockStatus[appsBySection.get(section).get(position).getNumber()]) {
            mainVH.lockSwitch.setChecked(true);
        } else {
            mainVH.lockSwitch.setChecked(false);
        }

        // The switch's view id doubles as the App number that the click listener and the
        // pending-id tests read.
        mainVH.lockSwitch.setId(appsBySection.get(section).get(position).getNumber());

    }

    /**
     * pendingLockId and pendingUnlockId are App ids: lockStatus indexes, and the package of the
     * app with that id in any section is stored. An id of 0 or less is skipped.
     */
    public void lockSelectedApps(int section)
    {
        int id;
        // Only the pendingUnlockId branch adds to lockedCount; the tap that led here was already
        // counted in the click listener.
        if ((id = AppLockActivity.pendingLockId) > 0) {

            lockStatus[id] = true;
            lockedPackages.set(id, packageOf(id));
        }

        if ((id = AppLockActivity.pendingUnlockId) > 0) {
            lockedCount++;

            lockStatus[id] = true;
            lockedPackages.set(id, packageOf(id));
        }

        // Redraws every row so both switches show the new lockStatus, including one that was not
        // tapped or is off screen.
        notifyDataSetChanged();
    }

    /**
     * Clears both apps the way a single unlock does: lockStatus, lockedPackages back to "unlock",
     * and one off lockedCount for each.
     */
    public void unlockSelectedApps()
    {
        int id;
        if ((id = AppLockActivity.pendingLockId) > 0) {
            lockedCount--;
            lockStatus[id] = false;
            lockedPackages.set(id, "unlock");
        }

        if ((id = AppLockActivity.pendingUnlockId) > 0) {
            lockedCount--;
            lockStatus[id] = false;
            lockedPackages.set(id, "unlock");
        }

        notifyDataSetChanged();
    }

    /** The package of the app whose id (App.getNumber()) is id, in whichever section it is. */
    private String packageOf(int id) {
        // Linear search over every section; the first app with a matching number wins.
        for (List<App> apps : appsBySection.values()) {
            for (App app : apps) {
                if (app.getNumber() == id) return app.getPackageName();
            }
        }
        // Returns the "unlock" placeholder when no app in any section has this number.
        return "unlock";
    }

    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        return super.getItemViewType(section, relativePosition, absolutePosition);
    }

    public final Drawable getAppIcon(Context c, String packageName) {
        Drawable icon = null;
        try {
            PackageManager pm = c.getPackageManager();
            // getApplicationIcon throws NameNotFoundException for a package that is not installed;
            // the stack trace is printed and null is returned.
            icon = pm.getApplicationIcon(packageName);
            return icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }


    public void requestOverlayPermission() {
        // Needs context to be an Activity, since the callback casts it.
        Calldorado.g(context, granted -> Calldorado.m((Activity) context));
    }

    /**
     * Only MODE_ALLOWED counts as granted, so MODE_DEFAULT or MODE_IGNORED reads as no access; the
     * adapter calls this only on API 21 and later.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean hasUsageStatsAccess() {


        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
