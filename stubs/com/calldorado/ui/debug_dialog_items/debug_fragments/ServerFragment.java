// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ui.debug_dialog_items.debug_fragments;

public class ServerFragment extends DebugFragment {
    public ServerFragment() {
        super("Server");
    }

    public static DebugFragment newInstance() {
        return new ServerFragment();
    }
}
