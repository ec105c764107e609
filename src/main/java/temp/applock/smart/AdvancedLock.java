/*
 * Shows on/off lock toggles for a fixed set of package and activity names, and stores the chosen
 * names as a string list under the key "adv" through StoreList. onCreateView inflates the layout,
 * adds a banner ad and reads the stored list once into lockedPackages. It then loads app icons
 * with loadAppIcon, paints each toggle with showLockState and wires each toggle's click to
 * toggleLock. toggleLock reloads the list from storage on every click, so the toggle images follow
 * storage while lockedPackages keeps the state read when the view was created.
 */
package temp.applock.smart;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ads.Utils;

import engine.app.adshandler.AHandler;

import java.util.ArrayList;

import pnd.app2.vault5.R;

public class AdvancedLock extends Fragment {

	/**
	 * These are the names checked against the stored "adv" list. The two installer entries are
	 * activity class names rather than package names, so loadAppIcon maps any name with the
	 * installer prefix to Utils.packageName before it looks up an icon.
	 */
	public static String settingsPackage = "com.android.settings";
	public static String uninstallerActivity = "com.android.packageinstaller.UninstallerActivity";
	public static String packageInstallerActivity = "com.android.packageinstaller.PackageInstallerActivity";
	public static String taskManagerPackage = "com.sec.android.app.controlpanel";
	public static String playStorePackage = "com.android.vending";
	
	public static String gmailPackage = "com.google.android.gm";
	public static String emailPackage = "com.android.email";
	 
	  /**
	   * Snapshot of the "adv" list taken in onCreateView. A null value, which means nothing has
	   * been stored yet, is treated as nothing locked.
	   */
	  public ArrayList<String> lockedPackages;
	    public LinearLayout adsBanner,adsBanner2;
	  
	    /**
	     * Chooses the active or inactive background only from membership in lockedPackages and
	     * never rereads storage, so it shows the lock state as of the last onCreateView.
	     */
	    public final void showLockState(String pckage,ImageView img)
	    {
	        
	        if (lockedPackages!=null&&lockedPackages.contains( pckage)) {
	            img.setBackgroundResource(R.drawable.selectactive);

	        } else {
	            img.setBackgroundResource(R.drawable.selectdeactive);
	        }
	    }
	    
		/**
		 * Flips one name in the stored "adv" list: it loads the list, removes the name if present
		 * or appends it otherwise, saves the whole list back, repaints img and shows a toast built
		 * from appname. Because contains and remove act on the first match, a name is stored at
		 * most once as long as only this method adds it.
		 */
		public void toggleLock(Context cx, String plockedapp, ImageView img,
				String appname) {

			ArrayList<String> templist = StoreList.loadList(cx, "adv");

			// A missing list starts empty, so the first click on any toggle adds its name.
			if (templist == null) {
				templist = new ArrayList<String>();
			}

			// removing
			if (templist != null && templist.contains(plockedapp)) {

				img.setBackgroundResource(R.drawable.selectdeactive);
				templist.remove(plockedapp);

				StoreList.saveList(templist, cx, "adv");
				 String show = appname + " Unlocked";
				  Toast toast = Toast.makeText(getActivity(), show, Toast.LENGTH_LONG);
		            toast.show();

			} else {
				// adding into list
				img.setBackgroundResource(R.drawable.selectactive);
				// Adding appends to the end, so the stored order is the order in which names were
				// first locked.
				templist.add(plockedapp);
				StoreList.saveList(templist, cx, "adv");
				  String show = appname + " Locked";
		            Toast toast = Toast.makeText(getActivity(), show, Toast.LENGTH_LONG);
		            toast.show();

			}

		}
		
		
		public ImageView settingsIcon;
		public ImageView installUninstallIcon;
		public ImageView taskManagerIcon;
		public ImageView playStoreIcon;
		public ImageView appInstallIcon;
		public ImageView gmailIcon;
		public ImageView emailIcon;
		public ImageView newInstallIcon;

		
		public ImageView settingsCheck;
		public ImageView uninstallCheck;
		public ImageView taskManagerCheck;
		public ImageView playStoreCheck;
		public ImageView gmailCheck;
		public ImageView emailCheck;

		
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// container is passed only for layout parameters; attachToRoot is false because the
			// fragment host attaches the returned view itself.
			View view = inflater.inflate(R.layout.v2_app_row_adv, container, false);				
			
			    adsBanner = view.findViewById(R.id.adsbanner);
	            adsBanner2 = view.findViewById(R.id.adsbanner2);
	            // The banner view comes from the ad handler singleton and is placed in the first
	            // ad slot.
	            adsBanner.addView(AHandler.getInstance().getBannerHeader(getActivity()));

	            
	            
	            // When Utils.enabled is set, the row holding the uninstall lock is removed from
	            // layout (GONE, not merely invisible).
	            if(Utils.enabled){
	            	view.findViewById(R.id.uninstalllocklayout).setVisibility(View.GONE);
	            }
			
			  // Read once per view creation; later clicks write to storage but leave this field
			  // unchanged.
			  lockedPackages = StoreList.loadList(getActivity(), "adv");
			  
			  settingsIcon = view.findViewById(R.id.id_image_settings);
			  installUninstallIcon = view.findViewById(R.id.id_image_install_uninstall);
			  taskManagerIcon = view.findViewById(R.id.id_image_taskmanager);
			  playStoreIcon = view.findViewById(R.id.id_image_playstore);
			  gmailIcon = view.findViewById(R.id.id_image_gmail);
			  emailIcon = view.findViewById(R.id.id_image_email);
			  newInstallIcon = view.findViewById(R.id.id_newinstall);

			  
			  settingsCheck = view.findViewById(R.id.ck_setings);
			  uninstallCheck = view.findViewById(R.id.ck_installunistall);
			  taskManagerCheck = view.findViewById(R.id.ck_taskmanager);
			  playStoreCheck = view.findViewById(R.id.ck_playstore);
			  gmailCheck = view.findViewById(R.id.ck_gmail);
			  emailCheck = view.findViewById(R.id.ck_email);
			  gmailCheck = view.findViewById(R.id.ck_gmail);
			  appInstallIcon = view.findViewById(R.id.ck_newinstall);

	            
				// Only these five packages get real icons; the two installer entries keep whatever
				// images the layout gives them.
				loadAppIcon(getActivity(), settingsPackage,settingsIcon);
				
				loadAppIcon(getActivity(), playStorePackage,playStoreIcon);
				loadAppIcon(getActivity(), taskManagerPackage,taskManagerIcon);
				loadAppIcon(getActivity(), gmailPackage,gmailIcon);
				loadAppIcon(getActivity(), emailPackage,emailIcon);

	            
				
					// Paints each toggle from the snapshot. The app-install entry uses
					// appInstallIcon as its toggle, the same view that is wired to the app-install
					// click below.
					showLockState(settingsPackage,settingsCheck);	
					showLockState(taskManagerPackage,taskManagerCheck);
					showLockState(packageInstallerActivity,appInstallIcon);
					showLockState(playStorePackage,playStoreCheck);
					showLockState(uninstallerActivity,uninstallCheck);
					showLockState(gmailPackage,gmailCheck);
					showLockState(emailPackage,emailCheck);
					
				        // Each listener passes its own view so that toggleLock repaints the toggle
				        // that was clicked; the label string is used only in the toast text.
				        settingsCheck.setOnClickListener(new View.OnClickListener() {
				        	public void onClick(View v) {
				        		toggleLock(getActivity(), settingsPackage, settingsCheck, "Settings");
				        	}
						});
				        
				        uninstallCheck.setOnClickListener(new View.OnClickListener() {
				        	public void onClick(View v) {
				        		toggleLock(getActivity(), uninstallerActivity, uninstallCheck, "Uninstall");
				        	}
						});
				        
				        taskManagerCheck.setOnClickListener(new View.OnClickListener() {
				        	public void onClick(View v) {
				        		toggleLock(getActivity(), taskManagerPackage, taskManagerCheck, "Task Manager");
				        	}
						});
				        
				        playStoreCheck.setOnClickListener(new View.OnClickListener() {
				        	public void onClick(View v) {
				        		toggleLock(getActivity(), playStorePackage, playStoreCheck, "Play Store");
				        	}
						});
				        
				        gmailCheck.setOnClickListener(new View.OnClickListener() {
				        	public void onClick(View v) {
				        		toggleLock(getActivity(), gmailPackage, gmailCheck, "Gmail");
				        	}
						});
				        
				        emailCheck.setOnClickListener(new View.OnClickListener() {
				        	public void onClick(View v) {
				        		toggleLock(getActivity(), emailPackage, emailCheck, "Email");
				        	}
						});

				        appInstallIcon.setOnClickListener(new View.OnClickListener() {
				        	public void onClick(View v) {
				        		toggleLock(getActivity(), packageInstallerActivity, appInstallIcon, "App Install");
				        	}
						});
				        
			
			
			return view;
		}
		
		
	   /* Loads the icon of the given package into the view */

		public void loadAppIcon(Context cx, String apkName, ImageView tempview) {

			PackageManager mPManager;

			ApplicationInfo mAppInf;
			try {
				// Installer activity names are not installed packages, so they are swapped for
				// Utils.packageName before the lookup.
				if (apkName.startsWith("com.android.packageinstaller")) {
					apkName = Utils.packageName;
				}
				// getApplicationInfo throws NameNotFoundException for a package that is not
				// installed, which skips the icon assignment below.
				mAppInf = cx.getPackageManager().getApplicationInfo(apkName, 0);

				mPManager = cx.getPackageManager();
				tempview.setBackgroundDrawable(mPManager
						.getApplicationIcon(mAppInf));
				mPManager.getApplicationLabel(mAppInf);

			} catch (PackageManager.NameNotFoundException e) {
				// package not installed, the view keeps its background
			}

		}
}
