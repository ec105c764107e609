/*
 * Shows a live charging screen with battery level, battery temperature, RAM use, time, date and an
 * estimated remaining battery time. mReceiver is registered in onCreateView for battery, power and
 * minute-tick broadcasts, and each delivery refreshes the battery readings, clock and estimate.
 * The view fields it writes to must be bound before it first runs. onResume starts two
 * self-rescheduling image loops that onPause cancels before finishing the host activity. RAM use
 * is read only once, when the view is created.
 */
package version_2;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.lzyzsd.circleprogress.ArcProgress;

import engine.app.adshandler.AHandler;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import pnd.app2.vault5.NotificationLauncher;
import pnd.app2.vault5.R;

public class LiveFragmentPremium extends Fragment implements View.OnClickListener {

    public ImageView menuButton;
    /**
     * ArcProgress gauges: pb shows battery percent, pb_battryTemp whole degrees Celsius, and
     * pb_ram the percent of RAM in use.
     */
    public ArcProgress pb,pb_battryTemp,pb_ram;
    public TextClock clock;
    public TextView date;
    /**
     * Both values persist between broadcasts, so an intent without battery extras redraws the last
     * known reading instead of zero.
     */
    public int batteryLevel = 0;
    public int batTpValue = 0;
    public TextView charging;
    public LinearLayout chargingLayout;
    /**
     * Last positive temperature in degrees Celsius. It stays 0 until a broadcast carries a
     * temperature.
     */
    public float mTemp;
    /**
     * Battery capacity read by loadBatteryCapacity. It keeps its previous value, 0 at first, when
     * the reflective lookup fails.
     */
    public double power;
    public ImageView  image;
    public int batteryid[];
    /**
     * index walks batteryid from 0 to maxBatteryIndex, and currIndex walks staticImages from 0 to
     * maxIndex. Each cycle method advances one of them and wraps it to 0.
     */
    public int index = 0, maxBatteryIndex;
    public ImageView mainImage;
    public int staticImages[];
    public int currIndex = 0, maxIndex;
    /**
     * A new Handler and Runnable are stored on every cycle step, so these fields always hold the
     * most recently posted callback.
     */
    public Handler batteryHandler;
    public Runnable batteryRunnable;

    public Handler slideHandler;
    public Runnable slideRunnable;


    public int ramPercent =0;

    // Creating our receiver object
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Start onReceive
        @Override
        public void onReceive(Context context, Intent intent) {
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // The cast to float comes before the division so it is not integer division. For
            // example, level 45 with scale 100 gives 0.45, which becomes 45. The minute tick and
            // the power broadcasts carry no level or scale, and keep the previous batteryLevel.
            if (scale > 0) {
                float level = (float) intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / scale;
                batteryLevel = (int) (level * 100.0f);
            }

            pb.setProgress(batteryLevel);

            // EXTRA_TEMPERATURE is in tenths of a degree. For example, 312 becomes 31.2 and shows
            // as 31. The default of 0 fails the check, so mTemp is kept.
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,0);

            if(temperature > 0){
                mTemp = temperature / 10.0f;
            }

            batTpValue = (int) mTemp;

            pb_battryTemp.setProgress(batTpValue);



            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            BatteryManager mBatteryManager = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
            double chargeCapacity = 0;


            // BATTERY_PROPERTY_CAPACITY is the remaining charge percent and exists from API 21. On
            // older releases chargeCapacity stays 0, so the estimate shows "0h 0m".
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                chargeCapacity = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            }

            System.out.println("<<< battery chrge capacity" +chargeCapacity);
            int chargeTimeRemaining = (int) ((float) voltage /(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH ? mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) : 0)) / 60;

            Calendar calendar = Calendar.getInstance();

            System.out.println("<<< Current Time" +calendar.getTime());

            // HH:mm gives a 24-hour time. "EEEE,MMM dd" gives the full weekday, the short month
            // and a two-digit day.
            SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE,MMM dd");
            String time = timeformat.format(calendar.getTime());

            String formattedDate = sdf.format(calendar.getTime());
            System.out.println("<<< Time--" + formattedDate);

            clock.setText(time);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                clock.setFormat12Hour(time);
            }

            date.setText(formattedDate);

            // Battery-changed and minute-tick intents match neither branch, so they leave the
            // charging layout's visibility as it was.
            if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
                chargingLayout.setVisibility(View.GONE);
                Toast.makeText(context, "Charger Disconnected", Toast.LENGTH_SHORT).show();
                System.out.println("<<< Power Disconnect");

            } else if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {

                chargingLayout.setVisibility(View.VISIBLE);

            }

            // Refreshes power on every broadcast before the estimate below uses it.
            loadBatteryCapacity(context);


            // The hours the charge held lasts at a 1000 mA draw. For example, with power 4000 and
            // 50 % charge, currentCap is 2000 mAh and hoursLeft is 2.0. That gives minutesLeft 120
            // minutes, h 2 and m 0, shown as "2h 0m".
            double currentCap = (power*chargeCapacity)/100;
            System.out.println("<<< battery current cap." +currentCap);

            double hoursLeft = currentCap/1000;
            System.out.println("<<< battery life" +hoursLeft);

            // h and m come from the rounded minute total, not from b, which is only logged. For
            // example, hoursLeft 1.26 gives minutesLeft round(75.6) = 76, so h is 1 and m is 16,
            // shown as "1h 16m".
            int minutesLeft = (int) (Math.round(hoursLeft * 60));

            System.out.println("<<< battery min" +minutesLeft);

            int b = (int)Math.round(hoursLeft);
            System.out.println("<<< battery life hour" +b);

            int m = minutesLeft % 60;
            System.out.println("<<< battery life mint" +m);

            int h = minutesLeft / 60;
            charging.setText(" " + h + "h " + m + "m");

        }

    };

    /**
     * Reads the battery capacity through the platform's internal PowerProfile class by reflection,
     * asking getAveragePower for "battery.capacity". Each of the two steps catches its own
     * exceptions. If construction fails, the instance stays null and the invoke throws inside the
     * second try, leaving power unchanged.
     */
    public void loadBatteryCapacity(Context context) {
        Class<?> mPowerProfile;
        Object mPowerProfile_ = null;

        final String POWER_PROFILE_CLASS ="com.android.internal.os.PowerProfile";

        try {
            mPowerProfile = Class.forName(POWER_PROFILE_CLASS);
            Constructor<?> ppcon = mPowerProfile.getConstructor(Context.class);
            mPowerProfile_ = ppcon.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            power = (double) Class.forName(POWER_PROFILE_CLASS).getMethod("getAveragePower", java.lang.String.class).invoke(mPowerProfile_, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int ids = v.getId();
        if (ids == R.id.menu) {
            PopupMenu popup = new PopupMenu(getActivity(), menuButton);
            popup.getMenuInflater()
                    .inflate(R.menu.menucharging, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == (R.id.setting)) {
                        startActivity(new Intent(getActivity(), NotificationLauncher.class));

                    }
                    return true;
                }
            });
            popup.show();
        }
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_premium, null);
        addAdView(view);
        AHandler.getInstance().initAds(getActivity());
        setHasOptionsMenu(true);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(),"fonts/main.ttf");
        // The same receiver is registered once per filter. One unregisterReceiver call in
        // onDestroy removes all four registrations.
        IntentFilter ifilter1 = new IntentFilter(Intent.ACTION_POWER_DISCONNECTED);
        getActivity().registerReceiver(mReceiver, ifilter1);
        IntentFilter ifilter2 = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        getActivity().registerReceiver(mReceiver, ifilter2);
        IntentFilter ifilter3 = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        getActivity().registerReceiver(mReceiver, ifilter3);
        IntentFilter ifilter4 = new IntentFilter(Intent.ACTION_TIME_TICK);
        getActivity().registerReceiver(mReceiver, ifilter4);



        pb = view.findViewById(R.id.pb);
        pb_battryTemp = view.findViewById(R.id.pb_batteryTemp);
        pb_ram = view.findViewById(R.id.pb_ram);


        clock = view.findViewById(R.id.textClock);
        date = view.findViewById(R.id.textDate);
        charging = view.findViewById(R.id.charging);
        chargingLayout = view.findViewById(R.id.chargingLayout);
        clock.setTypeface(font);

        charging.setTypeface(font);
        menuButton = view.findViewById(R.id.menu);
        menuButton.setOnClickListener(this);

        mainImage = view.findViewById(R.id.imageView);

        // Frames of the battery animation, shown in array order by cycleBatteryImages.
        batteryid = new int[4];
        batteryid[0] = R.drawable.battery1;
        batteryid[1] = R.drawable.battery2;
        batteryid[2] = R.drawable.battery3;
        batteryid[3] = R.drawable.battery4;

        // maxBatteryIndex is the last valid index, 3.
        maxBatteryIndex = batteryid.length - 1;

        image = view.findViewById(R.id.imageSlide);

        // Slide frames for cycleSlideImages. maxIndex below is the last valid index, 25.
        staticImages = new int[26];
        staticImages[0] = R.drawable.slide1;
        staticImages[1] = R.drawable.slide2;
        staticImages[2] = R.drawable.slide3;
        staticImages[3] = R.drawable.slide4;
        staticImages[4] = R.drawable.slide5;
        staticImages[5] = R.drawable.slide6;
        staticImages[6] = R.drawable.slide7;
        staticImages[7] = R.drawable.slide8;
        staticImages[8] = R.drawable.slide9;
        staticImages[9] = R.drawable.slide10;
        staticImages[10] = R.drawable.slide11;
        staticImages[11] = R.drawable.slide12;
        staticImages[12] = R.drawable.slide13;
        staticImages[13] = R.drawable.slide14;
        staticImages[14] = R.drawable.slide15;
        staticImages[15] = R.drawable.slide16;
        staticImages[16] = R.drawable.slide17;
        staticImages[17] = R.drawable.slide18;
        staticImages[18] = R.drawable.slide19;
        staticImages[19] = R.drawable.slide20;
        staticImages[20] = R.drawable.slide21;
        staticImages[21] = R.drawable.slide22;
        staticImages[22] = R.drawable.slide23;
        staticImages[23] = R.drawable.slide24;
        staticImages[24] = R.drawable.slide25;
        staticImages[25] = R.drawable.slide26;


        maxIndex = staticImages.length - 1;

        long totalRAM =0, availRAM = 0 ;
        totalRAM = getTotalRam();
        availRAM = getAvailableRam();


        // Multiplying by 100 before the long division keeps whole-percent precision. For example,
        // total 4,000,000,000 and available 1,000,000,000 bytes give 3,000,000,000 × 100 /
        // 4,000,000,000 = 75.
        long usedPercent = ((totalRAM -availRAM)*100L)/totalRAM;

        ramPercent = (int) usedPercent;


        pb_ram.setProgress(ramPercent);


        return view;
    }

    /**
     * Builds a fresh MemoryInfo from ActivityManager and returns its totalMem in bytes. Like
     * getAvailableRam, it needs the fragment to be attached, because it calls getActivity().
     */
    public final long getTotalRam() {
        //get the mem info object
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        ActivityManager activityManager =
                (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);

        activityManager.getMemoryInfo(mi);
        long totalRam = mi.totalMem;
        System.out.println("<<< total Ram" +totalRam);
        return totalRam;
    }

    /**
     * Returns availMem in bytes from its own MemoryInfo snapshot, taken separately from
     * getTotalRam's.
     */
    public final long getAvailableRam() {
        //get the mem info object
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        ActivityManager activityManager =
                (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        long availableRam = mi.availMem;

        System.out.println("<<< free Ram" +availableRam);
        return availableRam;
    }

    /**
     * Places the view returned by AHandler's getNativeAds into the layout's nativeads container.
     * It relies on that container existing in fragment_premium.
     */
    public final void addAdView(View v) {
        LinearLayout nativeAdContainer = v.findViewById(R.id.nativeads);
        View adView = AHandler.getInstance().getNativeAds(getActivity());
        nativeAdContainer.addView(adView);
    }

    /**
     * Each call shows the current frame, then schedules itself again after 1500 ms and wraps index
     * to 0 once it passes maxBatteryIndex. Only one runnable is pending at a time, so the latest
     * batteryRunnable is the one onPause must remove. Exceptions are swallowed.
     */
    public void cycleBatteryImages(){
        try {
            System.out.println("<<< Hello World i m here");
            mainImage.setImageResource(batteryid[index]);
            Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.custom_anim);
            mainImage.startAnimation(myAnim);
            index++;

            batteryHandler = new Handler();
            batteryRunnable = new Runnable() {
                public void run() {
                    if (index > maxBatteryIndex) {
                        System.out.println("<<< here current inder" +index);
                        index = 0;
                        cycleBatteryImages();
                    } else {
                        cycleBatteryImages();
                    }
                }
            };
            batteryHandler.postDelayed(batteryRunnable, 1500);
        }catch (Exception e){

        }
    }

    /**
     * Runs the same loop as cycleBatteryImages but reposts every 80 ms. It wraps currIndex once it
     * passes maxIndex, and it has no exception handling.
     */
    public void cycleSlideImages(){
        System.out.println("<<< Hello World i m here slide");
        image.setImageResource(staticImages[currIndex]);
        Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.custom_anim);
        image.startAnimation(myAnim);
        currIndex++;

        slideHandler = new Handler();
        slideRunnable = new Runnable() {
            public void run() {
                if (currIndex > maxIndex) {
                    System.out.println("<<< here current inder" +currIndex);
                    currIndex = 0;
                    cycleSlideImages();
                } else {
                    cycleSlideImages();
                }
            }
        };
        slideHandler.postDelayed(slideRunnable, 80);
    }


    /**
     * Removes every registration made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * Cancels both pending image steps so no loop keeps running, then finishes the host activity.
     * Leaving this screen therefore closes it.
     */
    @Override
    public void onPause() {
        System.out.println("<<< Hello its working onPause");
        super.onPause();
        batteryHandler.removeCallbacks(batteryRunnable);
        slideHandler.removeCallbacks(slideRunnable);
        getActivity().finish();
    }

    /**
     * Starts both loops from their current indices. Each call posts its own chain of delayed
     * steps.
     */
    @Override
    public void onResume() {
        System.out.println("<<< Hello its working onResume");
        super.onResume();
        cycleBatteryImages();
        cycleSlideImages();
    }
}
