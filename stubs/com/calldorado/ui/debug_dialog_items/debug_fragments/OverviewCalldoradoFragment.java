// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ui.debug_dialog_items.debug_fragments;

public class OverviewCalldoradoFragment extends DebugFragment {
    public OverviewCalldoradoFragment() {
        super("Overview");
    }

    public static DebugFragment newInstance() {
        return new OverviewCalldoradoFragment();
    }
}
