/*
 * Lets the user drag a caller-ID window and treats a quick touch as a tap. ACTION_DOWN records the
 * window's layout x and y, the raw touch point and the time. Each ACTION_MOVE adds the finger's
 * offset from that start to the saved position, clamps y, and applies the params to the window.
 * ACTION_UP opens CallerIdActivity if less than 100 ms have passed, then stores x and y in the
 * caller-ID config. screenHeight is read once in the constructor, so the vertical bounds do not
 * follow later display changes.
 */
package app.callinfo;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;
import com.calldorado.ui.aftercall.CallerIdActivity;
import com.calldorado.util.DeviceUtil;

import java.util.Calendar;

public class CallerIdTouchListener implements View.OnTouchListener {
	public Activity activity;
	public Configs configs;
	/**
	 * Layout position and raw pointer position captured at ACTION_DOWN; every move is measured
	 * from these, not from the previous move event.
	 */
	public int startX;
	public int startY;
	public float downRawX;
	public float downRawY;
	public Window window;
	public WindowManager.LayoutParams layoutParams;
	public ViewGroup view;

	public DisplayMetrics displayMetrics = new DisplayMetrics();
	public long downTime;
	public int screenHeight;

	public CallerIdTouchListener(Activity activity, Window window, WindowManager.LayoutParams stackLp, ViewGroup mCallerIdView) {
		this.activity = activity;
		this.window = window;
		this.layoutParams = stackLp;
		this.view = mCallerIdView;
		Display display = window.getWindowManager().getDefaultDisplay();
		configs = CalldoradoApplication.getInstance(activity).getConfigs();
		
		screenHeight = display.getHeight();
		int screenWidth = display.getWidth();
		int screenULx = display.getWidth() / 2;
		int screenULy = display.getHeight() / 2;
		int screenBRx = mCallerIdView.getWidth() / 2;
		int screenBRy = mCallerIdView.getHeight();


		this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;

	}


	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = layoutParams.x;
				startY = layoutParams.y;
				downRawX = motionEvent.getRawX();
				downRawY = motionEvent.getRawY();
				downTime = Calendar.getInstance().getTimeInMillis();

				float newX = view.getX();
				float firstx = motionEvent.getRawX();
				float newY = view.getY();
				float firsty = motionEvent.getRawY();

				return true;
			case MotionEvent.ACTION_MOVE:
				int lY = 0;
				// y is clamped to [topOffset + viewHeight/2 - screenHeight/2, screenHeight/2 -
				// viewHeight/2]; e.g. screen 2000, view 400, offset 60 gives [-740, 800], so a
				// drag from y=700 by +300 stops at 800.
				if(startY + (int) (motionEvent.getRawY() - downRawY) <
						DeviceUtil.getTopOffset(activity) + this.view.getHeight() / 2 - screenHeight / 2)
				{
					lY = DeviceUtil.getTopOffset(activity) + this.view.getHeight() / 2 - screenHeight / 2;
					layoutParams.y = lY;
				}
				else if(startY + (int) (motionEvent.getRawY() - downRawY)
						> screenHeight / 2 - this.view.getHeight() / 2)
				{
					lY = screenHeight / 2 - this.view.getHeight() / 2;
					layoutParams.y = lY;
				}else
				{
					layoutParams.y = startY + (int) (motionEvent.getRawY() - downRawY);
				}
				// x gets startX minus the horizontal drag, so moving the finger 30 px to the right
				// lowers x by 30; x has no clamp.
				layoutParams.x = startX - (int) (motionEvent.getRawX() - downRawX);
				window.setAttributes(layoutParams);
				return true;
			case MotionEvent.ACTION_UP:
				long timeSinceDown = Calendar.getInstance().getTimeInMillis() - downTime;
				if (timeSinceDown < 100) {
					try {
						Intent intent = new Intent(activity, CallerIdActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						activity.startActivity(intent);
					}catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				// The position is saved after every release, taps included, so the config always
				// holds the last placement.
				configs.getCallerIdConfig().setCallerIdY(layoutParams.y);
				configs.getCallerIdConfig().setCallerIdX(layoutParams.x);
				return true;
		}
		// Other actions, such as ACTION_CANCEL, are not consumed.
		return false;
	}
}
