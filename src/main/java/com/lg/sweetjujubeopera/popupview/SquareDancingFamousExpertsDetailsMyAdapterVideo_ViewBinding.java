/*
 * Connects a SquareDancingFamousExpertsDetailsMyAdapterVideo popup to its list and refresh views
 * by id, and clears those references on unbind.
 */
package com.lg.sweetjujubeopera.popupview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;

public class SquareDancingFamousExpertsDetailsMyAdapterVideo_ViewBinding implements Unbinder {
  private SquareDancingFamousExpertsDetailsMyAdapterVideo target;

  /**
   * Uses the popup itself as the view tree to search.
   */
  public SquareDancingFamousExpertsDetailsMyAdapterVideo_ViewBinding(
      SquareDancingFamousExpertsDetailsMyAdapterVideo target) {
    this(target, target);
  }

  /**
   * findRequiredViewAsType throws, naming the field, when an id is not found under source or the
   * view has a different type.
   */
  public SquareDancingFamousExpertsDetailsMyAdapterVideo_ViewBinding(
      SquareDancingFamousExpertsDetailsMyAdapterVideo target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SquareDancingFamousExpertsDetailsMyAdapterVideo target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
