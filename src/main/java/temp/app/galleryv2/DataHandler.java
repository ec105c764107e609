/*
 * Holds the vault's settings, split between SharedPreferences and plain files under a hidden .Temp
 * folder on external storage. Each preference accessor reopens a one-key preference file named
 * after its key, with defaults of false, null or "1234". Intruder image paths are kept as one
 * "#"-separated string in the "image_path" preference and mirrored to the break-in file through
 * writeFileSafely.
 */
package temp.app.galleryv2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DataHandler {
	/**
	 * Directory paths are built once, at class load, from the external storage root; each
	 * per-setting path below appends a file name to one of them.
	 */
	public static String tempDir = Environment.getExternalStorageDirectory().getPath() + "/.Temp/";
	public static String primaryDir = Environment.getExternalStorageDirectory().getPath() + "/.Temp/.pr";
	public static String secondaryDir = Environment.getExternalStorageDirectory().getPath() + "/.Temp/.se";

	private static String primaryPinPath = primaryDir + "/primary_pin";
	private static String primaryPatternPath = primaryDir + "/primary_pattern";
	private static String primaryGvPath = primaryDir + "/primary_gv";
	private static String primaryHintQnPath = primaryDir + "/primary_hint_qn";
	private static String primaryHintAnsPath = primaryDir + "/primary_hint_ans";
	private static String primaryEmailPath = primaryDir + "/primary_email";

	private static String secondaryPinPath = secondaryDir + "/secondary_pin";
	private static String secondaryPatternPath = secondaryDir + "/secondary_pattern";

	public static String otherDir = Environment.getExternalStorageDirectory().getPath() + "/.Temp/.or";

	private static String userAutoLockTime = otherDir + "/user_auto_lock_time";
	private static String lastLockedTime = otherDir + "/last_locked_time";
	private static String userActivate = otherDir + "/user_activate";
	private static String passwordVibrator = otherDir + "/password_vibrator";
	private static String advIsSettingLock = otherDir + "/adv_is_setting_lock";
	private static String advIsStealthMode = otherDir + "/adv_is_stealth_mode";
	private static String advIsComProt = otherDir + "/adv_is_com_prot";
	private static String advAdvIsDd = otherDir + "/adv_adv_is_dd";
	private static String doubleDoor = otherDir + "/double_door";
	private static String userDefaultLock = otherDir + "/user_default_lock";
	private static String userLoginSuccesfully = otherDir + "/user_login_succesfully";
	public static String breakInPath = otherDir + "/user_break_in_path";
	private static String firstTimer = otherDir + "/FIRSTTIMER";
	private static String purchaseAppsLock = otherDir + "/purchase_apps_lock";
	private static String purchaseLockLock = otherDir + "/purchase_lock_lock";
	private static String purchaseModeLock = otherDir + "/purchase_mode_lock";
	private static String purchaseGalleryLock = otherDir + "/purchase_gallery_lock";
	private static String appShared = otherDir + "/app_shared";
	private static String normalPurchased = otherDir + "/normal_purchased";
	private static String installationPurchased = otherDir + "/installation_purchased";

	private static String dumyFileName = tempDir + "/DUMY_FILE_NAME";

	public SharedPreferences imagePathPrefs, pinPrefs, hasBreakInPrefs, advBreakInPrefs, recStatusPrefs, stealthPrefs;

	/**
	 * Assigned by every constructor call, so it refers to the most recently created DataHandler.
	 */
	public static DataHandler instance;

	public DataHandler(Context mContext) {
		instance = this;
	}

	/**
	 * Overwrites the file at path with the string's bytes in the platform default charset. Returns
	 * true only if opening and writing succeed; errors on close are ignored. A missing parent
	 * directory makes the open fail and the result false.
	 */
	public static boolean writeToFile(String data, String path) {
		boolean retInt = false;
		FileOutputStream os = null;
		try {
			os = new FileOutputStream(path);
			os.write(data.getBytes());
			retInt = true;
		} catch (Exception e) {
			retInt = false;
		} finally {
			if (os != null) {
				try {
					os.flush();
					os.close();
				} catch (IOException e) {
				}
			}
		}
		return retInt;
	}

	/**
	 * Replaces the file contents with the marker "no data", the value getImagePath treats as
	 * empty; any failure is swallowed.
	 */
	public void resetFile(String path) {
		try {
			File file = new File(path);
			FileOutputStream os = new FileOutputStream(file);
			String data = "no data";
			os.write(data.getBytes());
			os.close();

		} catch (Exception e) {

		}
	}

	public boolean isBreakInEnabled(Context ctx) {
		boolean ret = false;
		advBreakInPrefs = ctx.getSharedPreferences("adv_is_break_in", Context.MODE_PRIVATE);
		ret = advBreakInPrefs.getBoolean("adv_is_break_in", false);
		return ret;
	}

	public boolean isStealthModeEnabled(Context ctx) {
		boolean ret = false;
		stealthPrefs = ctx.getSharedPreferences("adv_stealth", Context.MODE_PRIVATE);
		ret = stealthPrefs.getBoolean("adv_stealth", false);
		return ret;
	}

	/**
	 * Returns null for any path, so getImagePath falls through to its preference lookup.
	 */
	public final synchronized String readFile(String path) {
		String readData = null;
		return readData;
	}

	public String getImagePath(Context ctx) {

		if (readFile(breakInPath) != null && !readFile(breakInPath).equalsIgnoreCase("no data") && readFile(breakInPath) != null) {
			if (readFile(breakInPath).equalsIgnoreCase("no data")) {
			} else {
				return readFile(breakInPath);
			}
		}
		// Fallback source: the "image_path" preference, or null when nothing has been stored.
		imagePathPrefs = ctx.getSharedPreferences("image_path", Context.MODE_PRIVATE);
		String temp = null;
		temp = imagePathPrefs.getString("image_path", null);
		return temp;
	}

	public String getPin(Context ctx) {
		pinPrefs = ctx.getSharedPreferences("pin", Context.MODE_PRIVATE);
		// The default "1234" is returned while no pin has been saved.
		String pin = pinPrefs.getString("pin", "1234");
		return pin;
	}

	public boolean isRecordingEnabled(Context ctx) {
		boolean ret = false;
		recStatusPrefs = ctx.getSharedPreferences("rec_status", Context.MODE_PRIVATE);
		ret = recStatusPrefs.getBoolean("rec_status", false);
		return ret;
	}

	public void setBreakInEnabled(Context ctx, boolean breakIn) {
		advBreakInPrefs = ctx.getSharedPreferences("adv_is_break_in", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = advBreakInPrefs.edit();
		editor.putBoolean("adv_is_break_in", breakIn);
		// commit writes synchronously before returning; its boolean result is not checked.
		editor.commit();
	}

	/**
	 * When the file is absent, it is first created holding "no data" and then overwritten, so both
	 * branches end with data in the file when the writes succeed.
	 */
	public void writeFileSafely(String path, String data) {
		File file = new File(path);
		if (file.exists()) {
			writeToFile(data, path);
		} else {
			resetFile(path);
			writeToFile(data, path);
		}
	}

	/**
	 * Prepends the new path to the stored list. Example: stored "a.jpg#" plus "b.jpg" gives
	 * "b.jpg#a.jpg#"; with nothing stored, "b.jpg" becomes "b.jpg#".
	 */
	public void addImagePath(Context ctx, String imagepath) {
		String path = getImagePath(ctx);
		String newPath = null;
		if (path == null) {
			newPath = imagepath + "#";
		} else {
			newPath = imagepath + "#" + path;
		}

		// replace makes one non-overlapping pass, so "##" becomes "#" but "###" only shrinks to
		// "##".
		newPath = newPath.replace("##", "#");
		String newData = newPath;
		imagePathPrefs = ctx.getSharedPreferences("image_path", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = imagePathPrefs.edit();
		// Results of three characters or fewer, such as "a#", are not saved, so neither the
		// preference nor the file changes.
		if (newData != null && newData.length() > 3) {
			editor.putString("image_path", newData);
			editor.commit();
			writeFileSafely(breakInPath, newPath);
		}
	}

	/**
	 * Unlike updateImagePaths, stores newData as given, with no separator cleanup or length check.
	 */
	public void setImagePath(Context ctx, String newData) {
		String newPath = newData;
		imagePathPrefs = ctx.getSharedPreferences("image_path", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = imagePathPrefs.edit();
		editor.putString("image_path", newData);
		editor.commit();
		writeFileSafely(breakInPath, newPath);
	}

	/**
	 * Replaces the whole list after collapsing "##". Results of three characters or fewer are
	 * ignored.
	 */
	public void updateImagePaths(Context ctx, String array) {
		String newData = array.replace("##", "#");
		imagePathPrefs = ctx.getSharedPreferences("image_path", Context.MODE_PRIVATE);
		System.out.println("array new data =  " + newData);

		SharedPreferences.Editor editor = imagePathPrefs.edit();
		String newPath = newData;
		if (newData != null && newData.length() > 3) {
			editor.putString("image_path", newData);
			editor.commit();
			writeFileSafely(breakInPath, newPath);
		}
	}

	public void setHasBreakIn(Context ctx, boolean result) {
		hasBreakInPrefs = ctx.getSharedPreferences("has_break_in", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = hasBreakInPrefs.edit();
		editor.putBoolean("has_break_in", result);
		editor.commit();
	}

	public void setPin(Context ctx, String pinStr) {
		pinPrefs = ctx.getSharedPreferences("pin", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pinPrefs.edit();
		editor.putString("pin", pinStr);
		editor.commit();
	}

	public void setRecordingStatus(Context ctx, boolean status) {
		recStatusPrefs = ctx.getSharedPreferences("rec_status", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = recStatusPrefs.edit();
		editor.putBoolean("rec_status", status);
		editor.commit();
	}

	/**
	 * The lock password is the pin kept under "pin", the one recovery shows and the lock overlay
	 * checks: the default "1234" while none is set.
	 */
	public String getPassword(Context ctx) {
		return getPin(ctx);
	}

	public void setPassword(Context ctx, String password) {
		setPin(ctx, password);
	}
}
