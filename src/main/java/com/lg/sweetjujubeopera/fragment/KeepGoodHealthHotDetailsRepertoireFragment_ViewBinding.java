/*
 * Binds the repertoire fragment's list and swipe layout by ID from the root view in the
 * constructor and clears both fields in unbind; it writes the fields directly, which works because
 * they are package-private in the same package.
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

public class KeepGoodHealthHotDetailsRepertoireFragment_ViewBinding implements Unbinder {
  private KeepGoodHealthHotDetailsRepertoireFragment target;

  @UiThread
  public KeepGoodHealthHotDetailsRepertoireFragment_ViewBinding(
      KeepGoodHealthHotDetailsRepertoireFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is absent or of another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeepGoodHealthHotDetailsRepertoireFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mSwipeRefreshLayout = null;
  }
}
