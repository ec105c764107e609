/*
 * Exposes BillingListActivity under its own activity class name, adding no behavior.
 */
package info.androidhive.slidingmenu

import engine.app.inapp.BillingListActivity

class AppLockPremiumPage : BillingListActivity()
