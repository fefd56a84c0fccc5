/*
 * Wires the mini player's views to the fragment's fields and routes four clickable views to its
 * single onClick handler. Construction resolves every view ID once. unbind clears those fields and
 * listeners so the fragment no longer holds the views.
 */
package com.lg.sweetjujubeopera.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.view.CircularProgressView;

public class OperaBalladSingingMainFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private OperaBalladSingingMainFragment target;

  /**
   * The four click views are kept only so unbind can remove their listeners.
   */
  private View ivAudioListClickView;

  private View ivAudioShangClickView;

  private View ivAudioXiaClickView;

  private View rlAudioSwitchClickView;

  public OperaBalladSingingMainFragment_ViewBinding(final OperaBalladSingingMainFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type, so a layout mismatch fails here, not later.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.ivAudioImg = Utils.findRequiredViewAsType(source, R.id.iv_audio_img, "field 'ivAudioImg'", ImageView.class);
    target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tvAudioTitle'", TextView.class);
    target.tvAudioStartTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_startTime, "field 'tvAudioStartTime'", TextView.class);
    target.tvAudioEndTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_endTime, "field 'tvAudioEndTime'", TextView.class);
    // Found as a plain View first because the same reference serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_audio_shang, "field 'ivAudioShang' and method 'onClick'");
    target.ivAudioShang = Utils.castView(view, R.id.iv_audio_shang, "field 'ivAudioShang'", ImageView.class);
    ivAudioShangClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap triggers only one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cpvAudioSwitch = Utils.findRequiredViewAsType(source, R.id.cpv_audio_switch, "field 'cpvAudioSwitch'", CircularProgressView.class);
    target.ivAudioSwitch = Utils.findRequiredViewAsType(source, R.id.iv_audio_switch, "field 'ivAudioSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_audio_switch, "field 'rlAudioSwitch' and method 'onClick'");
    target.rlAudioSwitch = Utils.castView(view, R.id.rl_audio_switch, "field 'rlAudioSwitch'", RelativeLayout.class);
    rlAudioSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_xia, "field 'ivAudioXia' and method 'onClick'");
    target.ivAudioXia = Utils.castView(view, R.id.iv_audio_xia, "field 'ivAudioXia'", ImageView.class);
    ivAudioXiaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_list, "field 'ivAudioList' and method 'onClick'");
    target.ivAudioList = Utils.castView(view, R.id.iv_audio_list, "field 'ivAudioList'", ImageView.class);
    ivAudioListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OperaBalladSingingMainFragment target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.fragmentContainer = null;
    target.ivAudioImg = null;
    target.tvAudioTitle = null;
    target.tvAudioStartTime = null;
    target.tvAudioEndTime = null;
    target.ivAudioShang = null;
    target.cpvAudioSwitch = null;
    target.ivAudioSwitch = null;
    target.rlAudioSwitch = null;
    target.ivAudioXia = null;
    target.ivAudioList = null;

    // Listeners are removed as well as the fields, since each listener captures the fragment and
    // would otherwise keep it reachable from the views.
    ivAudioListClickView.setOnClickListener(null);
    ivAudioListClickView = null;
    ivAudioShangClickView.setOnClickListener(null);
    ivAudioShangClickView = null;
    ivAudioXiaClickView.setOnClickListener(null);
    ivAudioXiaClickView = null;
    rlAudioSwitchClickView.setOnClickListener(null);
    rlAudioSwitchClickView = null;
  }
}
