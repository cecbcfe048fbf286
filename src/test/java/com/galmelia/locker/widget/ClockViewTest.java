package com.galmelia.locker.widget;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelia.locker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static com.galmelia.locker.R.drawable.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClockViewTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void battery(int level, int status) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        app.sendStickyBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batteryBandsAndCharging() {
        battery(19, BATTERY_STATUS_DISCHARGING);
        ClockView clock = new ClockView(app);
        ImageView icon = clock.findViewById(R.id.locker_img_battery);
        TextView text = clock.findViewById(R.id.locker_text_battery);
        int[] levels = {19, 20, 45, 46, 75, 76, 95, 96};
        int[] icons = {battery_low, battery_level_m, battery_level_m,
                battery_level_h, battery_level_h, battery_level_xh,
                battery_level_xh, battery_level_xxh};
        for (int i = 0; i < levels.length; i++) {
            if (i > 0) {
                battery(levels[i], BATTERY_STATUS_DISCHARGING);
            }
            assertEquals(icons[i], shadowOf(icon.getBackground()).getCreatedFromResId());
            assertEquals(levels[i] + "%", text.getText().toString());
        }
        battery(50, BATTERY_STATUS_CHARGING);
        assertEquals(battery_charging, shadowOf(icon.getDrawable()).getCreatedFromResId());
        battery(50, BATTERY_STATUS_DISCHARGING);
        assertNull(icon.getDrawable());
        clock.unregisterBatteryReceiver();
    }

    @Test
    public void unregisteringStopsTheTicks() throws Exception {
        ClockView clock = new ClockView(app);
        clock.unregisterBatteryReceiver();
        clock.handler.removeMessages(1);
        Thread.sleep(1500);
        assertFalse(clock.handler.hasMessages(1));
    }
}
