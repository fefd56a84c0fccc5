/*
 * Binds HotListActivity's four view fields from a layout root and sends debounced toolbar clicks
 * to its no-argument onClick. unbind clears those fields and the toolbar listener, and throws if
 * it is called a second time.
 */
package com.lg.sweetjujubeopera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;

public class HotListActivity_ViewBinding implements Unbinder {
  private HotListActivity target;

  private View toolbarClickView;

  public HotListActivity_ViewBinding(HotListActivity target) {
    // Uses the window's decor view as root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HotListActivity_ViewBinding(final HotListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's handler takes no argument.
        target.onClick();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.rv = null;

    // Detaching the listener keeps a late toolbar click from reaching onClick, and so finish,
    // after the bindings are cleared.
    toolbarClickView.setOnClickListener(null);
    toolbarClickView = null;
  }
}
