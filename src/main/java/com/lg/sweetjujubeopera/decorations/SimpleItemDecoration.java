/*
 * Gives every item the same fixed offsets on all four sides, taken from the constructor,
 * regardless of the item's position or the layout manager.
 */
package com.lg.sweetjujubeopera.decorations;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 *    @description :   增加固定的间距
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
  private static final String TAG = "SimpleItemDecoration";
  /**
   * These offsets are in pixels and are applied unchanged to each item; for example, (0, 10, 0,
   * 10) puts 20 px between vertical neighbours.
   */
  private int left, top, right, bottom;
  private Paint mPaint;//分隔线画笔

  public SimpleItemDecoration(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
    mPaint = new Paint();
    mPaint.setColor(0x0ff00000);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.set(left, top, right, bottom);
  }


  /**
   * Draws nothing beneath the items, so only the spacing from getItemOffsets shows.
   */
  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(c, parent, state);
  }

}
