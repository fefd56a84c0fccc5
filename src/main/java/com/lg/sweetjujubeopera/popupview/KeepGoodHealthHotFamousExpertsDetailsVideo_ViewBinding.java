/*
 * Butter Knife binding for KeepGoodHealthHotFamousExpertsDetailsVideo. The constructor looks up
 * the list and the refresh layout by id in the source view and stores them in the target's fields.
 * unbind() clears those fields again.
 */
package com.lg.sweetjujubeopera.popupview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;

public class KeepGoodHealthHotFamousExpertsDetailsVideo_ViewBinding implements Unbinder {
  private KeepGoodHealthHotFamousExpertsDetailsVideo target;

  public KeepGoodHealthHotFamousExpertsDetailsVideo_ViewBinding(
      KeepGoodHealthHotFamousExpertsDetailsVideo target) {
    // The popup is itself the view its children are looked up in.
    this(target, target);
  }

  public KeepGoodHealthHotFamousExpertsDetailsVideo_ViewBinding(
      KeepGoodHealthHotFamousExpertsDetailsVideo target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    KeepGoodHealthHotFamousExpertsDetailsVideo target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the target's view fields are null again, as they were before binding.
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
