/*
 * Shows the fixed colour palette as a five-column vertical grid and hands taps to ColorAdapter,
 * which saves and broadcasts the choice.
 */
package com.galmelia.locker.ui.style.color;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.galmelia.locker.R;
import com.galmelia.locker.ui.base.BaseFragment;
import com.galmelia.locker.util.grid.GridSpacingItemDecoration;

public class FragmentColor extends BaseFragment {

    @BindView(R.id.fragment_color_rv) RecyclerView mRecycleView;

    /**
     * Positions in this array are what gets saved. Reordering or inserting colours changes which
     * colour a stored choice restores, unless StyleActivity's copy changes the same way.
     */
    int[] colors = {-1, -7263290, -20942, -12205115, -46987,
                    -16777216, -13914124, -6255667, -756380, -5997470,
                    -12887655, -2149460, -11158411, -8632852, -906453};


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stylecolor;
    }

    @Override
    protected void initViews() {
        // Five columns split the fifteen colours into three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(gridLayoutManager);
        mRecycleView.addItemDecoration(new GridSpacingItemDecoration(16, RecyclerView.VERTICAL));

        ColorAdapter adapter = new ColorAdapter(getActivity(),colors);
        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

}
