/*
 * Connects FamousExpertsDetailsActivity's view fields to the views of its layout, and releases
 * them again. The constructor finds each id under the given root (the window's decor view by
 * default), casts it to the field's type and stores it on the activity. The toolbar also gets a
 * debounced click listener that calls the activity's onClick. unbind nulls every field, detaches
 * that listener, and may be called only once.
 */
package com.lg.sweetjujubeopera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FamousExpertsDetailsActivity_ViewBinding implements Unbinder {
  private FamousExpertsDetailsActivity target;

  private View toolbarClickView;

  @UiThread
  public FamousExpertsDetailsActivity_ViewBinding(FamousExpertsDetailsActivity target) {
    // Uses the whole window as the root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamousExpertsDetailsActivity_ViewBinding(final FamousExpertsDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has the
    // wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Kept so that unbind can remove the click listener later.
    toolbarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  @CallSuper
  public void unbind() {
    FamousExpertsDetailsActivity target = this.target;
    // A second call finds target already null and throws.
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

    toolbarClickView.setOnClickListener(null);
    toolbarClickView = null;
  }
}
