/*
 * Connects MusicListActivity to its layout: the constructor finds each view by id in source,
 * stores it in the matching target field, and routes the back button and the four bar icons to
 * target.onClick. unbind later nulls those fields and detaches the five click listeners, and may
 * run only once per binding.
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
import com.lg.sweetjujubeopera.view.SlideBarView;

public class MusicListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MusicListActivity target;

  /**
   * The five clickable views are kept only so unbind can remove their listeners.
   */
  private View backClickView;
  private View loopClickView;
  private View lastClickView;
  private View playPauseClickView;
  private View nextClickView;

  public MusicListActivity_ViewBinding(MusicListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description if the id is missing from
    // source or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // then passes the tapped view to onClick, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.slideBarView = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slideBarView'", SlideBarView.class);
    target.musicTitle = Utils.findRequiredViewAsType(source, R.id.music_title, "field 'musicTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_loop, "field 'iconLoop' and method 'onClick'");
    target.iconLoop = Utils.castView(view, R.id.icon_loop, "field 'iconLoop'", ImageView.class);
    loopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_last, "field 'iconLast' and method 'onClick'");
    target.iconLast = Utils.castView(view, R.id.icon_last, "field 'iconLast'", ImageView.class);
    lastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_play_pause, "field 'iconPlayPause' and method 'onClick'");
    target.iconPlayPause = Utils.castView(view, R.id.icon_play_pause, "field 'iconPlayPause'", ImageView.class);
    playPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_next, "field 'iconNext' and method 'onClick'");
    target.iconNext = Utils.castView(view, R.id.icon_next, "field 'iconNext'", ImageView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.indexChar = Utils.findRequiredViewAsType(source, R.id.indexChar, "field 'indexChar'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicListActivity target = this.target;
    // A second unbind throws instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.listView = null;
    target.slideBarView = null;
    target.musicTitle = null;
    target.iconLoop = null;
    target.iconLast = null;
    target.iconPlayPause = null;
    target.iconNext = null;
    target.indexChar = null;

    // Removing the listeners keeps a click after unbind from reaching a target whose view fields
    // are now null.
    backClickView.setOnClickListener(null);
    backClickView = null;
    loopClickView.setOnClickListener(null);
    loopClickView = null;
    lastClickView.setOnClickListener(null);
    lastClickView = null;
    playPauseClickView.setOnClickListener(null);
    playPauseClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
