/*
 * A recovery screen that shows the stored hint question. If the typed answer exactly matches the
 * stored answer, a dialog shows the PIN from DataHandler; otherwise a dialog shows a wrong-answer
 * message. Either dialog's OK button closes the activity. The question and answer come from
 * DataBaseHandler.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.ads.DataBaseHandler;
import app.ads.Utils;

import pnd.app2.vault5.R;

import temp.app.galleryv2.DataHandler;

public class Recovery extends Activity {

	public TextView hintQuestionView;
	public EditText answerField;
	public Button submitButton;
	public DataBaseHandler dbHandler;
	
	/**
	 * Rejects empty or whitespace-only answers by setting an error on the answer field, so no
	 * comparison runs for them.
	 */
	public boolean validateInput(String answer) {
		if (answer.trim().equals("") || answer == null){
			answerField.setError(""+getResources().getString(R.string.pindi_please_enter_your_hint));
			return false;
		}
		
		return true;
	}
	
	public void showMessageDialog(String message, String title){
		// OK both dismisses the dialog and finishes this activity, so every outcome ends the
		// recovery screen.
		AlertDialog ad = new AlertDialog.Builder(this).create();
		ad.setTitle(""+title);
		ad.setMessage(message);
		ad.setButton(""+getResources().getString(R.string.pindi_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		ad.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, which comes later in this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
               WindowManager.LayoutParams.FLAG_FULLSCREEN);

	WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
	layoutParams.screenBrightness = Utils.threshold;

		
			setContentView(R.layout.recovery);
		        
		        hintQuestionView = findViewById(R.id.hintquest);
		        answerField = findViewById(R.id.hintqn);
		        submitButton = findViewById(R.id.submit);
		        dbHandler = new DataBaseHandler(getApplicationContext());
		        
		        hintQuestionView.setText(" "+getResources().getString(R.string.pindi_your_hint_qn) + dbHandler.getQuestion());
		        
		        submitButton.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						
						if(validateInput(answerField.getText().toString())){
							// The comparison is exact and case-sensitive on the untrimmed text, so
							// "Blue " does not match "Blue".
							if(answerField.getText().toString().equals(dbHandler.getAnswer())){
								showMessageDialog(" "+getResources().getString(R.string.pindi_your_pattern_is) + new DataHandler(getApplicationContext()).getPin(getApplicationContext()), "Password Recovered");
							}
							else {
								showMessageDialog(""+getResources().getString(R.string.pindi_wrong_answer), "");
							}
						}
					}
				});
	}
}
