package app.callinfo;

import com.calldorado.ui.debug_dialog_items.debug_fragments.DebugFragment;

import java.util.ArrayList;

/**
 * Debug pages in the order they were built.
 */
public class FragmentCache extends ArrayList<DebugFragment> {
    public boolean hasFragmentAt(int position) {
        // False for negative positions and for position == size(), the cases where get would
        // throw.
        return position >= 0 && position < size();
    }
}
