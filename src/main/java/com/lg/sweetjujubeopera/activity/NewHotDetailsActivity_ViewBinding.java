/*
 * Connects NewHotDetailsActivity's annotated fields to views found by id under a root view, and
 * sends clicks on iv_back, more1 and more2 to its onClick. Each required lookup throws when the id
 * is missing or the view has the wrong class. unbind clears every field and click listener, so the
 * activity's views are no longer held and the listeners no longer reach the activity.
 */
package com.lg.sweetjujubeopera.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewHotDetailsActivity_ViewBinding implements Unbinder {
  private NewHotDetailsActivity target;

  private View ivBackClickView;

  private View more1ClickView;

  private View more2ClickView;

  public NewHotDetailsActivity_ViewBinding(NewHotDetailsActivity target) {
    // Activity form: the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public NewHotDetailsActivity_ViewBinding(final NewHotDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when iv_back is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The clickable view is kept so unbind can remove its listener.
    ivBackClickView = view;
    // The debouncing listener ignores repeated clicks fired in quick succession, then hands the
    // clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType both finds and casts; a missing view or a view of another class
    // throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.more1, "field 'more1' and method 'onClick'");
    target.more1 = Utils.castView(view, R.id.more1, "field 'more1'", LinearLayout.class);
    more1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.box1 = Utils.findRequiredViewAsType(source, R.id.box1, "field 'box1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more2, "field 'more2' and method 'onClick'");
    target.more2 = Utils.castView(view, R.id.more2, "field 'more2'", LinearLayout.class);
    more2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
    target.box2 = Utils.findRequiredViewAsType(source, R.id.box2, "field 'box2'", LinearLayout.class);
    target.list3 = Utils.findRequiredViewAsType(source, R.id.list3, "field 'list3'", RecyclerView.class);
    target.box3 = Utils.findRequiredViewAsType(source, R.id.box3, "field 'box3'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivListitemExpress = Utils.findRequiredViewAsType(source, R.id.iv_listitem_express, "field 'ivListitemExpress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewHotDetailsActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.toolbar = null;
    target.more1 = null;
    target.list1 = null;
    target.box1 = null;
    target.more2 = null;
    target.list2 = null;
    target.box2 = null;
    target.list3 = null;
    target.box3 = null;
    target.refreshLayout = null;
    target.ivListitemExpress = null;

    // Removing the listeners drops their references to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    more1ClickView.setOnClickListener(null);
    more1ClickView = null;
    more2ClickView.setOnClickListener(null);
    more2ClickView = null;
  }
}
