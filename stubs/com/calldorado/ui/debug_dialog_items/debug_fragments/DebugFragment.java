// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ui.debug_dialog_items.debug_fragments;

import androidx.fragment.app.Fragment;

/** A page of the SDK debug dialog; its content is not served here, only its title. */
public class DebugFragment extends Fragment {
    private final String title;

    public DebugFragment(String title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }
}
