/*
 * Sets the fragment's three view fields from the inflated layout by id and clears them on unbind;
 * ButterKnife's findRequiredViewAsType throws when a view is missing or has another type.
 */
package com.lg.sweetjujubeopera.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OperaBalladSingingFragment_ViewBinding implements Unbinder {
  private OperaBalladSingingFragment target;

  public OperaBalladSingingFragment_ViewBinding(OperaBalladSingingFragment target, View source) {
    this.target = target;

    target.magicOperaBalladSinging = Utils.findRequiredViewAsType(source, R.id.magic_opera_ballad_singing, "field 'magicOperaBalladSinging'", MagicIndicator.class);
    target.rvOperaBalladSinging = Utils.findRequiredViewAsType(source, R.id.rv_opera_ballad_singing, "field 'rvOperaBalladSinging'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OperaBalladSingingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, a second unbind call fails at the check above.
    this.target = null;

    target.magicOperaBalladSinging = null;
    target.rvOperaBalladSinging = null;
    target.refreshLayout = null;
  }
}
