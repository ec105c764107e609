/*
 * A tap passes the view and a URL; a long press passes the view and a position.
 */
package engine.app.listener;

import android.view.View;

/**
 * Recycler View Listener
 */
public interface RecyclerViewClickListener {
    void onItemClick(View v, String Url);

    void onItemLongClick(View v, int Position);
}
