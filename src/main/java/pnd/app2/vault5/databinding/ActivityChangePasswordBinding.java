package pnd.app2.vault5.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textview.MaterialTextView;
import com.ralnelio.patternlock.PatternLockView;
import pnd.app2.vault5.R;

/** Binding of R.layout.activity_change_password, written by hand with the views the code uses. */
public class ActivityChangePasswordBinding extends ViewDataBinding {
    public final View parentLayout;
    public final View keyboardGroup;
    public final PatternLockView patternLock;
    public final TextView enterYourPassword;
    public final View keyOne;
    public final View keyTwo;
    public final View keyThree;
    public final View keyFour;
    public final View keyFive;
    public final View keySix;
    /**
     * Field names follow the ids they are looked up by, spelling included.
     */
    public final View keySven;
    public final View keyEight;
    public final View keyNine;
    public final View keyZero;
    public final View keyOk;
    public final View keyBakArrow;
    public final MaterialTextView enteredPasswordFirstDigit;
    public final MaterialTextView enteredPasswordSecondDigit;
    public final MaterialTextView enteredPasswordThirdDigit;
    public final MaterialTextView enteredPasswordFourthDigit;
    public final LinearLayout adsbanner;

    /**
     * Private; instances come only from bind(), which expects an already inflated root.
     */
    private ActivityChangePasswordBinding(View root) {
        super(root);
        // parentLayout is the root itself, not a view looked up by id.
        this.parentLayout = root;
        // A missing id leaves its field null with no check. A view of the wrong type throws
        // ClassCastException when the binding is built.
        this.keyboardGroup = root.findViewById(R.id.keyboard_group);
        this.patternLock = root.findViewById(R.id.pattern_lock);
        this.enterYourPassword = root.findViewById(R.id.enter_your_password);
        this.keyOne = root.findViewById(R.id.key_one);
        this.keyTwo = root.findViewById(R.id.key_two);
        this.keyThree = root.findViewById(R.id.key_three);
        this.keyFour = root.findViewById(R.id.key_four);
        this.keyFive = root.findViewById(R.id.key_five);
        this.keySix = root.findViewById(R.id.key_six);
        this.keySven = root.findViewById(R.id.key_sven);
        this.keyEight = root.findViewById(R.id.key_eight);
        this.keyNine = root.findViewById(R.id.key_nine);
        this.keyZero = root.findViewById(R.id.key_zero);
        this.keyOk = root.findViewById(R.id.key_ok);
        this.keyBakArrow = root.findViewById(R.id.key_bak_arrow);
        this.enteredPasswordFirstDigit = root.findViewById(R.id.entered_password_first_digit);
        this.enteredPasswordSecondDigit = root.findViewById(R.id.entered_password_second_digit);
        this.enteredPasswordThirdDigit = root.findViewById(R.id.entered_password_third_digit);
        this.enteredPasswordFourthDigit = root.findViewById(R.id.entered_password_fourth_digit);
        this.adsbanner = root.findViewById(R.id.adsbanner);
    }

    public static ActivityChangePasswordBinding bind(View root) {
        return new ActivityChangePasswordBinding(root);
    }
}
