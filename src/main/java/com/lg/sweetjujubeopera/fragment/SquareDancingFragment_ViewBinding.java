/*
 * Binds views into a SquareDancingFragment, ButterKnife style. The constructor looks up each
 * required view in source by id, stores it in the fragment's field, and wires four LinearLayouts
 * to the fragment's single onClick through debouncing listeners. unbind clears those fields and
 * detaches the listeners. The binding keeps its own references to the clickable views, so it can
 * still remove their listeners after the fragment's fields are nulled. Each binding must be
 * unbound exactly once, and a second call throws.
 */
package com.lg.sweetjujubeopera.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.view.NoScrollViewPager;

public class SquareDancingFragment_ViewBinding implements Unbinder {
  private SquareDancingFragment target;

  /**
   * This reference is kept apart from target.llHot so unbind can clear the listener even after
   * that field is set to null.
   */
  private View viewLlHot;

  private View viewLlHottest;

  private View viewLlNewest;

  private View viewLlHighDefinition;

  public SquareDancingFragment_ViewBinding(final SquareDancingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_hot, "field 'llHot' and method 'onClick'");
    target.llHot = Utils.castView(view, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    viewLlHot = view;
    // The anonymous listener captures target, so the view holds the fragment until unbind removes
    // the listener. All four tabs forward to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast together. A layout view of the wrong
    // type fails here, at bind time, instead of later in the fragment.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvHottest = Utils.findRequiredViewAsType(source, R.id.tv_Hottest, "field 'tvHottest'", TextView.class);
    target.cvHottest = Utils.findRequiredViewAsType(source, R.id.cv_Hottest, "field 'cvHottest'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ll_Hottest, "field 'llHottest' and method 'onClick'");
    target.llHottest = Utils.castView(view, R.id.ll_Hottest, "field 'llHottest'", LinearLayout.class);
    viewLlHottest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvNewest = Utils.findRequiredViewAsType(source, R.id.tv_newest, "field 'tvNewest'", TextView.class);
    target.cvNewest = Utils.findRequiredViewAsType(source, R.id.cv_newest, "field 'cvNewest'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ll_newest, "field 'llNewest' and method 'onClick'");
    target.llNewest = Utils.castView(view, R.id.ll_newest, "field 'llNewest'", LinearLayout.class);
    viewLlNewest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvHighDefinition = Utils.findRequiredViewAsType(source, R.id.tv_high_definition, "field 'tvHighDefinition'", TextView.class);
    target.cvHighDefinition = Utils.findRequiredViewAsType(source, R.id.cv_high_definition, "field 'cvHighDefinition'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ll_high_definition, "field 'llHighDefinition' and method 'onClick'");
    target.llHighDefinition = Utils.castView(view, R.id.ll_high_definition, "field 'llHighDefinition'", LinearLayout.class);
    viewLlHighDefinition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // nsp has no click handler, so it needs no separate reference for unbind.
    target.nsp = Utils.findRequiredViewAsType(source, R.id.nsp, "field 'nsp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    SquareDancingFragment target = this.target;
    // target is nulled on the first call, so calling unbind again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old view tree after its view is gone.
    target.llHot = null;
    target.rv = null;
    target.tvHottest = null;
    target.cvHottest = null;
    target.llHottest = null;
    target.tvNewest = null;
    target.cvNewest = null;
    target.llNewest = null;
    target.tvHighDefinition = null;
    target.cvHighDefinition = null;
    target.llHighDefinition = null;
    target.nsp = null;

    // Removing the listeners drops each view's reference to the fragment held by the anonymous
    // listeners.
    viewLlHot.setOnClickListener(null);
    viewLlHot = null;
    viewLlHottest.setOnClickListener(null);
    viewLlHottest = null;
    viewLlNewest.setOnClickListener(null);
    viewLlNewest = null;
    viewLlHighDefinition.setOnClickListener(null);
    viewLlHighDefinition = null;
  }
}
