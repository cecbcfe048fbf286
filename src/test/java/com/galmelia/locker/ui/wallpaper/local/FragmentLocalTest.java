package com.galmelia.locker.ui.wallpaper.local;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.galmelia.locker.LockerApplication;
import com.galmelia.locker.R;
import com.galmelia.locker.Waits;
import com.galmelia.locker.data.entity.Bit;
import com.galmelia.locker.storage.BitmapDao;
import com.galmelia.locker.ui.locker.LockerActivity;
import com.galmelia.locker.ui.wallpaper.WallpaperActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentLocalTest {

    private static final String BUILT_IN = "d3d3LmxvY2FsLmpwZw";
    private final BitmapDao dao = new BitmapDao(LockerApplication.getInstance());
    private final Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    private ActivityController<WallpaperActivity> controller;
    private RecyclerView list;
    private MenuItem menu;
    private FragmentLocal fragment;

    private void open(String paper, String... keys) throws Exception {
        for (String key : keys) {
            dao.insert(new Bit(key.equals(paper) ? 1 : 0, key, picture));
        }
        if (paper != null) {
            dao.update(new Bit(0, BUILT_IN, dao.getByKey(BUILT_IN).getBitmap()));
        }
        Waits.waitForDomains();
        controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        idle();
        list = (RecyclerView) controller.get().findViewById(R.id.wallpaper_rv_local);
        menu = ((Toolbar) controller.get().findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_delete);
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentLocal) {
                fragment = (FragmentLocal) f;
            }
        }
    }

    @After
    public void close() {
        controller.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View item(int position, int id) {
        View view = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? view : view.findViewById(id);
    }

    private void tapMenu() {
        controller.get().onOptionsItemSelected(menu);
        idle();
    }

    private void delete(int position) {
        item(position, R.id.item_local_delete).performClick();
        idle();
    }

    @Test
    public void listsSelectsDeletesAndAppliesSavedPictures() throws Exception {
        open(null, "k1", "k2");
        TabLayout tabs = (TabLayout) controller.get().findViewById(R.id.wallpaper_layout_tab);
        tabs.getTabAt(1).select();
        assertTrue(menu.isVisible());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, item(0, R.id.item_local_select).getVisibility());
        assertEquals(View.INVISIBLE, item(1, R.id.item_local_select).getVisibility());

        item(1, 0).performClick();
        idle();
        assertEquals(View.VISIBLE, item(1, R.id.item_local_select).getVisibility());
        assertEquals(View.INVISIBLE, item(0, R.id.item_local_select).getVisibility());

        tapMenu();
        assertEquals(View.GONE, item(0, R.id.item_local_delete).getVisibility());
        assertEquals(View.VISIBLE, item(1, R.id.item_local_delete).getVisibility());
        delete(2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(dao.existsByKey("k2"));

        tapMenu();
        assertEquals(View.GONE, item(1, R.id.item_local_delete).getVisibility());
        Waits.waitFor(() -> dao.getPaperBit() != null && "k1".equals(dao.getPaperBit().getKey()));
        assertEquals(0, dao.getByKey(BUILT_IN).getIsPaper());
        Bitmap system = shadowOf(WallpaperManager.getInstance(controller.get())).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(system);
        assertEquals(4, system.getWidth());

        tabs.getTabAt(0).select();
        assertFalse(menu.isVisible());
    }

    @Test
    public void deleteKeepsTheSelectionOnTheAppliedPicture() throws Exception {
        open("c", "a", "b", "c", "d");
        assertEquals(3, fragment.selectedPosition);
        tapMenu();
        delete(4);
        assertEquals(3, fragment.selectedPosition);
        delete(1);
        assertEquals(2, fragment.selectedPosition);
        delete(2);
        assertEquals(0, fragment.selectedPosition);
        assertEquals(BUILT_IN, dao.getPaperBit().getKey());
        assertEquals(2, dao.getAll().size());
    }

    @Test
    public void deletingTheSelectedThenTheAppliedPictureKeepsOneFlaggedRow() throws Exception {
        open("a", "a", "b");
        item(2, 0).performClick();
        idle();
        tapMenu();
        delete(2);
        assertEquals("a", dao.getPaperBit().getKey());
        assertEquals(0, dao.getByKey(BUILT_IN).getIsPaper());
        delete(1);
        assertEquals(0, fragment.selectedPosition);
        assertEquals(BUILT_IN, dao.getPaperBit().getKey());
        ActivityController<LockerActivity> locker = Robolectric.buildActivity(LockerActivity.class).setup();
        ShadowWindowManagerImpl windows = Shadow.extract(LockerApplication.getInstance().getSystemService(Context.WINDOW_SERVICE));
        View wallpaper = null;
        for (View window : windows.getViews()) {
            wallpaper = wallpaper != null ? wallpaper : window.findViewById(R.id.locker_view_wallpaper);
        }
        assertTrue(((BitmapDrawable) wallpaper.getBackground()).getBitmap().sameAs(
                BitmapFactory.decodeResource(locker.get().getResources(), R.drawable.wallpaper_default)));
        locker.destroy();
    }
}
