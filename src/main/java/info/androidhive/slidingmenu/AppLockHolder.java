/*
 * A fragment activity that shows a two-page ViewPager titled from a fixed array, with
 * AppLockActivity fragments as pages. It keeps a colour picked by tapping a view whose tag holds a
 * colour string. The colour survives recreation through the saved-state bundle under the key
 * currentColor. The activity's Handler is exposed statically so drawable callbacks can post to it.
 */
package info.androidhive.slidingmenu;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.Utils;

import pnd.app2.vault5.R;

import temp.applock.smart.AppLockActivity;

public class AppLockHolder extends FragmentActivity {

	public LinearLayout adsBannerLayout;

	public ViewPager viewPager;
	public MyPagerAdapter pagerAdapter;
	public AppLockActivity appLockFragment;

	/**
	 * The default is opaque mid-grey. It is replaced by onColorClicked or by the restored bundle
	 * value.
	 */
	public int currentColor = 0xff666666;
	public final Handler handler = new Handler();

	/**
	 * The tag's text must be a colour Color.parseColor accepts, such as #ff0000. An unrecognised
	 * string makes parseColor throw IllegalArgumentException.
	 */
	public void onColorClicked(View v) {
		currentColor = Color.parseColor(v.getTag().toString());
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		public final String[] titles = { "AppLock", "Advanced Lock"  };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			if(Utils.enabled){
				return titles.length;
			}
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			System.out.println("position position = " + position);
			switch (position) {
			case 0:
				// Reuses the held fragment if one has been assigned, otherwise builds a new one.
				// FragmentPagerAdapter caches what it gets for each position.
				return appLockFragment == null? new AppLockActivity(): appLockFragment;
			case 1:
				return appLockFragment == null? new AppLockActivity(): appLockFragment;
			}

			return appLockFragment == null? new AppLockActivity(): appLockFragment;

		}

		@Override
		public CharSequence getPageTitle(int position) {

			if(Utils.enabled){
				return titles[position];
			}
			return titles[position];

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.applockholder);

		adsBannerLayout = findViewById(R.id.adsbanner);
		viewPager = findViewById(R.id.pager);
		pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// With only two pages, a limit of two keeps both pages built while either one is shown.
		viewPager.setOffscreenPageLimit(2);
		
		// 2 dp converted to pixels, for example 4 px on a screen with density 2.0.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
						.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);

	}

	@Override
	public void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);

		// getInt returns 0 when the key is absent, which is fully transparent black.
		currentColor = state.getInt("currentColor");
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("currentColor", currentColor);
		
	}

public static Handler getHandler(AppLockHolder host) {
	return host.handler;
}
}
