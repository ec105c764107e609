package pnd.app2.vault5.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import pnd.app2.vault5.R;

/** Binding of layout app_list_item (one app row). */
public class AppListItemBinding extends ViewDataBinding {
    public final SwitchCompat appLockSwitchButton;
    public final ImageView appIcon;
    public final TextView appTitle;
    public final View fullItemView;

    private AppListItemBinding(View root) {
        super(root);
        // A view with this id that is not a SwitchCompat makes the constructor throw
        // ClassCastException.
        appLockSwitchButton = root.findViewById(R.id.appLockSwitchButton);
        appIcon = root.findViewById(R.id.appIcon);
        appTitle = root.findViewById(R.id.appTitle);
        // fullItemView is looked up by id rather than taken as the root.
        fullItemView = root.findViewById(R.id.fullItemView);
    }

    public static AppListItemBinding bind(View root) {
        return new AppListItemBinding(root);
    }
}
