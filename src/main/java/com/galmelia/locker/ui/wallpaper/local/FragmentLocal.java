/*
 * Lists stored wallpaper bitmaps in a three-column grid and keeps the database flags, the
 * adapter's selection and preferences in step through EventBus messages. initData loads every row,
 * takes the flagged one as the selection and hands the same list instance to the adapter, so
 * removals made here change what the grid shows. The wallpaper screen switches delete mode on and
 * off and, on completion, has the selected bitmap applied. The adapter reports deletes and
 * selection changes back. Event handling starts in initViews and stops in onDestroy.
 */
package com.galmelia.locker.ui.wallpaper.local;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.galmelia.locker.R;
import com.galmelia.locker.data.entity.Bit;
import com.galmelia.locker.data.event.DeleteEvent;
import com.galmelia.locker.data.event.LocalEvent;
import com.galmelia.locker.data.event.SelectEvent;
import com.galmelia.locker.data.event.WallpaperEvent;
import com.galmelia.locker.storage.BitmapDao;
import com.galmelia.locker.ui.base.BaseFragment;
import com.galmelia.locker.util.PrefsUtils;
import com.galmelia.locker.util.grid.GridSpacingItemDecoration;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentLocal extends BaseFragment {

    /**
     * Built only by initData when the loaded list is non-empty, and replaced on each reload.
     */
    WallpaperLocalAdapter adapter;
    List<Bit> bits;
    @BindView(R.id.wallpaper_rv_local)
    RecyclerView mRecycleView;

    BitmapDao bitDao;

    /**
     * Fragment's copy of the adapter's selection, refreshed from the SelectEvent the adapter posts
     * whenever its selection changes.
     */
    int selectedPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallpaper_local;
    }

    @Override
    protected void initViews() {
        // Events can arrive as soon as the views are set up; onDestroy unregisters.
        EventBus.getDefault().register(this);
        bitDao = new BitmapDao(getActivity());
        // Three columns scrolling vertically, with 16 as the spacing passed to the item
        // decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.addItemDecoration(new GridSpacingItemDecoration(16, RecyclerView.VERTICAL));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        // Each call reads the database again, so refresh events rebuild the list and the adapter
        // from scratch.
        bits = new BitmapDao(getActivity()).getAll();
        // On a null or empty result no adapter is built or replaced.
        if (bits == null || bits.size() == 0) {
            return;
        }

        // The last row flagged 1 wins; if none is flagged, selectedPosition keeps its earlier
        // value, which is 0 on first load.
        for (int i = 0; i < bits.size(); i++) {
            if (bits.get(i).getIsPaper() == 1) {
                selectedPosition = i;
            }
        }

        adapter = new WallpaperLocalAdapter(getActivity(), bits);
        adapter.setSelectedPosition(selectedPosition);
        mRecycleView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fromWallpaperActivityDeleteOrComplete(WallpaperEvent wallpaperEvent) {
        // Code 1005 shows the delete buttons; 1006 hides them and applies the selected bitmap.
        if (wallpaperEvent.getCode() == 1005) {
            adapter.setDeleteMode(true);
        } else if (wallpaperEvent.getCode() == 1006) {
            adapter.setDeleteMode(false);

            // The row is taken on the main thread before the task starts, so the task works on
            // this Bit even if the list changes meanwhile.
            final Bit selected = bits.get(selectedPosition);
            // Setting the system wallpaper and writing the database run on a new single thread,
            // keeping them off the main thread. Calling shutdown right after submit lets the
            // queued task finish and then ends the thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
                        wallpaperManager.setBitmap(selected.getBitmap());
                        saveWallpaper(selected.getKey(), selected.getBitmap());
                        // Reached only when setBitmap and the database writes did not throw.
                        PrefsUtils.put(getActivity(), "set_wallpaper_complete", true);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            executor.shutdown();
        }
    }

    /**
     * Moves the applied flag to key. The current flagged row is cleared first, then the chosen key
     * is written with flag 1, inserted if absent. The order matters when key is already the
     * flagged row: the second write sets its flag back to 1 instead of leaving it cleared.
     */
    private void saveWallpaper(String key, Bitmap bitmap) {
        Bit paperBit = bitDao.getPaperBit();
        paperBit.setIsPaper(0);
        bitDao.update(paperBit);

        if (bitDao.getByKey(key) == null) {
            bitDao.insert(new Bit(1, key, bitmap));
        } else {
            bitDao.update(new Bit(1, key, bitmap));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fromLocalAdapterDelete(DeleteEvent event) {
        if (event.getCode() == 1006) {
            int deleteIndex = event.getPosition();
            int paperIndex = event.getWallpaperPosition();
            // Deleting the selected item, or the one the database flags as applied, moves the
            // selection to 0. Deleting the applied one also hands the flag to the row with the
            // fixed key.
            boolean applied = bits.get(deleteIndex).getKey().equals(bitDao.getPaperBit().getKey());
            if (deleteIndex == paperIndex || applied) {
                if (applied) {
                    Bit paperBit = bitDao.getByKey("d3d3LmxvY2FsLmpwZw");
                    paperBit.setIsPaper(1);
                    bitDao.update(paperBit);
                }
                // The key is read before the list removal, because removing shifts every later row
                // down by one.
                bitDao.deleteByKey(bits.get(deleteIndex).getKey());
                bits.remove(deleteIndex);
                adapter.setSelectedPosition(0);
            } else {
                bitDao.deleteByKey(bits.get(deleteIndex).getKey());
                bits.remove(deleteIndex);
                // Keeps the same row selected after the shift. For example, with row 4 selected,
                // deleting row 2 gives 3, while deleting row 5 leaves 4.
                adapter.setSelectedPosition(deleteIndex < paperIndex ? paperIndex - 1 : paperIndex);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fromLocalAdapterSelect(SelectEvent event) {
        if (event.getCode() == 1007) {
            // Mirrors the adapter so a later completion applies the row chosen last.
            selectedPosition = event.getPosition();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LocalEvent localEvent) {
        // Codes 1009 and 1100 both trigger a full reload.
        if (localEvent.getCode() == 1009) {
            initData();
        } else if (localEvent.getCode() == 1100) {
            initData();
        }
    }
}
