/*
 * Sets item spacing according to the type of the RecyclerView's layout manager, using values
 * passed to the constructor. In grids, full-width items get only vertical spacing, and the others
 * are spaced by how many of their size fit across a row. In linear lists the offsets depend on
 * orientation and on whether the item is the first. Staggered grids get no handling.
 */
package com.lg.sweetjujubeopera.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 *    @description : 按布局管理器类型设置item间距
 */
public class SuperItemDecoration extends RecyclerView.ItemDecoration {
  private static final String TAG = "SuperItemDecoration";
  private int left, top, right, bottom, first, last, divider;//分隔线间距需要保持不同的间距

  public SuperItemDecoration(int first, int left, int top, int right, int bottom, int divider, int last) {
    this.first = first;
    this.last = last;
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
    this.divider = divider;
  }


  @Override
  public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
    // GridLayoutManager extends LinearLayoutManager, so this test must come before the linear one,
    // or grids would take the linear branch.
    if (parent.getLayoutManager() instanceof GridLayoutManager) {             // 网格布局管理器
      int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();//总列数
      int position = parent.getChildAdapterPosition(view);//当前item位置
      int spanSize = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(position);//当前item占用的列数
      int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

      // Full-width items get no side offsets. Position 0 also gets no top offset, so the list
      // starts flush; every such item gets the bottom value.
      if (spanCount == spanSize) {
        if (position == 0) {
          rect.set(0, 0, 0, bottom);
        } else {
          rect.set(0, top, 0, bottom);
        }

      } else {
        // For example, spanCount 6 and spanSize 2 give a sum of 3, and spanIndex 4 gives index 2,
        // the right-hand column, which takes the right edge inset.
        int sum = spanCount / spanSize;//平分为几份
        int index = spanIndex / spanSize;//位于哪个区间

        //不能平分的默认不设置间距
        if (sum == 3) {
          if (index == 0) {
            rect.set(left, top, 0, bottom / 2);
          } else if (index == 1) {
            rect.set(divider / 2, top, divider / 2, bottom / 2);
          } else if (index == 2) {
            rect.set(0, top, right, bottom / 2);
          }
        } else if (sum == 2) {
          if (index == 0) {
            rect.set(0, top, divider / 2, bottom / 2);
          } else if (index == 1) {
            rect.set(divider / 2, top, 0, bottom / 2);
          }

        }

      }

    } else if (parent.getLayoutManager() instanceof LinearLayoutManager) { // 线性布局管理器
      int position = parent.getChildAdapterPosition(view);
      if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
        //第一个item左侧取left，其余item左右各取divider的一半
        if (position == 0) {
          rect.set(left, 0, divider / 2, 0);
        } else {
          rect.set(divider / 2, 0, divider / 2, 0);
        }
      } else {
        //第一个item的宽高与后续不等，所以需要区分对待
        /*左上右下*/
        if (parent.getChildAdapterPosition(view) == 0) {
          // The first item takes first as its top offset in place of top; left, right and bottom
          // are the same for every item.
          rect.set(left, first, right, bottom);
        } else {
          rect.set(left, top, right, bottom);
        }
      }

    } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {        // 瀑布流布局管理器
    }
  }


}
