/*
 * Hosts a two-page pager, holding an AppLockActivity fragment and a SettingPage fragment, under a
 * row of four tab buttons. onCreateView inflates the layout, builds the page fragments and keeps
 * the tabs and the pager in step both ways: a tab click restyles the tabs and moves the pager, and
 * a page change restyles the tabs to match. The chosen tab gets a full background, white text and
 * a larger text size, and the other three get a half background, grey text and the normal size.
 * PageChanger reads pageCount, appLockPage and settingPage from the holder, so these are set
 * before the adapter is attached.
 */
package temp.applock.smart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pnd.app2.vault5.R;
import pnd.app2.vault5.SettingPage;

public class AppLockHolder extends Fragment {

	public ViewPager pager;
	public Button firstTabButton, secondTabButton, thirdTabButton, fourthTabButton;
	public AppLockActivity appLockPage;
	public SettingPage settingPage;
	/**
	 * Number of pages PageChanger reports to the pager, with position 0 mapped to appLockPage and
	 * position 1 to settingPage.
	 */
	public int pageCount = 2;

	/**
	 * Resets all four tabs to size 15 before enlarging the given one to 17, so exactly one of the
	 * four stays enlarged. The reset has to come first, or a tab chosen earlier would keep its
	 * larger size.
	 */
	public void emphasizeTab(Button theButton) {
		firstTabButton.setTextSize(15);
		secondTabButton.setTextSize(15);
		thirdTabButton.setTextSize(15);
		fourthTabButton.setTextSize(15);
		theButton.setTextSize(17);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.applockholder2, container, false);

		pager = view.findViewById(R.id.pager);
		// The page fragments are created anew each time the view is built, and PageChanger hands
		// out these same instances.
		appLockPage = new AppLockActivity();
		new AdvancedLock();
		settingPage = new SettingPage();

		firstTabButton = view.findViewById(R.id.bt1);
		secondTabButton = view.findViewById(R.id.bt2);
		thirdTabButton = view.findViewById(R.id.bt3);
		fourthTabButton = view.findViewById(R.id.bt4);

		// Each tab listener restyles all four buttons and then selects its pager position, 0 to 3
		// in tab order. When the position changes, setCurrentItem also fires onPageSelected below,
		// which applies the same styling again.
		firstTabButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				firstTabButton.setBackgroundResource(R.drawable.bfull);
				secondTabButton.setBackgroundResource(R.drawable.bhalf);
				thirdTabButton.setBackgroundResource(R.drawable.bhalf);
				fourthTabButton.setBackgroundResource(R.drawable.bhalf);

				firstTabButton.setTextColor(getResources().getColor(
						R.color.deep_white));
				secondTabButton.setTextColor(getResources().getColor(
						R.color.light_grey));
				thirdTabButton.setTextColor(getResources().getColor(
						R.color.light_grey));
				fourthTabButton.setTextColor(getResources().getColor(
						R.color.light_grey));

				emphasizeTab(firstTabButton);
				pager.setCurrentItem(0);

			}
		});

		secondTabButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				secondTabButton.setBackgroundResource(R.drawable.bfull);
				firstTabButton.setBackgroundResource(R.drawable.bhalf);
				thirdTabButton.setBackgroundResource(R.drawable.bhalf);
				fourthTabButton.setBackgroundResource(R.drawable.bhalf);

				secondTabButton.setTextColor(getResources().getColor(
						R.color.deep_white));
				firstTabButton.setTextColor(getResources().getColor(
						R.color.light_grey));
				thirdTabButton.setTextColor(getResources().getColor(
						R.color.light_grey));
				fourthTabButton.setTextColor(getResources().getColor(
						R.color.light_grey));

				emphasizeTab(secondTabButton);
				pager.setCurrentItem(1);

			}
		});

		thirdTabButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				thirdTabButton.setBackgroundResource(R.drawable.bfull);
				secondTabButton.setBackgroundResource(R.drawable.bhalf);
				firstTabButton.setBackgroundResource(R.drawable.bhalf);
				fourthTabButton.setBackgroundResource(R.drawable.bhalf);

				thirdTabButton.setTextColor(getResources().getColor(
						R.color.deep_white));
				secondTabButton.setTextColor(getResources().getColor(
						R.color.light_grey));
				firstTabButton.setTextColor(getResources().getColor(
						R.color.light_grey));
				fourthTabButton.setTextColor(getResources().getColor(
						R.color.light_grey));

				emphasizeTab(thirdTabButton);
				pager.setCurrentItem(2);

			}
		});

		fourthTabButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				fourthTabButton.setBackgroundResource(R.drawable.bfull);
				secondTabButton.setBackgroundResource(R.drawable.bhalf);
				thirdTabButton.setBackgroundResource(R.drawable.bhalf);
				firstTabButton.setBackgroundResource(R.drawable.bhalf);

				fourthTabButton.setTextColor(getResources().getColor(
						R.color.deep_white));
				secondTabButton.setTextColor(getResources().getColor(
						R.color.light_grey));
				thirdTabButton.setTextColor(getResources().getColor(
						R.color.light_grey));
				firstTabButton.setTextColor(getResources().getColor(
						R.color.light_grey));

				emphasizeTab(fourthTabButton);
				pager.setCurrentItem(3);

			}
		});

		// The child fragment manager makes the page fragments nested inside this fragment, so they
		// follow its lifecycle.
		pager.setAdapter(new PageChanger(getChildFragmentManager()));

			// Keeps the tabs matching the page when it changes, such as by swiping. Position 0
			// highlights the first tab and position 1 the second. Any other position falls to the
			// last branch and highlights the fourth tab, so the third tab is never highlighted
			// from here.
			pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {

					if (position == 0) {
						firstTabButton.setBackgroundResource(R.drawable.bfull);
						secondTabButton.setBackgroundResource(R.drawable.bhalf);
						thirdTabButton.setBackgroundResource(R.drawable.bhalf);
						fourthTabButton.setBackgroundResource(R.drawable.bhalf);

						firstTabButton.setTextColor(getResources().getColor(
								R.color.deep_white));
						secondTabButton.setTextColor(getResources().getColor(
								R.color.light_grey));
						thirdTabButton.setTextColor(getResources().getColor(
								R.color.light_grey));
						fourthTabButton.setTextColor(getResources().getColor(
								R.color.light_grey));

						emphasizeTab(firstTabButton);

					} else if (position == 1) {
						secondTabButton.setBackgroundResource(R.drawable.bfull);
						firstTabButton.setBackgroundResource(R.drawable.bhalf);
						thirdTabButton.setBackgroundResource(R.drawable.bhalf);
						fourthTabButton.setBackgroundResource(R.drawable.bhalf);

						secondTabButton.setTextColor(getResources().getColor(
								R.color.deep_white));
						firstTabButton.setTextColor(getResources().getColor(
								R.color.light_grey));
						thirdTabButton.setTextColor(getResources().getColor(
								R.color.light_grey));
						fourthTabButton.setTextColor(getResources().getColor(
								R.color.light_grey));

						emphasizeTab(secondTabButton);

					}  else {
						fourthTabButton.setBackgroundResource(R.drawable.bfull);
						secondTabButton.setBackgroundResource(R.drawable.bhalf);
						thirdTabButton.setBackgroundResource(R.drawable.bhalf);
						firstTabButton.setBackgroundResource(R.drawable.bhalf);

						fourthTabButton.setTextColor(getResources().getColor(
								R.color.deep_white));
						secondTabButton.setTextColor(getResources().getColor(
								R.color.light_grey));
						thirdTabButton.setTextColor(getResources().getColor(
								R.color.light_grey));
						firstTabButton.setTextColor(getResources().getColor(
								R.color.light_grey));

						emphasizeTab(fourthTabButton);

					}

				}

				// Scroll progress and scroll state are not used; only the selected position
				// matters.
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		

		return view;
	}

	/**
	 * Supplies the pager's pages from the holder's fields. FragmentPagerAdapter calls getItem only
	 * for a position that has no fragment yet, so reassigning appLockPage or settingPage later
	 * does not replace a page already created.
	 */
	public class PageChanger extends FragmentPagerAdapter {
		public PageChanger(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {

			return pageCount;

		}

		@Override
		public Fragment getItem(int index) {

			// Index 0 gives appLockPage, and every other index, for example 1, gives settingPage.
			if (index == 0) {
				return appLockPage;
			} else
				return settingPage;

		}

	}

}
