// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ui.debug_dialog_items.debug_fragments;

public class AdFragment extends DebugFragment {
    public AdFragment() {
        super("Ads");
    }

    public static DebugFragment newInstance() {
        return new AdFragment();
    }
}
