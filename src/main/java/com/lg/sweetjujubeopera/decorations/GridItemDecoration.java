/*
 * Adds 6 dp above and below every item and a 7.5 dp inner margin chosen by the parity of the
 * adapter position. Odd positions get the margin on the left and even positions on the right, so
 * items at positions 0 and 1 end up 15 dp apart. The dp values are converted to pixels on each
 * call.
 */
package com.lg.sweetjujubeopera.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.sweetjujubeopera.utlis.Utils;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
  private static final String TAG = "GridItemDecoration";


  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int pos = parent.getChildAdapterPosition(view);
    if (pos % 2 == 1) {//右侧
      outRect.set(Utils.dp2px(view.getContext(), 7.5f), Utils.dp2px(view.getContext(), 6), 0, Utils.dp2px(view.getContext(), 6));
    } else {//左侧
      outRect.set(0, Utils.dp2px(view.getContext(), 6), Utils.dp2px(view.getContext(), 7.5f), Utils.dp2px(view.getContext(), 6));
    }

  }
}
