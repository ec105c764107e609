/*
 * Lists other apps, each row showing a name and an icon next to a button that opens that app's
 * Play Store page. getView inflates a new row or reuses one, binds the arrays at the row's
 * position, and stores that position as the button's id so the click handler can look up the
 * package. The public context and inflater and the three parallel arrays are assigned from outside
 * and must be filled before the list asks for rows. appNames sets the row count, so appIcons and
 * appPackages must be at least as long.
 */
package temp.applock.smart;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pnd.app2.vault5.R;

public class MoreAdaptor extends BaseAdapter {

	public Context context;

	
	
	static {
		new ArrayList<Integer>();
	}
	public ViewHolder holder;
	public LayoutInflater inflater;
	public String[] appNames, appPackages;
	public int[] appIcons;

	/**
	 * Opens the store page with a view intent. FLAG_ACTIVITY_NEW_TASK lets the call start the
	 * activity even from a context that is not an activity.
	 */
	public void openInPlayStore(Context context, String packageName) {

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
				"https://play.google.com/store/apps/details?id=" + packageName));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}

	
	@Override
	public int getCount() {

		return appNames.length;

	}

	@Override
	public Object getItem(int position) {

		return position;

	}

	@Override
	public long getItemId(int position) {

		return 0;

	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// A null view means there is no row to recycle. Otherwise the holder kept in the view's
		// tag spares the findViewById lookups.
		if (view == null) {

			view = inflater.inflate(R.layout.more_app_list_data, null);

			holder = new ViewHolder();
			holder.nameView = view.findViewById(R.id.appname);
			holder.iconView = view.findViewById(R.id.appicon);
			holder.statusButton = view.findViewById(R.id.appstatus);

			view.setTag(holder);

		} else

			holder = (ViewHolder) view.getTag();

		holder.nameView.setText("" + appNames[position]);
		holder.iconView.setBackgroundResource(appIcons[position]);
		
		// The button id is overwritten on every bind, so a recycled row's button always carries
		// its current position. For row 3, a click reads appPackages[3].
		holder.statusButton.setId(position);

		holder.statusButton.setOnClickListener(new View.OnClickListener() {

			@SuppressLint({ "ResourceAsColor", "NewApi" })
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View v) {

				openInPlayStore(context, appPackages[v.getId()]);
				
			}

		});

		return view;

	}

	public class ViewHolder {

		public TextView nameView;
		public ImageView iconView;
		public Button statusButton;

	}

}
