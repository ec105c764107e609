/*
 * Keeps interstitial loaders in a list and finds or removes them by their id string. Both lookups
 * ignore a null or empty id.
 */
package app.callinfo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class InterstitialList extends ArrayList<InterstitialLoader> {
    /**
     * Matches are destroyed and collected in a separate list, then removed together after the
     * loop, because removing during iteration would throw ConcurrentModificationException. Every
     * loader with the id is removed, not just the first.
     */
    public void removeById(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        InterstitialList interstitialList = new InterstitialList();
        Iterator<InterstitialLoader> it = iterator();
        while (it.hasNext()) {
            InterstitialLoader interstitialLoader = it.next();
            if (id.equals(interstitialLoader.getId())) {
                interstitialLoader.destroy();
                interstitialList.add(interstitialLoader);
            }
        }
        removeAll(interstitialList);
    }

    // Returns the last loader with the given id, or null.
    public InterstitialLoader findById(String id) {
        InterstitialLoader interstitialLoader = null;
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        Iterator<InterstitialLoader> it = iterator();
        while (it.hasNext()) {
            InterstitialLoader candidate = it.next();
            if (id.equals(candidate.getId())) {
                interstitialLoader = candidate;
            }
        }
        return interstitialLoader;
    }
}
