package pnd.app2.vault5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pnd.app2.vault5.R;

/**
 * Binding of layout fragment_app_lock.
 */
public final class FragmentAppLockBinding implements ViewBinding {

    /**
     * Implements ViewBinding directly, so getRoot returns exactly the view that was inflated.
     */
    private final View root;
    public final RecyclerView allAppRecyclerView;
    public final ProgressBar progressBar;
    public final TextView appListNotFound;
    public final LinearLayout adsBanner;

    private FragmentAppLockBinding(View root) {
        this.root = root;
        allAppRecyclerView = root.findViewById(R.id.all_app_recycler_view);
        progressBar = root.findViewById(R.id.progress_bar);
        appListNotFound = root.findViewById(R.id.app_list_not_found);
        adsBanner = root.findViewById(R.id.ads_banner);
    }

    @NonNull
    public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached. The caller must add the root, and its XML
        // layout params are dropped until then.
        return new FragmentAppLockBinding(inflater.inflate(R.layout.fragment_app_lock, (ViewGroup) null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
