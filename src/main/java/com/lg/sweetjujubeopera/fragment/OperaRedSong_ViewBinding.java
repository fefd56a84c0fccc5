/*
 * Connects OperaRedSong's rv and refreshLayout fields to the views with those ids under the given
 * root view, and fails if either one is missing or has another type. unbind sets both fields to
 * null and works only once.
 */
package com.lg.sweetjujubeopera.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OperaRedSong_ViewBinding implements Unbinder {
  private OperaRedSong target;

  public OperaRedSong_ViewBinding(OperaRedSong target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OperaRedSong target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, rv is null, which the fragment's toutiao ad error callback checks.
    target.rv = null;
    target.refreshLayout = null;
  }
}
