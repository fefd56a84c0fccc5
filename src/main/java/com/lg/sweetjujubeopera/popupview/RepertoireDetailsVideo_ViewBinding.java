/*
 * Connects a RepertoireDetailsVideo popup to its list and refresh views by id, and clears those
 * references again on unbind.
 */
package com.lg.sweetjujubeopera.popupview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;

public class RepertoireDetailsVideo_ViewBinding implements Unbinder {
  private RepertoireDetailsVideo target;

  public RepertoireDetailsVideo_ViewBinding(RepertoireDetailsVideo target) {
    this(target, target);
  }

  /**
   * Looks up both views under source; findRequiredViewAsType throws, naming the field, if an id is
   * missing or the view is of another type.
   */
  public RepertoireDetailsVideo_ViewBinding(RepertoireDetailsVideo target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RepertoireDetailsVideo target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
