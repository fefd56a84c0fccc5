/*
 * Connects RepertoireFragment's rv and mSwipeRefreshLayout fields to the views with ids rv and
 * swipeLayout under the given root view, and fails if either one is missing or has another type.
 * unbind sets both fields to null.
 */
package com.lg.sweetjujubeopera.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;

public class RepertoireFragment_ViewBinding implements Unbinder {
  private RepertoireFragment target;

  public RepertoireFragment_ViewBinding(RepertoireFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RepertoireFragment target = this.target;
    // unbind works only once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mSwipeRefreshLayout = null;
  }
}
