package com.galmelia.locker.ui.wallpaper.line;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galmelia.locker.R;
import com.galmelia.locker.Waits;
import com.galmelia.locker.data.entity.Line;
import com.galmelia.locker.data.source.Repository;
import com.galmelia.locker.ui.base.BaseRequest2;
import com.galmelia.locker.ui.wallpaper.WallpaperActivity;
import com.galmelia.locker.util.scheduler.AppSchedulerProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentLineTest {

    private ActivityController<WallpaperActivity> controller;
    private FragmentLine fragment;
    private RecyclerView grid;

    @Before
    public void open() throws Exception {
        Waits.waitForDomains();
        controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentLine) {
                fragment = (FragmentLine) f;
            }
        }
        grid = (RecyclerView) controller.get().findViewById(R.id.wallpaper_rv);
        Waits.waitFor(() -> grid.getAdapter() != null);
    }

    @After
    public void close() {
        controller.destroy();
    }

    private String downloads(int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_wallpaper_line_download)).getText().toString();
    }

    private void scroll(Runnable start) {
        start.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void showsFirstPageInTwoColumnsAndAppendsNextPageAtEndOfScroll() throws Exception {
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("1200", downloads(0));
        assertEquals("1115", downloads(1));

        scroll(() -> grid.smoothScrollBy(0, 10));
        assertEquals(1, fragment.page);
        assertEquals(10, grid.getAdapter().getItemCount());

        scroll(() -> grid.smoothScrollToPosition(9));
        Waits.waitFor(() -> grid.getAdapter().getItemCount() == 12);
        assertEquals(2, fragment.page);

        scroll(() -> grid.smoothScrollToPosition(11));
        Waits.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, fragment.page);
    }

    @Test
    public void serverErrorShowsSnackbar() throws Exception {
        fragment.presenter.loadLines(10, 0);
        String message = controller.get().getString(R.string.wallpaper_line_http_error);
        Waits.waitFor(() -> {
            TextView text = (TextView) controller.get().findViewById(android.support.design.R.id.snackbar_text);
            return text != null && message.equals(text.getText().toString());
        });
    }

    @Test
    public void serverErrorEndsTheStreamOnTheMainThread() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        Repository.getInstance().requestList(BaseRequest2.buildParams(10, 0), AppSchedulerProvider.getInstance(),
                new Subscriber<List<Line>>() {
                    @Override
                    public void onNext(List<Line> lines) {
                        events.add("next");
                    }

                    @Override
                    public void onCompleted() {
                        events.add("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        events.add(Looper.myLooper() == Looper.getMainLooper() ? "error" : "error off main");
                    }
                });
        Waits.waitFor(() -> !events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("error"), events);
    }
}
