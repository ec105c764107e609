/*
 * Holds the data for one drawer row: title, icon resource id and counter text. The counter starts
 * as "0" and stays hidden until isCounterVisible is set.
 */
package info.androidhive.slidingmenu.model;

public class NavDrawerItem {
     
    public String title;
    public int icon;
    public String counter = "0";
    // boolean to set visiblity of the counter
    public boolean isCounterVisible = false;
     
    public NavDrawerItem(){}
 
    public String getCounter() {
        return counter;
    }
 
    public boolean isCounterVisible() {
        return isCounterVisible;
    }
     
    public int getIcon() {
		return icon;
	}
	
	public String getTitle() {
		return title;
	}
}
