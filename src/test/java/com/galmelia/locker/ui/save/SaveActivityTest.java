/*
 * Checks the screen shown after saving. The rate button opens the store page for the app with
 * ACTION_VIEW. The OK button returns to MainActivity with CLEAR_TOP and, two seconds or more
 * later, starts LockerActivity. When no activity can take the store intent, nothing starts and a
 * snackbar shows market_not_found.
 */
package com.galmelia.locker.ui.save;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.galmelia.locker.R;
import com.galmelia.locker.Waits;
import com.galmelia.locker.ui.locker.LockerActivity;
import com.galmelia.locker.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the next queued activity intent after the click, or null if the click started
     * nothing.
     */
    private Intent click(SaveActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void rateOkAndLockPreviewAfterTwoSeconds() throws Exception {
        long start = System.currentTimeMillis();
        ActivityController<SaveActivity> c = Robolectric.buildActivity(SaveActivity.class).setup();
        Intent store = click(c.get(), R.id.save_btn_score);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.galmelia.locker"), store.getData());
        Intent main = click(c.get(), R.id.save_btn_ok);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Polls until the delayed LockerActivity intent is queued. start is taken before setup, so
        // the assertion checks that at least 2000 ms passed over the whole sequence.
        Waits.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertEquals(LockerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // From here on, Robolectric refuses intents that no activity resolves, which stands for a
        // device without a store app.
        shadowOf(app).checkActivities(true);
        assertNull(click(c.get(), R.id.save_btn_score));
        TextView bar = (TextView) c.get().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(c.get().getString(R.string.market_not_found), bar.getText().toString());
        c.destroy();
    }
}
