/*
 * Computes horizontal spacing for grid items so that the gaps between columns are even and the
 * outer edges stay flush, using a divider width given in the constructor. getItemOffsets reads the
 * span count, the item's span size and its span index from a GridLayoutManager. It handles only
 * grids of 6 or 3 spans; other span counts keep the offsets left by the superclass call.
 */
package com.lg.sweetjujubeopera.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.sweetjujubeopera.utlis.DebugUtils;

/**
 *    Desc   : 分隔线：单独设置不同类型的GridView的分隔线
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
  private static final String TAG = "GridDividerItemDecoration";
  private int mDividerWidth;//分隔线的宽度

  public GridDividerItemDecoration(int dividerWidth) {
    this.mDividerWidth = dividerWidth;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // The superclass call clears outRect first, so any case below that sets nothing ends with zero
    // offsets.
    super.getItemOffsets(outRect, view, parent, state);
    // This cast requires a GridLayoutManager; any other manager makes it throw ClassCastException.
    GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
    //总列数
    int spanCount = gridLayoutManager.getSpanCount();
    if (spanCount == 6) {
      //当前item位置
      int position = parent.getChildAdapterPosition(view);
      //当前item占用的列数
      int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
      int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
      DebugUtils.d(TAG, "position:" + position + "----------spanCount:" + spanCount + "-------spanSize:" + spanSize + "----spanIndex:" + spanIndex);
      // 当前item在本行中按自身宽度计的列号
      int column = spanIndex / spanSize;
      if (spanSize == 2) {
        // With spanCount 6 and spanSize 2 there are 3 columns. For a width of 30, columns 0, 1 and
        // 2 get left/right of 0/20, 10/10 and 20/0, so each inner gap adds up to 30 and the outer
        // edges are 0. In the 6-span grid, items of any other span size get no offsets.
        outRect.left = mDividerWidth * column / (spanCount / spanSize);
        outRect.right = mDividerWidth - (mDividerWidth * (column + 1)) / (spanCount / spanSize);
      }
    } else if (spanCount == 3) {
      //当前item位置
      int position = parent.getChildAdapterPosition(view);
      //当前item占用的列数
      int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
      int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
      DebugUtils.d(TAG, "position:" + position + "----------spanCount:" + spanCount + "-------spanSize:" + spanSize + "----spanIndex:" + spanIndex);
      // 当前item在本行中按自身宽度计的列号
      int column = spanIndex / spanSize;
      outRect.left = mDividerWidth * column / (spanCount / spanSize);
      outRect.right = mDividerWidth - (mDividerWidth * (column + 1)) / (spanCount / spanSize);
      // Only the 3-span case adds a top offset, half the divider width. For a full-width item
      // (spanSize 3) the divisor is 1, so left and right both come out 0.
      outRect.top = mDividerWidth / 2;
    }
  }
}
