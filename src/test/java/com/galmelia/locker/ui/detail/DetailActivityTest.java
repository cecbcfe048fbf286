/*
 * Drives the wallpaper detail screen. It is opened either from the grid in WallpaperActivity or
 * from a hand-built intent, and the tests cover the paging arrows, the control toggle on a picture
 * click, downloading into the local list and setting the shown picture as wallpaper. Intents that
 * the activities start are taken from the Robolectric queue and replayed into buildActivity.
 * assertSetAsWallpaper is the shared ending of both tests: it checks the saved state through a
 * BitmapDao and checks the return to MainActivity.
 */
package com.galmelia.locker.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galmelia.locker.LockerApplication;
import com.galmelia.locker.R;
import com.galmelia.locker.Waits;
import com.galmelia.locker.data.entity.Line;
import com.galmelia.locker.storage.BitmapDao;
import com.galmelia.locker.ui.main.MainActivity;
import com.galmelia.locker.ui.wallpaper.WallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * Reads the same storage the activity writes, so the tests can check what the activity saved.
     */
    private final BitmapDao dao = new BitmapDao(LockerApplication.getInstance());

    /**
     * Idles after the click so that work posted by the click handler runs before the assertions.
     */
    private static void click(DetailActivity detail, int id) {
        detail.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertSetAsWallpaper(DetailActivity detail, String key) throws Exception {
        click(detail, R.id.detail_click);
        Waits.waitFor(detail::isFinishing);
        assertEquals(key, dao.getPaperBit().getKey());
        // The local picture stored under this key must have its isPaper flag reset to 0 once
        // another picture becomes the wallpaper.
        assertEquals(0, dao.getByKey("d3d3LmxvY2FsLmpwZw").getIsPaper());
        Intent main = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void pagesTogglesControlsDownloadsAndSetsWallpaper() throws Exception {
        Waits.waitForDomains();
        ActivityController<WallpaperActivity> wallpaper = Robolectric.buildActivity(WallpaperActivity.class).setup();
        RecyclerView grid = (RecyclerView) wallpaper.get().findViewById(R.id.wallpaper_rv);
        RecyclerView local = (RecyclerView) wallpaper.get().findViewById(R.id.wallpaper_rv_local);
        Waits.waitFor(() -> grid.getAdapter() != null);
        // Clicking grid position 1 queues an intent for the detail screen. That intent, with its
        // list and position extras, is replayed below.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(wallpaper.get()).getNextStartedActivity();
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        DetailActivity detail = controller.get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.detail_vp);
        View left = detail.findViewById(R.id.detail_left);
        View right = detail.findViewById(R.id.detail_right);
        // Lets the pager settle on the position passed in the intent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        click(detail, R.id.detail_left);
        assertEquals(0, pager.getCurrentItem());
        // On the first page the left arrow is hidden.
        assertEquals(View.GONE, left.getVisibility());
        click(detail, R.id.detail_right);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        // Position 9 hides the right arrow, and returning to 1 shows it again for the click tests.
        pager.setCurrentItem(9);
        assertEquals(View.GONE, right.getVisibility());
        pager.setCurrentItem(1);

        // The controls hide themselves after a while. The test waits for that, so that each later
        // click has a known starting state.
        Waits.waitFor(() -> !detail.controlsVisible);
        View picture = ((DetailPagerAdapter) pager.getAdapter()).views.get(1);
        picture.performClick();
        assertTrue(detail.controlsVisible);
        picture.performClick();
        assertFalse(detail.controlsVisible);

        // The local list starts with one picture. The download must add a second entry and store
        // key wp1002.
        assertEquals(1, local.getAdapter().getItemCount());
        click(detail, R.id.detail_download);
        Waits.waitFor(() -> local.getAdapter().getItemCount() == 2);
        assertTrue(dao.existsByKey("wp1002"));

        assertSetAsWallpaper(detail, "wp1002");
        controller.destroy();
        wallpaper.destroy();
    }

    @Test
    public void setDownloadsAPictureNotYetSaved() throws Exception {
        // Builds the bundle the activity reads from the extra "key": an ArrayList of Line under
        // "key" and a position of 0. This picture was never downloaded, so setting it as wallpaper
        // must fetch and store it first.
        Line line = new Line();
        line.setIdentification("wp1003");
        line.setDownloadUrl("http://127.0.0.1:8765/pictures/red.png");
        ArrayList<Line> lines = new ArrayList<>();
        lines.add(line);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", lines);
        bundle.putInt("position", 0);
        Intent intent = new Intent(LockerApplication.getInstance(), DetailActivity.class).putExtra("key", bundle);
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        assertSetAsWallpaper(controller.get(), "wp1003");
        controller.destroy();
    }
}
