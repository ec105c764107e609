// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ui.wic;

/** Controller of the SDK call window; the window itself is not served here. */
public class WICController {
    public void t() {
    }

    public Object h() {
        return null;
    }
}
