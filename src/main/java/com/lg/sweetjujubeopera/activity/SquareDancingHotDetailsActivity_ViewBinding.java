/*
 * Connects the detail activity's fields to views in its layout and routes clicks back to it. The
 * constructor looks up every annotated view under a root view and stores each one into the
 * activity's field. For the six clickable views it also attaches a debouncing listener that
 * forwards the clicked view to the activity's onClick. unbind undoes this once: it clears the
 * activity's fields and detaches the listeners. Lookups fail for views not yet in the hierarchy,
 * so construction must come after the layout is set.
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

public class SquareDancingHotDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private SquareDancingHotDetailsActivity target;

  /**
   * The clickable views are kept separately so unbind can still remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View toolbarView;

  private View llHottestView;

  private View llNewestView;

  private View llHighDefinitionView;

  private View llRepertoireView;

  private View llFamousExpertsView;

  public SquareDancingHotDetailsActivity_ViewBinding(SquareDancingHotDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SquareDancingHotDetailsActivity_ViewBinding(final SquareDancingHotDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error. A layout change that drops a view therefore
    // fails here, not later as a null.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are first found untyped, so the same reference can be cast into the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarView = view;
    // The anonymous listener captures target. The debouncing base class drops a repeat click that
    // arrives before the previous one has been handled. doClick passes the clicked view along so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvHottest = Utils.findRequiredViewAsType(source, R.id.tv_Hottest, "field 'tvHottest'", TextView.class);
    target.cvHottest = Utils.findRequiredViewAsType(source, R.id.cv_Hottest, "field 'cvHottest'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ll_Hottest, "field 'llHottest' and method 'onClick'");
    target.llHottest = Utils.castView(view, R.id.ll_Hottest, "field 'llHottest'", LinearLayout.class);
    llHottestView = view;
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
    llNewestView = view;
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
    llHighDefinitionView = view;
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
    llRepertoireView = view;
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
    llFamousExpertsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The pager is not clickable, so only its field is filled.
    target.nsp = Utils.findRequiredViewAsType(source, R.id.nsp, "field 'nsp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    SquareDancingHotDetailsActivity target = this.target;
    // The field is read into a local and then nulled, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding its views after unbinding.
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

    // Each listener still references the activity through its captured target, so detaching it
    // breaks the link from view to activity.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    llHottestView.setOnClickListener(null);
    llHottestView = null;
    llNewestView.setOnClickListener(null);
    llNewestView = null;
    llHighDefinitionView.setOnClickListener(null);
    llHighDefinitionView = null;
    llRepertoireView.setOnClickListener(null);
    llRepertoireView = null;
    llFamousExpertsView.setOnClickListener(null);
    llFamousExpertsView = null;
  }
}
