/*
 * Scroll listener for the app lists that hides the soft keyboard whenever the scroll state
 * changes; its activity field must be set before any scrolling starts.
 */
package temp.applock.smart;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AppLockScrollListener extends RecyclerView.OnScrollListener {




    public AppLockActivity activity;


    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView,int dx,int dy) {
        super.onScrolled(recyclerView,dx,dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView,int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        activity.hideKeyboard();

    }
}
