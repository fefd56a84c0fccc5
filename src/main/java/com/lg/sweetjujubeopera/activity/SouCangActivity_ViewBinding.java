/*
 * Connects SouCangActivity's ivBack, toolbar and recyclerView fields to views found under a root
 * view, by default the window's decor view, and sends debounced back-icon clicks to the activity's
 * no-argument onClick. unbind nulls those fields and removes the listener, and throws
 * IllegalStateException if called a second time.
 */
package com.lg.sweetjujubeopera.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;

public class SouCangActivity_ViewBinding implements Unbinder {
  private SouCangActivity target;

  private View ivBackClickView;

  @UiThread
  public SouCangActivity_ViewBinding(SouCangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SouCangActivity_ViewBinding(final SouCangActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The clicked view is kept so unbind can remove the listener later.
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SouCangActivity target = this.target;
    // target is set to null on the first unbind, so this check stops a second one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.recyclerView = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
