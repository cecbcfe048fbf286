/*
 * Checks the home screen. On setup it starts LockerService unless "switch_locker" is stored as
 * false, and its three buttons open the wallpaper, style and setting screens.
 */
package com.galmelia.locker.ui.main;

import android.app.Application;
import android.os.Looper;

import com.galmelia.locker.R;
import com.galmelia.locker.ui.locker.LockerService;
import com.galmelia.locker.ui.setting.SettingActivity;
import com.galmelia.locker.ui.style.StyleActivity;
import com.galmelia.locker.ui.wallpaper.WallpaperActivity;
import com.galmelia.locker.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void opensScreensAndStartsLocker() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // With the pref unset, the service starts by default.
        assertEquals(LockerService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        int[] buttons = {R.id.main_btn_wallpaper, R.id.main_btn_style, R.id.main_btn_setting};
        Class<?>[] screens = {WallpaperActivity.class, StyleActivity.class, SettingActivity.class};
        // The buttons and screens are paired by index. getNextStartedActivity removes the intent
        // it returns, so each check sees only the activity started by its own click.
        for (int i = 0; i < 3; i++) {
            c.get().findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        c.destroy();
    }

    @Test
    public void lockSwitchOffStartsNoService() {
        // Storing false before setup must leave the started-service queue empty.
        PrefsUtils.put(app, "switch_locker", false);
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
