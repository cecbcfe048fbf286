/*
 * Inflates a clock layout into this LinearLayout and shows hour:minute, a locale-dependent date,
 * and the battery level with its charging state. A one-thread scheduler sends message 1 to the
 * handler each second, so updateTime runs on the thread that built the view rather than on the
 * pool thread. Constructing the view starts both the battery receiver and the ticker.
 */
package com.galmelia.locker.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmelia.locker.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Lock-screen clock showing time, date and battery. The owner must call unregisterBatteryReceiver
 * when done, which also stops the clock's ticks.
 */
public class ClockView extends LinearLayout {
    @BindView(R.id.locker_text_hm)
    TextView    mTime;
    @BindView(R.id.locker_text_date)
    TextView    mDate;
    @BindView(R.id.locker_img_battery)
    ImageView   mBatteryIcon;
    @BindView(R.id.locker_text_battery)
    TextView    mBattery;
    Context     context;
    private ScheduledExecutorService scheduler;
    /**
     * Bound to the looper of the constructing thread. Only message code 1 triggers a time refresh.
     */
    Handler     handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 1) {
                                    updateTime();
                                }
                            }
                        };
    private BroadcastReceiver batteryReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The level defaults to 0 when the extra is missing, which selects the low icon.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                    BatteryManager.BATTERY_STATUS_UNKNOWN);
            mBatteryIcon.setBackgroundResource(getBatteryIconRes(level));
            // The charging image is drawn on top of the level background while charging.
            if(status == BatteryManager.BATTERY_STATUS_CHARGING){
                mBatteryIcon.setImageResource(R.drawable.battery_charging);
            } else {
                mBatteryIcon.setImageDrawable(null);
            }
            mBattery.setText(level+"%");
        }
    };

    public ClockView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_clock, null);
        // Binding must come before updateTime and before the receiver is registered, because both
        // write to these fields at once.
        ButterKnife.bind(this, view);
        updateTime();
        registerBatteryReceiver();
        scheduler = Executors.newScheduledThreadPool(1);
        // The first tick comes after one second, then one every second. If ticks lag, fixed-rate
        // scheduling may fire them back to back.
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 1, 1, TimeUnit.SECONDS);
        addView(view);
    }

    private void updateTime() {
        if (isChineseLocale(context)) {
            // Fields are split on @: index 1 is month, 2 day, 3 hour, 4 minute and 6 weekday. The
            // weekday is formatted in the default locale before its locker_week text is swapped.
            SimpleDateFormat format = new SimpleDateFormat("yyyy@MM@dd@HH@mm@ss@EEEE");
            String[] time = format.format(new Date(System.currentTimeMillis())).split("@");
            mTime.setText(time[3] + ":" + time[4]);
            mDate.setText(time[1] + context.getString(R.string.locker_month) + time[2] + context.getString(R.string.locker_day) + " "
                    + time[6].replace(context.getString(R.string.locker_week), context.getString(R.string.locker_week_true)));
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy@MMM@dd@HH@mm@ss@EEEE", Locale.ENGLISH);
            String[] time = format.format(new Date(System.currentTimeMillis())).split("@");
            mTime.setText(time[3] + ":" + time[4]);
            // Wednesday, March 05 becomes "Wed. Mar 05" here. The substring relies on English
            // weekday names being at least three letters long.
            mDate.setText(time[6].substring(0,3) + ". " + time[1] + " " + time[2]);
        }
    }

    public static boolean isChineseLocale(Context context) {
        // Uses endsWith, so any language code ending in zh matches. Only the configuration's
        // primary locale is checked.
        return context.getResources().getConfiguration().locale.getLanguage().endsWith("zh");
    }

    private int getBatteryIconRes(int level) {
        // The level bands are: below 20 low, 20-45 m, 46-75 h, 76-95 xh, and 96 and up xxh. For
        // example, a level of 50 gives battery_level_h.
        return level < 20 ? R.drawable.battery_low : level >= 20 && level < 46 ? R.drawable.battery_level_m : level >= 46 && level < 76 ? R.drawable.battery_level_h : level >= 76 && level < 96 ? R.drawable.battery_level_xh : level >= 96 ? R.drawable.battery_level_xxh : R.drawable.battery_charging;
    }

    private void registerBatteryReceiver() {
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current state right after
        // registering and fills the battery views at once.
        context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public void unregisterBatteryReceiver() {
        // A second call makes unregisterReceiver throw IllegalArgumentException. After shutdown no
        // new ticks are scheduled.
        context.unregisterReceiver(batteryReceiver);
        scheduler.shutdown();
    }
}
