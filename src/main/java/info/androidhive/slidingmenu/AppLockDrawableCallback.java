/*
 * A drawable callback that makes the invalidated drawable the holder's action bar background. It
 * schedules and cancels the drawable's runnables on the holder's Handler.
 */
package info.androidhive.slidingmenu;

import android.graphics.drawable.Drawable;

public class AppLockDrawableCallback
implements Drawable.Callback
{
	/**
	 * Must be assigned before the drawable first calls back.
	 */
	public AppLockHolder holder;
@Override
public void invalidateDrawable(Drawable who) {
    this.holder.getActionBar().setBackgroundDrawable(who);
}

@Override
public void scheduleDrawable(Drawable who, Runnable what, long when) {
    AppLockHolder.getHandler(this.holder).postAtTime(what, when);
}

@Override
public void unscheduleDrawable(Drawable who, Runnable what) {
    AppLockHolder.getHandler(this.holder).removeCallbacks(what);
}
}
