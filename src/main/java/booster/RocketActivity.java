/*
 * Supplies the rocket flight: rocketView rises by screenHeight over 5 s with strong acceleration.
 * 450 ms after the flight ends it opens FullAdsInfoActivity with a "Ram Boosted" header and the
 * stored RAM text. When that screen returns RESULT_OK this screen finishes too; leaving it any
 * other way returns RESULT_CANCELED, so this screen stays.
 */
package booster;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.animation.AccelerateInterpolator;

public class RocketActivity extends BaseAnimationActivity {

	/**
	 * context must be an Activity, or the cast throws. Request code 991 is not checked in
	 * onActivityResult.
	 */
	public final void openAdsInfo(Context context, String header, String footer) {
			((Activity)context).startActivityForResult(new Intent(context,
					FullAdsInfoActivity.class)
					.putExtra("_header", header)
					.putExtra("_footer", footer), 991) ;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code with RESULT_OK closes this screen.
		if(resultCode == Activity.RESULT_OK) {
			RocketActivity.this.finish() ;
		}
	}


	@Override
	public void animateRocket() {
		// From 0 up to minus the screen height; if screenHeight were still 0 the rocket would not
		// move.
		final ValueAnimator rocketAnim = ValueAnimator.ofFloat(0, -screenHeight);

		rocketAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float animatedValue = (float) animation.getAnimatedValue();
				rocketView.setTranslationY(animatedValue);
			}
		});


		rocketAnim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				new Handler().postDelayed(
						new Runnable() {
							@Override
							public void run() {
								// Not once the user has left the screen.
								if (isFinishing() || isDestroyed()) return;
								// Example footer: with ramInfo "3 GB" it reads "Boosted By 3 GB";
								// with "" it reads "Boosted By ".
								openAdsInfo(RocketActivity.this, "Ram Boosted", "Boosted By " + BaseAnimationActivity.ramInfo);
							}
						}, 450);

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}


			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

		// Set interpolator to accelerate the rocket
		rocketAnim.setInterpolator(new AccelerateInterpolator(3));
		// With an acceleration factor of 3 the moved fraction is t to the sixth power: at 2500 ms,
		// 0.5^6 = 1/64, so on a 1920 px screen the rocket has risen only 30 px.
		rocketAnim.setDuration(5000);

		// Start rocket animation
		rocketAnim.start();
	}




}
