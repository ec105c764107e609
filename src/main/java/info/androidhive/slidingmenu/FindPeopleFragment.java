/*
 * A framework android.app fragment that inflates its fixed layout for display. Inflating with
 * attachToRoot false leaves it to the fragment manager to add the returned view to the container.
 */
package info.androidhive.slidingmenu;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pnd.app2.vault5.R;

public class FindPeopleFragment extends Fragment {

	public FindPeopleFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_find_people,
				container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		System.out.println();
		super.onResume();
	}
}
