/*
 * Connects the detail activity's fields to its layout views and its toolbar click to onClick, then
 * undoes this on unbind. Each lookup throws if the ID is missing or the view has the wrong type,
 * and unbind may run only once.
 */
package com.lg.sweetjujubeopera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.view.LoadMoreListView;

public class SquareDancingHotRepertoireDetailsActivity_ViewBinding implements Unbinder {
  private SquareDancingHotRepertoireDetailsActivity target;

  private View toolbarClickView;

  @UiThread
  public SquareDancingHotRepertoireDetailsActivity_ViewBinding(
      SquareDancingHotRepertoireDetailsActivity target) {
    // This form searches the activity's whole window, so views are found anywhere in its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SquareDancingHotRepertoireDetailsActivity_ViewBinding(
      final SquareDancingHotRepertoireDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The toolbar is also kept as a plain View so unbind can detach its listener after the field
    // is nulled; DebouncingOnClickListener drops repeat taps that come in quick succession.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myList = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'myList'", LoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareDancingHotRepertoireDetailsActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.myList = null;

    toolbarClickView.setOnClickListener(null);
    toolbarClickView = null;
  }
}
