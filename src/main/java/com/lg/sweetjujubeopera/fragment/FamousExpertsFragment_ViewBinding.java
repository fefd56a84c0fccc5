/*
 * Fills FamousExpertsFragment's swipe layout and list fields from the source view, and clears them
 * again on unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.lg.sweetjujubeopera.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;

public class FamousExpertsFragment_ViewBinding implements Unbinder {
  private FamousExpertsFragment target;

  public FamousExpertsFragment_ViewBinding(FamousExpertsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or holds another view type, and the
    // quoted text names the field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamousExpertsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.rv = null;
  }
}
