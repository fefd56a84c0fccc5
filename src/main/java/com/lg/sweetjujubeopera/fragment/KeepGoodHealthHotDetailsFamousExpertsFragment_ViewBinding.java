/*
 * Binds the experts fragment's views: the constructor finds the swipe layout and the list by ID in
 * the given root view and writes them into the fragment's fields, and unbind sets both fields back
 * to null.
 */
package com.lg.sweetjujubeopera.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;

public class KeepGoodHealthHotDetailsFamousExpertsFragment_ViewBinding implements Unbinder {
  private KeepGoodHealthHotDetailsFamousExpertsFragment target;

  @UiThread
  public KeepGoodHealthHotDetailsFamousExpertsFragment_ViewBinding(
      KeepGoodHealthHotDetailsFamousExpertsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or is of another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeepGoodHealthHotDetailsFamousExpertsFragment target = this.target;
    // A second unbind call throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.rv = null;
  }
}
