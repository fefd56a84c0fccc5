/*
 * Binds the list activity's back icon, title, toolbar and recycler view from its layout, and
 * forwards debounced toolbar clicks to the activity's no-argument onClick. unbind clears those
 * fields and detaches the toolbar listener, and throws if called a second time.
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

public class SquareDancingHotListActivity_ViewBinding implements Unbinder {
  private SquareDancingHotListActivity target;

  /**
   * Kept so unbind can detach the listener even after the activity's toolbar field is nulled.
   */
  private View toolbarView;

  public SquareDancingHotListActivity_ViewBinding(SquareDancingHotListActivity target) {
    // The decor view root covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SquareDancingHotListActivity_ViewBinding(final SquareDancingHotListActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A required lookup throws, naming the quoted field, if the id is missing or the view has a
    // different class.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SquareDancingHotListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.rv = null;

    // The listener captures the activity, so removing it drops the toolbar's reference to the
    // activity.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
