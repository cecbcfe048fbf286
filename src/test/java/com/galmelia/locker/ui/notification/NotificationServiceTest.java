/*
 * Covers the notification listener that feeds the lock-screen list. Posted notifications are
 * grouped per package in the shared group list of LockerApplication. The groups show as rows in a
 * RecyclerView inside the locker overlay window, and a swipe left cancels a row while a swipe
 * right fires its content intent and unlocks. sbn builds a notification with a title, title plus "
 * text" as its content, a content intent whose action is "open." plus the title, and a post time
 * at the given hour and minute. One service instance is built per test and destroyed in tearDown.
 */
package com.galmelia.locker.ui.notification;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.*;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galmelia.locker.LockerApplication;
import com.galmelia.locker.R;
import com.galmelia.locker.Waits;
import com.galmelia.locker.ui.locker.LockerActivity;
import com.galmelia.locker.util.PrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.*;

import static android.support.v7.widget.helper.ItemTouchHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new test instance per test, so each test gets a new service, which tearDown
     * destroys.
     */
    private final ServiceController<NotificationService> s = Robolectric.buildService(NotificationService.class).create();

    @After
    public void tearDown() {
        s.destroy();
    }

    private StatusBarNotification sbn(String pkg, int id, String title, int hour, int minute) {
        Notification n = new Notification();
        n.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        n.extras.putCharSequence(Notification.EXTRA_TEXT, title + " text");
        // The notification id doubles as the PendingIntent request code, which keeps each row's
        // intent distinct.
        n.contentIntent = PendingIntent.getActivity(app, id, new Intent("open." + title), PendingIntent.FLAG_IMMUTABLE);
        long time = new GregorianCalendar(2024, 0, 1, hour, minute).getTimeInMillis();
        return new StatusBarNotification(pkg, pkg, id, null, 0, 0, n, Process.myUserHandle(), null, time);
    }

    private void post(StatusBarNotification n) {
        s.get().onNotificationPosted(n);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list is found in the first view added to the window manager, which is the locker
     * overlay.
     */
    private RecyclerView list() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return (RecyclerView) wm.getViews().get(0).findViewById(R.id.locker_recycle_view);
    }

    private String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Reaches the SwipeTouchHelper as the first entry of RecyclerView's private mItemDecorations
     * and calls its callback's onSwiped on row 0 directly, instead of simulating a touch gesture.
     */
    private void swipe(RecyclerView rv, int direction) throws Exception {
        Field f = RecyclerView.class.getDeclaredField("mItemDecorations");
        f.setAccessible(true);
        SwipeTouchHelper helper = (SwipeTouchHelper) ((List<?>) f.get(rv)).get(0);
        helper.getCallback().onSwiped(rv.findViewHolderForAdapterPosition(0), direction);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsThemSwipeLeftCancelsRightOpens() throws Exception {
        // "switch_message" must be on for the locker to show the notification list.
        PrefsUtils.put(app, "switch_message", true);
        ActivityController<LockerActivity> c = Robolectric.buildActivity(LockerActivity.class).setup();
        StatusBarNotification chat = sbn("com.chat", 1, "Ann", 9, 5);
        // Only the chat notification is registered as active. An empty active list after the left
        // swipe therefore shows that the cancel reached the service.
        shadowOf(s.get()).addActiveNotification(chat);
        post(chat);
        post(sbn("com.mail", 2, "Bob", 9, 5));
        RecyclerView rv = list();
        // Both rows share a post time, and Bob, posted second, sits at row 1.
        assertEquals("Bob", text(rv.findViewHolderForAdapterPosition(1), R.id.notification_title));
        swipe(rv, LEFT);
        Waits.waitFor(() -> s.get().getActiveNotifications().length == 0);
        // Once Ann's row is gone, Bob moves up to row 0.
        assertEquals("Bob", text(rv.findViewHolderForAdapterPosition(0), R.id.notification_title));
        swipe(rv, RIGHT);
        // The right swipe sends Bob's content intent, finishes the locker and detaches the
        // overlay.
        assertEquals("open.Bob", shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(c.get().isFinishing());
        assertFalse(rv.isAttachedToWindow());
        c.destroy();
    }

    @Test
    public void swipeRightWithoutContentIntentStillUnlocks() throws Exception {
        PrefsUtils.put(app, "switch_message", true);
        ActivityController<LockerActivity> c = Robolectric.buildActivity(LockerActivity.class).setup();
        StatusBarNotification plain = sbn("com.chat", 1, "Ann", 9, 5);
        // With no content intent to send, the right swipe must still unlock.
        plain.getNotification().contentIntent = null;
        post(plain);
        swipe(list(), RIGHT);
        assertTrue(c.get().isFinishing());
        c.destroy();
    }

    @Test
    public void groupsPerPackageRowsShowLastTextFirstTime() {
        StatusBarNotification a1 = sbn("com.a", 1, "A1", 9, 5);
        StatusBarNotification b1 = sbn("com.b", 2, "B1", 14, 30);
        StatusBarNotification a2 = sbn("com.a", 3, "A2", 14, 30);
        // The app's own notifications and those with a null title must be dropped. Groups follow
        // the order in which packages first post, and each group keeps its notifications in
        // posting order, which gives [a1, a2] and then [b1].
        for (StatusBarNotification n : Arrays.asList(a1, b1, a2,
                sbn(app.getPackageName(), 4, "Own", 0, 0), sbn("com.c", 5, null, 0, 0))) {
            s.get().onNotificationPosted(n);
        }
        ArrayList<ArrayList<StatusBarNotification>> groups = LockerApplication.getInstance().getAllNotificationGroups();
        assertEquals(Arrays.asList(Arrays.asList(a1, a2), Arrays.asList(b1)), groups);
        NotificationAdapter adapter = new NotificationAdapter(groups);
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);
        // A row shows the title and text of the group's last notification but the time of its
        // first one, formatted without a leading zero on the hour: 9:05 and 14:30.
        assertEquals("A2", text(first, R.id.notification_title));
        assertEquals("A2 text", text(first, R.id.notification_content));
        assertEquals("9:05", text(first, R.id.notification_time));
        assertEquals("14:30", text(second, R.id.notification_time));
        // The top line shows only on the first row.
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.item_line_top).getVisibility());
        assertEquals(View.GONE, second.itemView.findViewById(R.id.item_line_top).getVisibility());
        // Removal matches by package and id, since B1 is removed by a notification with a
        // different title. A group left empty is dropped, and the assertion reads the same list
        // object, so the removals must mutate it in place.
        s.get().onNotificationRemoved(a1);
        s.get().onNotificationRemoved(sbn("com.b", 2, "Other", 0, 0));
        assertEquals(Arrays.asList(Arrays.asList(a2)), groups);
    }

    @Test
    public void movementFlagsPerLayoutManager() {
        RecyclerView rv = new RecyclerView(app);
        RecyclerView.LayoutManager[] managers = {new GridLayoutManager(app, 2),
                new LinearLayoutManager(app), new LinearLayoutManager(app, LinearLayoutManager.HORIZONTAL, false),
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)};
        // The expected drag and swipe flags per manager: a grid drags all four ways and has no
        // swipe, a vertical list drags up and down and swipes left and right, a horizontal list is
        // the reverse, and a staggered grid gets no flags. A null SwipeCallback argument is enough
        // for getMovementFlags here.
        int[][] flags = {{UP | DOWN | LEFT | RIGHT, 0}, {UP | DOWN, LEFT | RIGHT}, {LEFT | RIGHT, UP | DOWN}, {0, 0}};
        for (int i = 0; i < managers.length; i++) {
            rv.setLayoutManager(managers[i]);
            assertEquals(Callback.makeMovementFlags(flags[i][0], flags[i][1]),
                    new SwipeCallback(null).getMovementFlags(rv, null));
        }
    }
}
