/*
 * Connects the two annotated fields of KeepGoodHealthVideo2 to views found by id, and nulls them
 * again on unbind. The one-argument constructor searches the popup itself. A missing or wrongly
 * typed view makes the lookup throw.
 */
package com.lg.sweetjujubeopera.popupview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;

public class KeepGoodHealthVideo2_ViewBinding implements Unbinder {
  private KeepGoodHealthVideo2 target;

  public KeepGoodHealthVideo2_ViewBinding(KeepGoodHealthVideo2 target) {
    this(target, target);
  }

  public KeepGoodHealthVideo2_ViewBinding(KeepGoodHealthVideo2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    KeepGoodHealthVideo2 target = this.target;
    // Because target is cleared below, a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
