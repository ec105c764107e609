/*
 * Callback invoked with a RecyclerView view holder to bind it.
 */
package app.callinfo;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderBinder {
    void onBind(RecyclerView.ViewHolder holder);
}
