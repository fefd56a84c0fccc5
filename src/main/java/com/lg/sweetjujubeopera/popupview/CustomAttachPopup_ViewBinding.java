/*
 * Binds CustomAttachPopup's RecyclerView and SwipeRefreshLayout fields by id. There are no click
 * bindings, so unbind only clears the target and both fields, and throws if it is called twice.
 */
package com.lg.sweetjujubeopera.popupview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;

public class CustomAttachPopup_ViewBinding implements Unbinder {
  private CustomAttachPopup target;

  @UiThread
  public CustomAttachPopup_ViewBinding(CustomAttachPopup target) {
    // Uses the popup itself as the view root.
    this(target, target);
  }

  @UiThread
  public CustomAttachPopup_ViewBinding(CustomAttachPopup target, View source) {
    this.target = target;

    // Each lookup fails with the named field if the id is missing or the view has a different
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAttachPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind hit the check above.
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
