/*
 * Binds a list of NavDrawerItem entries to list rows, one row per item, filling each row with the
 * item's icon, title and optional counter. A row is inflated from drawer_list_item only when the
 * list view offers no recycled view to reuse. The context and items fields must be assigned before
 * the list asks for counts or views, because nothing in this class sets them.
 */
package info.androidhive.slidingmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import info.androidhive.slidingmenu.model.NavDrawerItem;

import java.util.ArrayList;

import pnd.app2.vault5.R;

public class NavDrawerListAdapter extends BaseAdapter {

	/**
	 * Used only to get the layout inflater service when a fresh row has to be inflated.
	 */
	public Context context;
    public ArrayList<NavDrawerItem> items;
 
    @Override
    public int getCount() {
        return items.size();
    }
 
    @Override
    public Object getItem(int position) {       
        return items.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already holds the icon, title and counter children, so only a null
        // convertView needs inflating.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.drawer_list_item, null);
        }
         
        ImageView imgIcon = convertView.findViewById(androidx.media.R.id.icon);
        TextView txtTitle = convertView.findViewById(androidx.media.R.id.title);
        TextView txtCount = convertView.findViewById(R.id.counter);
         
        imgIcon.setImageResource(items.get(position).getIcon());        
        txtTitle.setText(items.get(position).getTitle());
         
        // displaying count
        // check whether it set visible or not
        if(items.get(position).isCounterVisible()){            
            txtCount.setText(items.get(position).getCounter());
            // Visibility is set in both branches because a recycled row may still show the
            // previous item's counter state.
            txtCount.setVisibility(View.VISIBLE);
        }else{
            // hide the counter view
            txtCount.setVisibility(View.GONE);
        }
         
        return convertView;
    }

}
