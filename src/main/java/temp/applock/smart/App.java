/*
 * Serializable data holder for one app row, with identity fields (title, package, version, path),
 * a display drawable, and lock and selection flags, plus getters, setters and a toString that
 * lists the fields for logging.
 */
package temp.applock.smart;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class App implements Serializable{

	public String title;
	public String packageName;
	public String versionName;
	public int versionCode;
	public String description;
	public Drawable drawable;
	public String path;
	public String lockinfo;
	public int number;
	
	/**
	 * Fields are public as well as having accessors, so callers can bypass the setters. Each
	 * setter is a plain assignment with no other effect.
	 */
	public boolean isLocked;
	
	/**
	 * Defaults to 0. No meaning for the other values is defined here.
	 */
	public int listType = 0;
	
	public int getAppListSize() {
		return appListSize;
	}

	public void setAppListSize(int appListSize) {
		this.appListSize = appListSize;
	}

	
	public String appsType;
	public String getAppsType() {
		return appsType;
	}

	public void setAppsType(String appsType) {
		this.appsType = appsType;
	}

	public boolean isAllAppSelected() {
		return isAllAppSelected;
	}

	public void setAllAppSelected(boolean isAllAppSelected) {
		this.isAllAppSelected = isAllAppSelected;
	}

	/**
	 * Declared after its accessors, which Java allows. Starts false, as does isSelected.
	 */
	public boolean isAllAppSelected = false;
	public int appListSize;
	
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	
	public boolean isSelected = false;

	/** Set once the row's lock state has been looked up in the locked set */
	public boolean isUnlock = false;
	

	public boolean isLocked() {
		return isLocked;
	}

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	public int getListType() {
		return listType;
	}

	public void setListType(int listType) {
		this.listType = listType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getNumber() {
		return number;
	}

	/**
	 * drawable is concatenated through its own toString, so the output shows the drawable's object
	 * text, not the image.
	 */
	@Override
	public String toString() {
		return "App{" +
				"appsType='" + appsType + '\'' +
				", isAllAppSelected=" + isAllAppSelected +
				", appListSize=" + appListSize +
				", title='" + title + '\'' +
				", packageName='" + packageName + '\'' +
				", versionName='" + versionName + '\'' +
				", versionCode=" + versionCode +
				", description='" + description + '\'' +
				", path='" + path + '\'' +
				", lockinfo='" + lockinfo + '\'' +
				", number=" + number +
				", isLocked=" + isLocked +
				", listType=" + listType +
				", drawable=" + drawable +
				'}';
	}

}
