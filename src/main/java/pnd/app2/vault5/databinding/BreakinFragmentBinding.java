package pnd.app2.vault5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import pnd.app2.vault5.R;

/** Binding of R.layout.breakin_fragment, written by hand with the views the code uses. */
public class BreakinFragmentBinding extends ViewDataBinding {
    public final TextView totalTxt;
    public final RecyclerView recyclerView;
    public final View howItWorkView;
    public final View howItWork;
    public final View btnSetting;
    public final View btnDelete;
    public final View btnShare;
    public final TextView selectAll;
    public final View gameContainer;
    public final ImageView ivGame;
    public final TextView tvGameTitle;
    public final TextView tvGameSubTitle;
    public final Button buttonGamePlay;
    public final LinearLayout adsbanner;
    /** The included content area. */
    public final ViewDataBinding contentBreakin;

    /**
     * Lookups search the whole tree, so views inside the included content are found from here too.
     */
    private BreakinFragmentBinding(View root) {
        super(root);
        this.totalTxt = root.findViewById(R.id.total_txt);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.howItWorkView = root.findViewById(R.id.how_it_work_view);
        this.howItWork = root.findViewById(R.id.how_it_work);
        this.btnSetting = root.findViewById(R.id.btn_setting);
        this.btnDelete = root.findViewById(R.id.btn_delete);
        this.btnShare = root.findViewById(R.id.btn_share);
        this.selectAll = root.findViewById(R.id.select_all);
        this.gameContainer = root.findViewById(R.id.game_container);
        this.ivGame = root.findViewById(R.id.iv_game);
        this.tvGameTitle = root.findViewById(R.id.tv_game_title);
        this.tvGameSubTitle = root.findViewById(R.id.tv_game_sub_title);
        this.buttonGamePlay = root.findViewById(R.id.button_game_play);
        this.adsbanner = root.findViewById(R.id.adsbanner);
        // The include gets a binding with no fields of its own; its views must be found from its
        // root. A missing content_breakin gives it a null root.
        this.contentBreakin = new ViewDataBinding(root.findViewById(R.id.content_breakin)) {
        };
    }

    public static BreakinFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are ignored until the caller
        // adds it to a container.
        return bind(inflater.inflate(R.layout.breakin_fragment, null, false));
    }

    public static BreakinFragmentBinding bind(View root) {
        return new BreakinFragmentBinding(root);
    }
}
