/*
 * Runs a full-screen rocket screen that subclasses finish by supplying animateRocket. onCreate
 * shows the layout, stores the available RAM text in the static ramInfo, and 850 ms later starts
 * the rocket and the endless cloud scroll. onResume reads the screen height into screenHeight, and
 * 900 ms later plays the blue star, whose end hides it and starts the yellow star 450 ms after.
 * Subclasses read rocketView, screenHeight and ramInfo, so they depend on onCreate and onResume
 * having run first.
 */
package booster;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;

import pnd.app2.vault5.R;

public abstract class BaseAnimationActivity extends AppCompatActivity {
    /**
     * Looked up in onCreate; subclasses move it in animateRocket.
     */
    public View rocketView;
    public RelativeLayout containerLayout;
    /**
     * Filled with the default display's size in pixels during onCreate.
     */
    public Rect displaySize = new Rect();
    /**
     * Pixel height of the display, set on each onResume and 0 before the first one.
     */
    public float screenHeight;
    /**
     * Static, so every instance shares it; each onCreate overwrites it, and it is null until the
     * first one runs.
     */
    public static String ramInfo ;
    /**
     * Null until animateClouds runs; onDestroy cancels it.
     */
    public ValueAnimator cloudsAnim;

    /**
     * Divides availMem by powers of 1024 and picks the largest unit whose value is strictly above
     * 1, shown with at most two decimals. Example: 3,221,225,472 bytes gives 3.0 GB and returns "3
     * GB"; 524,288,000 bytes gives 0.49 GB, then 500 MB, so "500 MB". Exactly 1,073,741,824 bytes
     * is not above 1 GB, so it returns "1024 MB". Any exception returns "".
     */
    public static String getAvailableRam(Context c) {
        String use = "";
        try {
            DecimalFormat df = new DecimalFormat("#.##");
            ActivityManager mActivityManager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            mActivityManager.getMemoryInfo(mi);
            double availableBytes = mi.availMem;
            double availableKb = mi.availMem / 1024.0;
            double availableMb = mi.availMem / 1048576.0;
            double availableGb = mi.availMem / 1073741824.0;
            System.out.println("printing values " + availableKb + " " + availableMb + " " + availableBytes);
            if (availableGb > 1) {
                use = df.format(availableGb) + " GB";
            } else if (availableMb > 1) {
                use = df.format(availableMb) + " MB";
            } else if (availableKb > 1) {
                use = df.format(availableKb) + " KB";
            } else {
                use = df.format(availableBytes) + " B";
            }
        } catch (Exception e) {
            System.out.println("exception inside exact used ram " + e);
            use = "";
        }
        return use;

    }
    /**
     * Called once, from the runnable posted in onCreate, 850 ms after creation.
     */
    public abstract void animateRocket();
    /**
     * Runs on every onResume, so returning to the screen replays the star pair.
     */
    public final void animateBlueStar() {
        // Initialize views
        final ImageView blueStar = findViewById(R.id.bluestar);

        // Load animation
        Animation starAnim = AnimationUtils.loadAnimation(this, R.anim.ltr_star);

        // Start animation
        blueStar.setVisibility(View.VISIBLE);
        // The listener is attached just after start; the animation only advances on later frames,
        // so its end is still caught.
        blueStar.startAnimation(starAnim);



        // Set OnAnimationEndListener to start the yellow star animation after this star animation ends
        starAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Hides the blue star at the end of its run and schedules the yellow star 450 ms
                // later on the main thread.
                blueStar.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateYellowStar();

                    }
                },450);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Called once from the delayed runnable in onCreate; the views are looked up each call.
     */
    public final void animateClouds() {
        final ImageView clouds1 = findViewById(R.id.clouds1);
        final ImageView clouds2 = findViewById(R.id.clouds2);


        // The value runs from -1 to 0 every 3000 ms and repeats until onDestroy. clouds2 sits one cloud
        // height below clouds1, so the pair scrolls down as one strip. At -1, clouds1 is a full
        // height above its place and clouds2 is at 0. Heights are read on each frame. Before
        // layout they are 0, so neither image moves.
        cloudsAnim = ValueAnimator.ofFloat(-1, 0);
        cloudsAnim.setRepeatCount(ValueAnimator.INFINITE);
        cloudsAnim.setInterpolator(new LinearInterpolator());
        cloudsAnim.setDuration(3000);
        cloudsAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // Example: with a cloud height of 400 px and a value of -0.5, clouds1 sits at -200
                // and clouds2 at +200, so the strip has moved half a height.
                float tanslation = animatedValue * clouds1.getHeight();
                clouds1.setTranslationY(tanslation);
                clouds2.setTranslationY(tanslation + clouds1.getHeight());

            }
        });
        cloudsAnim.start();
    }

    /**
     * Last link of the star chain: plays rtl_star on the yellow star and hides it when done,
     * starting nothing further.
     */
    public final void animateYellowStar() {
        // Initialize views



        final ImageView yellowStar = findViewById(R.id.yellowstar);



        Animation yellowStarAnim = AnimationUtils.loadAnimation(this, R.anim.rtl_star);

        yellowStar.setVisibility(View.VISIBLE);
        yellowStar.startAnimation(yellowStarAnim);

        yellowStarAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                yellowStar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content, so this
        // order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.rocket_activity);
        if (getIntent().getExtras() !=null){
            getIntent().getExtras().getBoolean("isShortCut");

        }
        // Memory is read here, before any animation, and that text is what the subclass later
        // shows.
        ramInfo = getAvailableRam(this);
        // Initialize views


        rocketView = findViewById(R.id.rocket);
        containerLayout = findViewById(R.id.container);
        // The 850 ms wait lets onResume set screenHeight before the subclass uses it to size the
        // rocket's travel.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                animateRocket();
                animateClouds();

            }
        }, 850);
        Display display = getWindowManager().getDefaultDisplay();

        display.getRectSize(displaySize);

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
    }


    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // heightPixels is the display height in pixels; the rocket travels exactly this distance.
        screenHeight = displayMetrics.heightPixels;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                animateBlueStar();

            }
        }, 900);
    }

    @Override
    public void onDestroy() {
        // The clouds loop has no end of its own.
        if (cloudsAnim != null) cloudsAnim.cancel();
        super.onDestroy();
    }


}
