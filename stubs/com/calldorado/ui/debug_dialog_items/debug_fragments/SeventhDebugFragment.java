// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ui.debug_dialog_items.debug_fragments;

public class SeventhDebugFragment extends DebugFragment {
    public SeventhDebugFragment() {
        super("Debug7");
    }

    public static DebugFragment newInstance() {
        return new SeventhDebugFragment();
    }
}
