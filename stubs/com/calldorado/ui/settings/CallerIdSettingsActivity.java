// Stand-in for the Calldorado SDK (not served by any registry here): only what the callers use.
package com.calldorado.ui.settings;

import android.app.Activity;

/** The SDK's caller-ID settings screen, which Calldorado.c opens; its content is not served here. */
public class CallerIdSettingsActivity extends Activity {
}
