/*
 * Generated ButterKnife binder for the popup's two list views, set from its view tree on bind and
 * nulled on unbind. ButterKnife.bind(popup) goes through the one-argument constructor, which uses
 * the popup itself as the view to search.
 */
package com.lg.sweetjujubeopera.popupview;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;

public class SquareDancingHotDetailsCustomAttachPopup3_ViewBinding implements Unbinder {
  private SquareDancingHotDetailsCustomAttachPopup3 target;

  @UiThread
  public SquareDancingHotDetailsCustomAttachPopup3_ViewBinding(
      SquareDancingHotDetailsCustomAttachPopup3 target) {
    this(target, target);
  }

  @UiThread
  public SquareDancingHotDetailsCustomAttachPopup3_ViewBinding(
      SquareDancingHotDetailsCustomAttachPopup3 target, View source) {
    this.target = target;

    // Throws an exception naming the field when the id is absent or the view is not of the given
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SquareDancingHotDetailsCustomAttachPopup3 target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
