/*
 * A screen for entering a hint question and answer, which are saved through DataBaseHandler. The
 * intent extra "key", parsed as an integer, picks the mode. Mode 2 prefills both fields with the
 * stored values and hides the line image. Mode 1, the default, opens MainActivity after saving.
 * Both texts must be longer than two characters before anything is saved.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.ads.DataBaseHandler;

import engine.app.adshandler.AHandler;

import pnd.app2.vault5.R;

public class SetHint extends Activity {

	public EditText questionField, answerField;
	public Button submitButton, skipButton;
	/**
	 * Static, so a value parsed by one instance carries over to later instances when the extra is
	 * missing or unparsable.
	 */
	public static int hintMode = 1;
	public ImageView lineImage;
	public DataBaseHandler dbHandler;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.hint);
		
		skipButton = findViewById(R.id.skip);
		lineImage = findViewById(R.id.linehint);
		questionField = findViewById(R.id.hintqn);
		answerField = findViewById(R.id.hintans);
		submitButton = findViewById(R.id.submit);
		dbHandler = new DataBaseHandler(getApplicationContext());
		
		try	
		{		
			// A missing extras bundle, a missing key or non-numeric text throws, and the exception
			// is swallowed, leaving hintMode at its previous value.
			hintMode = Integer.parseInt(getIntent().getExtras().getString("key").toString());
		}catch (Exception e) {	
		}
		System.out.println("Current inttent   "+ hintMode);
		
		if(hintMode == 2){
			lineImage.setVisibility(View.GONE);
			questionField.setText(dbHandler.getQuestion());
			answerField.setText(dbHandler.getAnswer());
			submitButton.setText(""+getResources().getString(R.string.pindi_done));
		}
		
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// The full-screen ad is requested on every tap, before validation, whether or not
				// the input is accepted.
				AHandler.getInstance().showFullAds(SetHint.this, true);
				// Lengths are checked untrimmed: "abc" passes, "ab" fails, and three spaces pass.
				if(questionField.getText().toString().length() > 2 && answerField.getText().toString().length() > 2){
					submitButton.setBackgroundColor(getResources().getColor(R.color.grey));
					dbHandler.setQuestion(questionField.getText().toString());
					dbHandler.setAnswer(answerField.getText().toString());
					if(hintMode == 1) {
						Intent i = new Intent(getApplicationContext(),	MainActivity.class);
						startActivity(i);
					}
					finish();
				}
				else{
					Toast.makeText(SetHint.this, "Please Enter Hint Question & Answer", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
