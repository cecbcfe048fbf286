/*
 * Shows remote wallpaper entries in a two-column grid and loads them page by page through a
 * presenter. initViews creates LinePresenterImpl, which registers itself back through
 * setPresenter. initData then requests the first page, and scrolling to the end requests the next
 * one. Results arrive through showLines or showError: the first page builds the grid and later
 * pages append to it. Pausing the fragment cancels outstanding requests via the presenter's stop.
 */
package com.galmelia.locker.ui.wallpaper.line;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.galmelia.locker.R;
import com.galmelia.locker.data.entity.Line;
import com.galmelia.locker.data.source.Repository;
import com.galmelia.locker.ui.base.BaseFragment;
import com.galmelia.locker.util.grid.GridSpacingItemDecoration;
import com.galmelia.locker.util.scheduler.AppSchedulerProvider;

import java.util.ArrayList;
import java.util.List;

public class FragmentLine extends BaseFragment implements LineContract.LineView {


    @BindView(R.id.wallpaper_rv)
    RecyclerView mRecycleView;

    LineAdapter        adapter;
    GridLayoutManager  layoutManager;
    LineContract.LinePresenter presenter;

    /**
     * page counts from 1 and is advanced before each further request, and stepped back when that
     * request fails or returns nothing.
     */
    int page = 1;
    int pageSize = 10;

    List<Line> lines = new ArrayList<>();


    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallpaper_line;
    }

    @Override
    protected void initViews() {
        // The constructor calls setPresenter on this fragment, so presenter is set as a side
        // effect. initData and the scroll listener need it afterwards.
        new LinePresenterImpl(this, Repository.getInstance(), AppSchedulerProvider.getInstance());
    }

    @Override
    protected void initListeners() {
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checking only once scrolling has stopped ties each request to a settled scroll
                // position rather than to every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个可见的itemPosition
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();

                    // 判断是否滑动到了最后一个item
                    if (lastItemPosition >= (itemCount - 1)) {
                        page += 1;
                        presenter.loadLines(pageSize, page);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadLines(pageSize, page);
    }

    @Override
    public void setPresenter(LineContract.LinePresenter linePresenter) {
        this.presenter = linePresenter;
    }

    @Override
    public void showLoading(boolean loading) {
        setLoading(loading);
    }

    @Override
    public void showError(String message) {
        if (page > 1) {
            page -= 1;
        }
        // The message passed in is not displayed; users always see the same fixed error string.
        Snackbar.make(mRecycleView, getString(R.string.wallpaper_line_http_error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLines(List<Line> list) {
        if (list != null && list.size() >0) {
            // On page 1 the grid is built from scratch. The received list becomes lines itself and
            // is handed to a new LineAdapter, so later appends to lines are seen by that adapter.
            if (page == 1) {
                lines = list;
                layoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
                mRecycleView.setLayoutManager(layoutManager);
                adapter = new LineAdapter(getActivity(), lines);
                mRecycleView.setAdapter(adapter);
                mRecycleView.addItemDecoration(new GridSpacingItemDecoration(16, RecyclerView.VERTICAL));

            } else {
                // Appends into the same list the adapter holds, then a full refresh redraws the
                // grid. For example, page 2's ten items take positions 10 to 19.
                lines.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } else if (page > 1) {
            page -= 1;
        }
    }
}
