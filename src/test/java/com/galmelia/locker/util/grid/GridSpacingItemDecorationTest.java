package com.galmelia.locker.util.grid;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {

    @Test
    public void outerEdgesGetLeftAndTopSpacing() {
        assertEquals(new Rect(5, 5, 5, 5), offsets(RecyclerView.VERTICAL, 0));
        assertEquals(new Rect(0, 5, 5, 5), offsets(RecyclerView.VERTICAL, 1));
        assertEquals(new Rect(5, 0, 5, 5), offsets(RecyclerView.VERTICAL, 3));
        assertEquals(new Rect(0, 0, 5, 5), offsets(RecyclerView.VERTICAL, 4));
        assertEquals(new Rect(5, 0, 5, 5), offsets(RecyclerView.HORIZONTAL, 1));
        assertEquals(new Rect(0, 5, 5, 5), offsets(RecyclerView.HORIZONTAL, 3));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsAnotherOrientation() {
        new GridSpacingItemDecoration(5, 2);
    }

    private Rect offsets(int orientation, int position) {
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new GridLayoutManager(parent.getContext(), 3, orientation, false));
        parent.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
                return new RecyclerView.ViewHolder(new View(group.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 9;
            }
        });
        Rect rect = new Rect();
        new GridSpacingItemDecoration(5, orientation).getItemOffsets(rect, position, parent);
        return rect;
    }
}
