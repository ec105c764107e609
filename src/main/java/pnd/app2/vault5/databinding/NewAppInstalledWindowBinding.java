package pnd.app2.vault5.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import pnd.app2.vault5.R;

/** Binding of R.layout.new_app_installed_window, written by hand with the views the code uses. */
public class NewAppInstalledWindowBinding extends ViewDataBinding {
    /**
     * cancel and lock are plain Views, so any view type with these ids binds.
     */
    public final View cancel;
    public final View lock;
    public final ImageView appIcon;
    public final TextView appName;

    /**
     * A missing id leaves its field null; nothing here checks.
     */
    private NewAppInstalledWindowBinding(View root) {
        super(root);
        this.cancel = root.findViewById(R.id.cancel);
        this.lock = root.findViewById(R.id.lock);
        this.appIcon = root.findViewById(R.id.app_icon);
        this.appName = root.findViewById(R.id.app_name);
    }

    public static NewAppInstalledWindowBinding bind(View root) {
        return new NewAppInstalledWindowBinding(root);
    }
}
