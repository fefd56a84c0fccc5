/*
 * Connects the activity's annotated fields to views in its layout and routes toolbar clicks to
 * onClick. The one-argument constructor searches the window's decor view. The two-argument one
 * looks up each id under source and fails if a view is missing or of the wrong type. unbind nulls
 * each bound field and the target and detaches the toolbar listener; calling it a second time
 * throws.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SquareDancingFamousExpertsDetailsActivity_ViewBinding implements Unbinder {
  private SquareDancingFamousExpertsDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View toolbarView;

  public SquareDancingFamousExpertsDetailsActivity_ViewBinding(
      SquareDancingFamousExpertsDetailsActivity target) {
    // Uses the whole window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SquareDancingFamousExpertsDetailsActivity_ViewBinding(
      final SquareDancingFamousExpertsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SquareDancingFamousExpertsDetailsActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.rv = null;
    target.refreshLayout = null;

    // Removing the listener drops its reference to the activity.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
