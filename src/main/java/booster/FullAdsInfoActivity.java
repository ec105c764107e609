/*
 * Shows two lines of text from the "_header" and "_footer" extras above an ad banner, and closes
 * with RESULT_OK when the complete view is tapped.
 */
package booster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import engine.app.adshandler.AHandler;

import pnd.app2.vault5.R;

public class FullAdsInfoActivity extends Activity {
	public TextView tv1, tv2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adinfocampaign);
		tv1 = findViewById(R.id.tv1);
		tv2 = findViewById(R.id.tv2);
		Intent intent = getIntent();
		// A missing extra comes back as null.
		final String text1 = intent.getStringExtra("_header");
		String text2 = intent.getStringExtra("_footer");
		tv1.setText(text1);
		tv2.setText(text2);

		findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result carries no data; RocketActivity only checks the code and finishes
				// itself on RESULT_OK.
				Intent resultIntent = new Intent() ;
				setResult(Activity.RESULT_OK, resultIntent) ;
				finish() ;
			}
		}) ;

		LinearLayout adsbanner = findViewById(R.id.adsbanner);
		// The view returned by AHandler.getInstance().getBannerView(this) is added to the banner container.
		View banner = AHandler.getInstance().getBannerView(this);
		adsbanner.addView(banner);

	}

}
