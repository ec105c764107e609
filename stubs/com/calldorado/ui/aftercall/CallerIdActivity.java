// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ui.aftercall;

import android.app.Activity;

/** The SDK caller-ID screen; its content is not served here. */
public class CallerIdActivity extends Activity {
}
