/*
 * Binds a RecyclerView and a SmartRefreshLayout by ID into the rv and refreshLayout fields of
 * KeepGoodHealthHotDetails, and sets both back to null on unbind.
 */
package com.lg.sweetjujubeopera.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class KeepGoodHealthHotDetails_ViewBinding implements Unbinder {
  private KeepGoodHealthHotDetails target;

  @UiThread
  public KeepGoodHealthHotDetails_ViewBinding(KeepGoodHealthHotDetails target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Here the refresh layout is a SmartRefreshLayout rather than a SwipeRefreshLayout; a missing
    // or differently typed view fails at binding time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeepGoodHealthHotDetails target = this.target;
    // A repeated unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
  }
}
