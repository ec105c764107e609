package temp.applock.smart;

import java.util.Comparator;

/**
 * Orders apps by title, ignoring case. A null title throws NullPointerException.
 */
public class IgnoreCaseComparator implements Comparator<App> {
	/**
	 * Implements a case-insensitive comparison of app title alphabetically.
	 * The function compares two entries.
	 */
	 @Override
	public int compare(App item1, App item2) {
	 
	    //alphabetical ordering
	    return item1.getTitle().compareToIgnoreCase(item2.getTitle());
	 }
}
