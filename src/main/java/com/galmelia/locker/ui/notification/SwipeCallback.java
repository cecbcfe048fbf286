/*
 * Tells ItemTouchHelper which item gestures a RecyclerView allows, and forwards accepted moves and
 * swipes to a SwipeListener as adapter positions. Long-press drag and swipe both start disabled
 * and are turned on through the setters. The direction flags come from the layout manager's type
 * and orientation on each getMovementFlags call.
 */
package com.galmelia.locker.ui.notification;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SwipeCallback extends ItemTouchHelper.Callback {
    private boolean longPressDragEnabled = false;
    private boolean swipeEnabled = false;
    private SwipeListener listener;
    
    public SwipeCallback(SwipeListener listener) {
        this.listener = listener;
    }
    
    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }
    
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }
    
    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }
    
    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }
    
    /**
     * Layout managers that are neither grid nor linear get zero flags, so their items do not move.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;
        
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid is tested first because GridLayoutManager extends LinearLayoutManager and would
        // otherwise match the linear branch.
        if (layoutManager instanceof GridLayoutManager) {
            // Grid items can be dragged in every direction and are not swiped
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT |
                    ItemTouchHelper.RIGHT;
        } else if (layoutManager instanceof LinearLayoutManager) {
            final int linearLayoutManagerOrientation = ((LinearLayoutManager) layoutManager)
                    .getOrientation();
            // Drag along the list, swipe across it
            if (linearLayoutManagerOrientation == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else if (linearLayoutManagerOrientation == LinearLayoutManager.VERTICAL) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }
    
    /**
     * Returns the listener's answer, and with no listener every move is refused. Positions come
     * from getAdapterPosition, which is RecyclerView.NO_POSITION (-1) while the adapter has
     * changes not yet laid out.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (listener != null) {
            return listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }
    
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (listener != null) {
            listener.onItemSwiped(viewHolder.getAdapterPosition(), direction);
        }
    }
    
    /**
     * Receives adapter positions. onItemMove returns whether the move was accepted.
     */
    public interface SwipeListener {
        
        boolean onItemMove(int from, int to);
        
        void onItemSwiped(int position, int direction);
    }
}
