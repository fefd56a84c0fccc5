/*
 * Butterknife binding for KeepGoodHealthHotDetailsActivity. It looks up every annotated view by id
 * and assigns it to the activity field. It also gives the toolbar and the five tab containers
 * debounced click listeners that forward to the activity's onClick. unbind nulls those fields,
 * detaches each listener and clears the stored click views. A second unbind is refused.
 */
package com.lg.sweetjujubeopera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.view.NoScrollViewPager;

public class KeepGoodHealthHotDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the activity. A null value marks the binding as already cleared.
   */
  private KeepGoodHealthHotDetailsActivity target;

  /**
   * The six click views are kept so unbind can remove their listeners; each one is set exactly
   * once, in the constructor.
   */
  private View toolbarClickView;
  private View hottestClickView;
  private View newestClickView;
  private View highDefinitionClickView;
  private View repertoireClickView;
  private View famousExpertsClickView;

  public KeepGoodHealthHotDetailsActivity_ViewBinding(KeepGoodHealthHotDetailsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public KeepGoodHealthHotDetailsActivity_ViewBinding(final KeepGoodHealthHotDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity field and given
    // a listener.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView fails with the quoted description if the id is missing. castView then fails
    // if the view is not a Toolbar.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarClickView = view;
    // Butterknife's DebouncingOnClickListener collapses rapid repeated clicks into one call, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, and onClick picks the action by switching on its id.
        target.onClick(clicked);
      }
    });
    target.tvHottest = Utils.findRequiredViewAsType(source, R.id.tv_Hottest, "field 'tvHottest'", TextView.class);
    target.cvHottest = Utils.findRequiredViewAsType(source, R.id.cv_Hottest, "field 'cvHottest'", CardView.class);
    // The same lookup, cast and listener pattern is used for each tab container. Every listener
    // forwards to the one onClick method.
    view = Utils.findRequiredView(source, R.id.ll_Hottest, "field 'llHottest' and method 'onClick'");
    target.llHottest = Utils.castView(view, R.id.ll_Hottest, "field 'llHottest'", LinearLayout.class);
    hottestClickView = view;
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
    newestClickView = view;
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
    highDefinitionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvRepertoire = Utils.findRequiredViewAsType(source, R.id.tv_Repertoire, "field 'tvRepertoire'", TextView.class);
    target.cvRepertoire = Utils.findRequiredViewAsType(source, R.id.cv_Repertoire, "field 'cvRepertoire'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ll_Repertoire, "field 'llRepertoire' and method 'onClick'");
    target.llRepertoire = Utils.castView(view, R.id.ll_Repertoire, "field 'llRepertoire'", LinearLayout.class);
    repertoireClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvFamousExperts = Utils.findRequiredViewAsType(source, R.id.tv_Famous_experts, "field 'tvFamousExperts'", TextView.class);
    target.cvFamousExperts = Utils.findRequiredViewAsType(source, R.id.cv_Famous_experts, "field 'cvFamousExperts'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ll_Famous_experts, "field 'llFamousExperts' and method 'onClick'");
    target.llFamousExperts = Utils.castView(view, R.id.ll_Famous_experts, "field 'llFamousExperts'", LinearLayout.class);
    famousExpertsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The pager is bound as a plain field; it gets no click listener, since tab changes come from
    // the tab containers.
    target.nsp = Utils.findRequiredViewAsType(source, R.id.nsp, "field 'nsp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    KeepGoodHealthHotDetailsActivity target = this.target;
    // Calling unbind twice throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are cleared so the activity no longer points at its views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvHottest = null;
    target.cvHottest = null;
    target.llHottest = null;
    target.tvNewest = null;
    target.cvNewest = null;
    target.llNewest = null;
    target.tvHighDefinition = null;
    target.cvHighDefinition = null;
    target.llHighDefinition = null;
    target.tvRepertoire = null;
    target.cvRepertoire = null;
    target.llRepertoire = null;
    target.tvFamousExperts = null;
    target.cvFamousExperts = null;
    target.llFamousExperts = null;
    target.nsp = null;

    // The anonymous listeners capture the activity, so detaching them removes the view-to-activity
    // references. Clearing the stored click views then drops this binding's own references to
    // them.
    toolbarClickView.setOnClickListener(null);
    toolbarClickView = null;
    hottestClickView.setOnClickListener(null);
    hottestClickView = null;
    newestClickView.setOnClickListener(null);
    newestClickView = null;
    highDefinitionClickView.setOnClickListener(null);
    highDefinitionClickView = null;
    repertoireClickView.setOnClickListener(null);
    repertoireClickView = null;
    famousExpertsClickView.setOnClickListener(null);
    famousExpertsClickView = null;
  }
}
