/*
 * Finds FamousListActivity's four view fields by id under a root view (the window's decor view by
 * default), casts them and assigns them to the activity. A missing id or a wrong view type makes
 * the constructor throw an error that names the field. unbind nulls the fields again, and throws
 * if it is called a second time.
 */
package com.lg.sweetjujubeopera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;

public class FamousListActivity_ViewBinding implements Unbinder {
  private FamousListActivity target;

  @UiThread
  public FamousListActivity_ViewBinding(FamousListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamousListActivity_ViewBinding(FamousListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mSwipeRefreshLayout = null;
    target.rv = null;
  }
}
