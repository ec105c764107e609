package pnd.app2.vault5.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pnd.app2.vault5.R;

/** Binding of layout app_list_item_header (a section header with its lock-all link). */
public class AppListItemHeaderBinding extends ViewDataBinding {
    public final TextView recommendedAppListHeader;
    public final TextView lockOrUnLockAllRecommendedPps;

    /**
     * Either field is null if the layout lacks its id; nothing here checks.
     */
    private AppListItemHeaderBinding(View root) {
        super(root);
        recommendedAppListHeader = root.findViewById(R.id.recommendedAppListHeader);
        // The field keeps the id's spelling, lockOrUnLockAllRecommendedPps.
        lockOrUnLockAllRecommendedPps = root.findViewById(R.id.lockOrUnLockAllRecommendedPps);
    }

    public static AppListItemHeaderBinding bind(View root) {
        return new AppListItemHeaderBinding(root);
    }
}
