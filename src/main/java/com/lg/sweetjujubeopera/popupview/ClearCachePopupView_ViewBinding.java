/*
 * Binds ClearCachePopupView's two text views and sends taps on either one to its onClick. Each
 * view is found by id, cast to TextView and given a debouncing click listener. The raw view
 * references are kept so unbind can remove those listeners. unbind clears the popup's fields and
 * listeners, and throws if it is called a second time.
 */
package com.lg.sweetjujubeopera.popupview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;

public class ClearCachePopupView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ClearCachePopupView target;

  private View tvCloseView;

  private View tvClearcacheView;

  @UiThread
  public ClearCachePopupView_ViewBinding(ClearCachePopupView target) {
    // Searches inside the popup's own view tree.
    this(target, target);
  }

  @UiThread
  public ClearCachePopupView_ViewBinding(final ClearCachePopupView target, View source) {
    this.target = target;

    View view;
    // The failure message names both the field and the method, so a missing id points at both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    // Delegates to onClick, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearcache, "field 'tvClearcache' and method 'onClick'");
    target.tvClearcache = Utils.castView(view, R.id.tv_clearcache, "field 'tvClearcache'", TextView.class);
    tvClearcacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearCachePopupView target = this.target;
    // Guards against releasing the binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.tvClearcache = null;

    // Detaching the listeners drops their hold on the popup.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvClearcacheView.setOnClickListener(null);
    tvClearcacheView = null;
  }
}
