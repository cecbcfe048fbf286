/*
 * Spaces items in a RecyclerView grid. Every item gets spacing on its right and bottom, and only
 * items in the first row or column also get it on the top or left, so inner gaps match the outer
 * edges. Which row or column counts as the first depends on the orientation, and leading or
 * trailing items counted in margins are left out of edge handling.
 */
package com.galmelia.locker.util.grid;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

  private int[] margins = new int[] { 0, 0 }; //开始部分item个数,结尾部分item个数.
  private int   spacing;
  private int   orientation;

  public GridSpacingItemDecoration(int spacing, int orientation) {
    this.spacing = spacing;
    setOrientation(orientation);
  }

  private void setOrientation(int orientation) {
    // Only HORIZONTAL or VERTICAL are accepted, so a bad value fails at construction.
    if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
      throw new IllegalArgumentException("invalid orientation");
    }
    this.orientation = orientation;
  }

  private boolean isTopEdge(int span, int position, int itemCount) {
    if (position < margins[0] || position >= itemCount - margins[1]) {
      return false;
    }

    // This is the index within the grid part. With 3 spans vertically, pos 0-2 form the top row
    // and 0, 3, 6 the left column. Horizontally the roles swap.
    int pos = position - margins[0];
    if (orientation == RecyclerView.VERTICAL) {
      return pos < span;
    } else {
      return (pos % span == 0);
    }
  }

  private boolean isLeftEdge(int span, int position, int itemCount) {
    if (position < margins[0] || position >= itemCount - margins[1]) {
      return false;
    }

    int pos = position - margins[0];
    if (orientation == RecyclerView.VERTICAL) {
      if (pos % span == 0) {
        return true;
      }
    } else {
      return pos < span;
    }
    return false;
  }

  @Override
  public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
    // Assumes a GridLayoutManager; any other manager makes this cast throw.
    int span = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
    int itemCount = parent.getAdapter().getItemCount();

    // The order of arguments is left, top, right, bottom, and right and bottom are always padded.
    outRect.set(isLeftEdge(span, itemPosition, itemCount) ? spacing : 0,
        isTopEdge(span, itemPosition, itemCount) ? spacing : 0, spacing, spacing);
  }
}
