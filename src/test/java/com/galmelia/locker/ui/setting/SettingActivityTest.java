/*
 * Exercises the settings screen through its switches and rows. The lock switch stops or starts
 * LockerService and stores "switch_locker", the icon switch posts or cancels an ongoing
 * notification with id -2, and the hide switch changes the window type that LockerOverlay uses.
 * The message switch asks for notification-listener access unless the service is already listed as
 * enabled. The rows open the system lock settings or the store page, and show a snackbar when the
 * target cannot be opened. pref reads a boolean with a default of false.
 */
package com.galmelia.locker.ui.setting;

import android.app.*;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galmelia.locker.R;
import com.galmelia.locker.ui.locker.LockerOverlay;
import com.galmelia.locker.ui.locker.LockerService;
import com.galmelia.locker.ui.notification.NotificationService;
import com.galmelia.locker.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The field initializer runs once per test, so each test starts from a new activity.
     */
    private final SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();

    private boolean pref(String key) {
        return (boolean) PrefsUtils.get(app, key, false);
    }

    private Intent click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void switchesDriveLockerIconAndOverlay() {
        // Clears the services that setup started, so the queues reflect only the clicks below.
        shadowOf(app).clearStartedServices();
        // The lock switch starts checked, so the first click stops the service and stores false,
        // and the second click restarts it and stores true.
        click(R.id.switch_enable_lock_screen);
        assertEquals(LockerService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(pref("switch_locker"));
        click(R.id.switch_enable_lock_screen);
        assertEquals(LockerService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(pref("switch_locker"));
        ShadowNotificationManager nm = shadowOf(a.getSystemService(NotificationManager.class));
        click(R.id.switch_enable_notification_icon);
        // The icon notification must carry FLAG_ONGOING_EVENT, and toggling the switch again must
        // cancel it.
        assertTrue((nm.getNotification(-2).flags & Notification.FLAG_ONGOING_EVENT) != 0);
        click(R.id.switch_enable_notification_icon);
        assertNull(nm.getNotification(-2));
        // After this switch, an overlay created afterwards uses TYPE_SYSTEM_ERROR instead of the
        // TYPE_SYSTEM_ALERT the locker normally gets.
        click(R.id.switch_hide_notification);
        LockerOverlay overlay = new LockerOverlay(app);
        View view = new View(app);
        overlay.setView(view);
        overlay.show();
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                ((WindowManager.LayoutParams) view.getLayoutParams()).type);
    }

    @Test
    public void messageSwitchAsksForAccessUnlessGranted() {
        SwitchCompat message = (SwitchCompat) a.findViewById(R.id.switch_enable_message);
        // Without access, checking the switch asks for the listener settings for a result, and a
        // cancelled result leaves the switch unchecked.
        message.performClick();
        ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, ask.intent.getAction());
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertFalse(message.isChecked());
        message.performClick();
        // The access check reads the Secure setting "enabled_notification_listeners", a
        // colon-separated list of flattened component names. Listing the service second shows that
        // a match is not limited to the first entry.
        Settings.Secure.putString(a.getContentResolver(), "enabled_notification_listeners",
                "com.other/.L:" + new ComponentName(a, NotificationService.class).flattenToString());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(message.isChecked());
        assertTrue(pref("switch_message"));
        // Once access is granted, switching off and on again asks nothing, and the switch and pref
        // end up on.
        message.performClick();
        message.performClick();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertTrue(message.isChecked());
        assertTrue(pref("switch_message"));
    }

    @Test
    public void rowsOpenLockSettingsAndStore() {
        // The lock-screen row opens ChooseLockGeneric in the system settings app by explicit
        // component.
        assertEquals(new ComponentName("com.android.settings", "com.android.settings.ChooseLockGeneric"),
                click(R.id.setting_layout_close_system_lock_screen).getComponent());
        for (int row : new int[]{R.id.setting_layout_update, R.id.setting_layout_score}) {
            Intent store = click(row);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(Uri.parse("market://details?id=com.galmelia.locker"), store.getData());
        }
        // With unresolvable intents now refused, the update row shows market_not_found.
        shadowOf(app).checkActivities(true);
        assertNull(click(R.id.setting_layout_update));
        TextView bar = (TextView) a.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(a.getString(R.string.market_not_found), bar.getText().toString());
        // Advances five seconds so the first snackbar is gone before the next snackbar's text is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The lock-screen row cannot open its target now either, and shows setting_no_permission
        // instead.
        assertNull(click(R.id.setting_layout_close_system_lock_screen));
        bar = (TextView) a.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(a.getString(R.string.setting_no_permission), bar.getText().toString());
    }
}
