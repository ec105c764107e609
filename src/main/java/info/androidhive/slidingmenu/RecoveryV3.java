/*
 * A Material-styled recovery screen. After a non-blank answer, it compares the typed text exactly
 * with the stored hint answer. On a match it shows either the PIN from DataHandler (lock type 0)
 * or the pattern from DataBaseHandler (lock type 1). A wrong answer shows an error dialog. Any
 * other lock type shows nothing. A banner from AHandler is added to the adsbanner layout.
 */
package info.androidhive.slidingmenu;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.DataBaseHandler;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import engine.app.adshandler.AHandler;

import pnd.app2.vault5.R;

import temp.app.galleryv2.DataHandler;

import version_3.BaseActivity;

public class RecoveryV3 extends BaseActivity {
    public DataBaseHandler dbHandler;
    public TextView hintQuestionView;
    public EditText hintAnswerField;
    public MaterialButton submitButton;
    public LinearLayout adsBannerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v3_recovery);
        dbHandler = new DataBaseHandler(getApplicationContext());

        hintQuestionView = findViewById(R.id.hintQuestion);
        hintAnswerField = findViewById(R.id.hintAnswer);
        submitButton = findViewById(R.id.submit);
        adsBannerLayout=findViewById(R.id.adsbanner);
        hintQuestionView.setText(dbHandler.getQuestion());
        submitButton.setOnClickListener(view -> {
            if (validateAnswer(hintAnswerField.getText().toString())) {
                // getLockType is called again in the else-if, so it runs up to twice per click.
                // Comparison is exact and case-sensitive on untrimmed text.
                if (dbHandler.getLockType() == 0) {
                    if (hintAnswerField.getText().toString().equals(dbHandler.getAnswer())) {
                        showMessageDialog(" " + getResources().getString(R.string.pindi_your_pattern_is) + " " + new DataHandler(this).getPin(this), "Password Recovered");
                    } else {
                        showMessageDialog("" + getResources().getString(R.string.pindi_wrong_answer), "");
                    }
                } else if (dbHandler.getLockType() == 1) {
                    if (hintAnswerField.getText().toString().equals(dbHandler.getAnswer())) {
                        showMessageDialog(" " + getResources().getString(R.string.pindi_your_pattern_is) + " " + new DataBaseHandler(getApplicationContext()).getPattern(), "Password Recovered");
                    } else {
                        showMessageDialog("" + getResources().getString(R.string.pindi_wrong_answer), "");
                    }
                }
            }
        });
        adsBannerLayout.addView(AHandler.getInstance().getBannerView(this));
    }

    @Override
    public void onDestroy() {
        finish();
        super.onDestroy();
    }

    /**
     * Rejects empty or whitespace-only answers by setting an error on the answer field, so the
     * lock type is never read for them.
     */
    public boolean validateAnswer(String answer) {
        if (answer.trim().equals("") || answer == null) {
            hintAnswerField.setError("" + getResources().getString(R.string.pindi_please_enter_your_hint));
            return false;
        }
        return true;
    }

    /**
     * OK dismisses the dialog and then triggers back navigation, so both match and mismatch leave
     * the screen.
     */
    public void showMessageDialog(String message, String title) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(title).setMessage(message)
                .setPositiveButton(getResources().getString(R.string.pindi_ok), (dialog, which) -> {
                    dialog.dismiss();
                    onBackPressed();
                }).show();
    }


}
