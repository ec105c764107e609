/*
 * Adapts a list of App objects to a list view with two row types: app rows that carry a lock
 * Switch, and ad rows supplied by the ad handler at fixed positions. Lock state lives in two
 * parallel arrays indexed by slot (position plus headerCount): selected is true for locked slots,
 * and lockList holds the package name of a locked slot or the text "unlock". setLockList must run
 * before setApps, which sizes selected from lockList. Switch clicks update both arrays and
 * lockedCount, and markPendingLocked or markPendingUnlocked apply the static pending ids from
 * AppLockActivity.
 */
package temp.applock.smart;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import engine.app.adshandler.AHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pnd.app2.vault5.R;


public class AppListAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public List<App> apps;
	public Drawable placeholderIcon;
	/**
	 * Maps a package name to its icon; a missing or null entry makes getView show placeholderIcon.
	 */
	public Map<String, Drawable> iconCache;
	/**
	 * Offset between a list position and its slot in selected and lockList; the apps index of a
	 * slot is the slot minus headerCount.
	 */
	public int headerCount = 0;
	public ArrayList<String> lockList;

	/**
	 * Maintains the state of the checkbox. 
	 * false: Not Locked 
	 * true: Locked/Checked.
	 */
	public boolean[] selected;
	/**
	 * Moves by one on each switch change and is reset to 0 by setApps; it is never recounted from
	 * selected.
	 */
	public int lockedCount = 0;

	/**
	 * These static accessors hand other classes in the package the live arrays and lists, not
	 * copies.
	 */
	public static AHandler getAdHandler(AppListAdapter appListAdapter) {
		return appListAdapter.adHandler;
	}

	public static boolean[] getSelected(AppListAdapter appListAdapter) {
		return appListAdapter.selected;
	}

	public static List getApps(AppListAdapter appListAdapter) {
		return appListAdapter.apps;
	}

	public static ArrayList getLockList(AppListAdapter appListAdapter) {
		return appListAdapter.lockList;
	}

	public void setLockList(ArrayList<String> loc) {
		lockList = loc;
	}

	public AHandler adHandler = AHandler.getInstance();

	public AppListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Loaded once and reused for every row that has no cached icon.
		placeholderIcon = context.getResources().getDrawable(R.drawable.iconload);

	}

	// Call this whenever an app is locked.
	public void markPendingLocked() {
		int temp = 0;
		// The pending ids start negative (-51, and pendingLockId is set to -1 when AppLockActivity
		// builds its view), so only a value above 0 counts as pending, and slot 0 can never be a
		// pending id.
		if (AppLockActivity.pendingLockId > 0) {
			temp = AppLockActivity.pendingLockId;
			selected[temp] = true;
			// With headerCount 0 and pending id 5, this stores the package of apps.get(5) in
			// lockList[5].
			lockList.set(temp, apps.get(temp - headerCount).getPackageName());

		}
		if (AppLockActivity.pendingUnlockId > 0) {

			temp = AppLockActivity.pendingUnlockId;
			lockedCount++;
			selected[temp] = true;
			lockList.set(temp, apps.get(temp - headerCount).getPackageName());
		}
		notifyDataSetChanged();
	}

	// Call this whenever an app is UnLocked.
	public void markPendingUnlocked() {

		// The mirror of markPendingLocked: the rows are cleared in selected and marked "unlock" in lockList.
		int temp = 0;
		if (AppLockActivity.pendingLockId > 0) {
			temp = AppLockActivity.pendingLockId;
			selected[temp] = false;
			lockList.set(temp, "unlock");
		}
		if (AppLockActivity.pendingUnlockId > 0) {

			temp = AppLockActivity.pendingUnlockId;
			lockedCount--;
			selected[temp] = false;
			lockList.set(temp, "unlock");
		}

		notifyDataSetChanged();
	}

	public void setApps(List<App> input) {
		apps = input;

		lockedCount = 0;

		// selected takes its length from lockList, not from apps, so lockList must already be set
		// and must cover every slot that getView uses.
		if (lockList != null) {
			selected = new boolean[lockList.size()];
		} else {
			selected = new boolean[0];
		}

		// Slots before headerCount stay false. Every other slot whose lockList entry is not
		// "unlock" (in any case) counts as locked; for example, ["unlock", a package name] with
		// headerCount 0 gives [false, true]. A null entry would throw on equalsIgnoreCase.
		for (int i = headerCount; i < selected.length; i++) {

			if (!lockList.get(i).equalsIgnoreCase("unlock")) {
				selected[i] = true;
			}
		}

	}

	/**
	 * Positions that getItemViewType turns into ad rows still count here, and the App stored at
	 * such a position is not shown.
	 */
	public int getCount() {
		return apps.size();
	}

	public Object getItem(int position) {
		return apps.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	

    public int adViewType = 0;
    public int appViewType = 1;

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
    	
    	// Ad rows are position 7 and every multiple of 14 above 15, that is 28, 42, 56 and so on;
    	// 14 itself stays an app row because it is not above 15.
    	if(position!=0 && position%14==0 && position>15){
    		System.out.println("inside getItemViewType number " + position);
    		return adViewType;
    	}else if(position==7){
    		System.out.println("inside getItemViewType number " + position);
    		return adViewType ;
    	}else{
    		return appViewType;
    	}
    }

	public View getView(int position, View convertView, ViewGroup parent) {

        int itemType = getItemViewType(position);
        if (itemType == appViewType) {
            AppViewHolder holder;
    		// getViewTypeCount of 2 keeps recycled ad views from being handed back as convertView
    		// for an app row, so the holder tag is always present here.
    		if (convertView == null) {
    			convertView = inflater.inflate(R.layout.v2_app_row, null);
    			holder = new AppViewHolder();
    			holder.bindTitle(convertView.findViewById(R.id.apptitle));
    			holder.bindIcon(convertView.findViewById(R.id.appicon));
    			holder.bindLockSwitch(convertView.findViewById(R.id.checkBox1));
    			convertView.setTag(holder);
    		} else
    			holder = (AppViewHolder) convertView.getTag();
    		App current = apps.get(position);
    		System.out.println("here is the printing of app "+current.getTitle());
    		// set icon, title, and lock switch
    		holder.setTitleText(current.getTitle());
    		if (iconCache != null && iconCache.get(current.getPackageName()) != null){
    			holder.setIcon(iconCache.get(current.getPackageName()));
    		}
    		else {
    			holder.setIcon(placeholderIcon);
    		}
    		// A new listener is attached on each bind. It finds its slot from the switch's id,
    		// which is set at the end of this method, so the id matches the row currently shown.
    		holder.getLockSwitch().setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Switch cb = (Switch) view;
                    if (cb.isChecked()) {
                        adHandler.showFullAds((Activity) context, false);

                        lockedCount++;
                        System.out.println("Contatc id " + AppLockActivity.pendingLockId);
                        System.out.println("Contatc cur " + view.getId());
                        // The pending path runs when this switch is the pending lock row, or is
                        // the pending unlock row while both ids are positive. Otherwise only this
                        // slot's selected and lockList entries change.
                        if (view.getId() == AppLockActivity.pendingLockId || 
                        		(view.getId() == AppLockActivity.pendingUnlockId && AppLockActivity.pendingLockId > 0 
                        		&& AppLockActivity.pendingUnlockId > 0)) {
                            markPendingLocked();
                        } else {
                            cb.setChecked(true);
                            selected[view.getId()] = true;
                            // The slot receives the package name, the same value setApps treats as
                            // locked.
                            lockList.set(view.getId(), apps.get(view.getId() - headerCount).getPackageName());
                            Toast.makeText(context, apps.get(view.getId() - headerCount).getTitle() + " Locked", Toast.LENGTH_LONG).show();
                            System.out.println("<<listsize=" + lockList.size());

                        }
                    } else {
                        lockedCount--;
                        if (view.getId() == AppLockActivity.pendingLockId || (view.getId() == AppLockActivity.pendingUnlockId 
                        		&& AppLockActivity.pendingLockId > 0 && AppLockActivity.pendingUnlockId > 0)) {
                            markPendingUnlocked();
                        } else {
                            cb.setChecked(false);
                            selected[view.getId()] = false;
                            lockList.set(view.getId(), "unlock");
                            Toast.makeText(context, apps.get(view.getId() - headerCount).getTitle() + " Unlocked", Toast.LENGTH_LONG).show();

                        }
                    }
                }
            });

    		// The checked state is restored from selected so that a recycled switch never shows
    		// another row's state.
    		if (selected[headerCount + position] == true) {
    			holder.getLockSwitch().setChecked(true);
    		} else {
    			holder.getLockSwitch().setChecked(false);
    		}
    		final int tempPos = position + headerCount;
    		// The switch id doubles as the slot index that the click listener reads back.
    		holder.getLockSwitch().setId(tempPos);
            return convertView;

        } else {
            
        	 System.out.println("here inside is else "+position);
            // Ad rows ignore convertView and get a fresh native ad view on every call.
            return adHandler.getNativeAds((Activity) context);
        }
	}
	/**
	 * Holds the three child views of an app row so that recycled rows skip findViewById; each bind
	 * method stores its view and returns it.
	 */
	public class AppViewHolder {
		public TextView title;
		public ImageView icon;
		public Switch lockSwitch;

		public TextView bindTitle(TextView title) {
			return this.title = title;
		}

		public ImageView bindIcon(ImageView imageView) {
			return icon = imageView;
		}

		public Switch getLockSwitch() {
			return lockSwitch;
		}

		public Switch bindLockSwitch(Switch lockSwitch) {
			return this.lockSwitch = lockSwitch;
		}

		/**
		 * A null drawable leaves the previous image in place, which on a recycled row is the
		 * earlier row's icon.
		 */
		public void setIcon(Drawable drawable) {
			if (drawable != null)
				icon.setImageDrawable(drawable);
		}

		public void setTitleText(String text) {
			title.setText(text);
		}

	}
	public void setIconCache(Map<String,Drawable> cache) {
		iconCache = cache;
	}
}
