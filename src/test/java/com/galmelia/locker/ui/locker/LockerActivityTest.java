/*
 * Covers the lock screen from start to unlock. LockerService turns a screen-off broadcast into a
 * launch of LockerActivity, and a boot broadcast restarts the service. The activity shows its
 * wallpaper, clock and styled text in an overlay window and reacts to swipes: a long enough swipe
 * to the right unlocks, and a swipe up from the bottom opens the camera. Every broadcast and swipe
 * is followed by idling the main looper, so that receivers, delayed posts and animations finish
 * before the started-intent queues are read.
 */
package com.galmelia.locker.ui.locker;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.*;
import android.widget.TextView;

import com.galmelia.locker.R;
import com.galmelia.locker.Waits;
import com.galmelia.locker.util.DimenUtils;
import com.galmelia.locker.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockerActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends the broadcast, drains the looper and returns the next queued activity intent, or null
     * if nothing was started.
     */
    private Intent broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffLocksAndBootStartsService() {
        ServiceController<LockerService> s = Robolectric.buildService(LockerService.class).create();
        // While the service exists, screen-off launches the locker with FLAG_ACTIVITY_NEW_TASK,
        // which Android requires when an activity is started from a non-activity context.
        Intent lock = broadcast(Intent.ACTION_SCREEN_OFF);
        assertEquals(LockerActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        s.destroy();
        // After the service is destroyed, screen-off must start nothing.
        assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(LockerService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void showsWallpaperClockAndStyleInOverlay() throws Exception {
        // The style prefs are stored before setup so the activity reads them when it is created.
        // Color index 3 must give the fixed color asserted below, and size 10 is added to a base
        // of 16sp converted to pixels.
        PrefsUtils.put(app, "style_text", "Go home");
        PrefsUtils.put(app, "style_color", 3);
        PrefsUtils.put(app, "style_size", 10);
        ActivityController<LockerActivity> c = Robolectric.buildActivity(LockerActivity.class).setup();
        LockerActivity a = c.get();
        View root = a.mViewTouch.getRootView();
        // The locker content is attached as a TYPE_SYSTEM_ALERT window instead of being the normal
        // activity content.
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                ((WindowManager.LayoutParams) root.getLayoutParams()).type);
        // With no wallpaper saved, the background is the bundled default drawable.
        assertTrue(((BitmapDrawable) a.mViewWallpaper.getBackground()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(app.getResources(), R.drawable.wallpaper_default)));
        TextView time = (TextView) root.findViewById(R.id.locker_text_hm);
        TextView date = (TextView) root.findViewById(R.id.locker_text_date);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm EEE. MMM dd", Locale.ENGLISH);
        // The time and date views joined with a space must match "HH:mm EEE. MMM dd" in English.
        // The check is polled so that a minute rollover or a late update cannot make it flaky.
        Waits.waitFor(() -> (time.getText() + " " + date.getText()).equals(format.format(new Date())));
        assertEquals("Go home", a.mFlicker.getText().toString());
        assertEquals(-12205115, a.mFlicker.getCurrentTextColor());
        assertEquals(DimenUtils.spToPx(app, 16) + 10, a.mFlicker.getTextSize(), 0.01);
        c.destroy();
    }

    /**
     * Sends a down and an up event 9 ms apart with no moves between them, then advances the looper
     * 300 ms so any release animation or unlock finishes.
     */
    private void swipe(LockerActivity a, float x0, float y0, float x1, float y1) {
        a.mViewTouch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        a.mViewTouch.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private int[] at(View v) {
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        return l;
    }

    @Test
    public void swipeRightUnlocks() {
        ActivityController<LockerActivity> c = Robolectric.buildActivity(LockerActivity.class).setup();
        LockerActivity a = c.get();
        View root = a.mViewTouch.getRootView();
        // The swipe runs just left of the camera icon and just below the top of the text. It
        // starts half the root width further left, so the first swipe covers w/2 − w/6 = w/3 and
        // must not unlock, while the second covers w/2 and must unlock.
        float x = at(a.mCamera)[0] - 1;
        float y = at(a.mFlicker)[1] + 1;
        float start = x - root.getWidth() / 2;
        swipe(a, start, y, x - root.getWidth() / 6, y);
        assertFalse(a.isFinishing());
        swipe(a, start, y, x, y);
        assertTrue(a.isFinishing());
        // Unlocking also removes the overlay from the window manager.
        assertFalse(root.isAttachedToWindow());
        c.destroy();
    }

    @Test
    public void swipeUpOpensCamera() {
        ActivityController<LockerActivity> c = Robolectric.buildActivity(LockerActivity.class).setup();
        LockerActivity a = c.get();
        int height = a.mViewTouch.getRootView().getHeight();
        // Starting just inside the camera icon at the bottom edge and ending at half height must
        // fire the still-image camera action and finish the activity.
        float x = at(a.mCamera)[0] + 1;
        swipe(a, x, height - 1, x, height / 2);
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA,
                shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(a.isFinishing());
        c.destroy();
    }
}
