package pnd.app2.vault5.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import pnd.app2.vault5.R;

/** Binding of R.layout.listofhiddenpic, written by hand with the views the code uses. */
public class ListofhiddenpicBinding extends ViewDataBinding {
    public final TextView date;
    public final TextView time;
    public final CheckBox checkBox;
    public final ImageView imageView;
    public final ImageView appIcon;
    public final TextView appName;
    public final View patternLayout;

    private ListofhiddenpicBinding(View root) {
        super(root);
        this.date = root.findViewById(R.id.date);
        this.time = root.findViewById(R.id.time);
        // Each lookup is cast to its field type; a view of another type throws ClassCastException
        // here.
        this.checkBox = root.findViewById(R.id.check_box);
        this.imageView = root.findViewById(R.id.image_view);
        this.appIcon = root.findViewById(R.id.app_icon);
        this.appName = root.findViewById(R.id.app_name);
        // patternLayout is the row's root, so a listener on it covers the whole row.
        this.patternLayout = root;
    }

    public static ListofhiddenpicBinding bind(View root) {
        return new ListofhiddenpicBinding(root);
    }
}
