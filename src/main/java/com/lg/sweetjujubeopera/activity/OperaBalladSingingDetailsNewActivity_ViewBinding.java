/*
 * Binds an OperaBalladSingingDetailsNewActivity to its layout. The constructor searches the source
 * view for each required id, casts the result to the declared type and writes it into the
 * activity's field. Six of those views also get a debouncing listener that calls target.onClick.
 * unbind undoes this in one pass, clearing the activity's view fields and detaching those six
 * listeners, and a second call is refused.
 */
package com.lg.sweetjujubeopera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.view.CircularProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the album page's header, track list and player bar, and routes their taps to onClick().
 */
public class OperaBalladSingingDetailsNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; nulled first in unbind, and that null is how a repeated unbind is
   * caught.
   */
  private OperaBalladSingingDetailsNewActivity target;

  /**
   * Click views are kept so unbind can remove their listeners.
   */
  private View ivAudioListClickView;

  /**
   * These kept views outlive the field nulling in unbind, which is why the listeners can be
   * detached afterwards.
   */
  private View ivAudioShangClickView;

  private View ivAudioXiaClickView;

  private View ivBackClickView;

  private View llOperaBalladSingingDetailsPlayAllClickView;

  private View rlAudioSwitchClickView;

  /**
   * Takes the decor view as the root, so ids are searched across the whole window; this works only
   * after the activity's content view exists.
   */
  public OperaBalladSingingDetailsNewActivity_ViewBinding(OperaBalladSingingDetailsNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id makes findRequiredView throw with the quoted description, so the layout must
   * contain every id named below.
   */
  public OperaBalladSingingDetailsNewActivity_ViewBinding(final OperaBalladSingingDetailsNewActivity target, View source) {
    this.target = target;

    // Holds each tappable view between its lookup, its cast into the field and the listener setup.
    View view;
    // ivBack is looked up, cast to ImageView, written to the activity and kept in ivBackClickView
    // so unbind can reach it later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops a tap that follows too closely on an accepted one, so double
    // taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tap here goes to the single onClick on the activity, which branches on the view's
        // id.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The toolbar must be the androidx Toolbar class, or the cast fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Header views get no listener; they are found and cast in one call and not kept.
    target.ivOperaBalladSingingDetailsIcon = Utils.findRequiredViewAsType(source, R.id.iv_opera_ballad_singing_details_icon, "field 'ivOperaBalladSingingDetailsIcon'", ImageView.class);
    target.tvOperaBalladSingingDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_opera_ballad_singing_details_title, "field 'tvOperaBalladSingingDetailsTitle'", TextView.class);
    target.tvOperaBalladSingingDetailsType = Utils.findRequiredViewAsType(source, R.id.tv_opera_ballad_singing_details_type, "field 'tvOperaBalladSingingDetailsType'", TextView.class);
    target.tvOperaBalladSingingDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_opera_ballad_singing_details_name, "field 'tvOperaBalladSingingDetailsName'", TextView.class);
    target.tvOperaBalladSingingDetailsDesp = Utils.findRequiredViewAsType(source, R.id.tv_opera_ballad_singing_details_desp, "field 'tvOperaBalladSingingDetailsDesp'", TextView.class);
    // The play-all row must be a LinearLayout in the layout, or castView throws.
    view = Utils.findRequiredView(source, R.id.ll_opera_ballad_singing_details_playAll, "field 'llOperaBalladSingingDetailsPlayAll' and method 'onClick'");
    target.llOperaBalladSingingDetailsPlayAll = Utils.castView(view, R.id.ll_opera_ballad_singing_details_playAll, "field 'llOperaBalladSingingDetailsPlayAll'", LinearLayout.class);
    llOperaBalladSingingDetailsPlayAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOperaBalladSingingDetailsTrack = Utils.findRequiredViewAsType(source, R.id.tv_opera_ballad_singing_details_track, "field 'tvOperaBalladSingingDetailsTrack'", TextView.class);
    // refreshLayout and rv are only looked up here; nothing in this binding configures them.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The three player bar buttons each repeat the lookup, cast, keep and listen sequence used for
    // the back arrow.
    view = Utils.findRequiredView(source, R.id.iv_audio_shang, "field 'ivAudioShang' and method 'onClick'");
    target.ivAudioShang = Utils.castView(view, R.id.iv_audio_shang, "field 'ivAudioShang'", ImageView.class);
    ivAudioShangClickView = view;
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
    target.ivAudioImg = Utils.findRequiredViewAsType(source, R.id.iv_audio_img, "field 'ivAudioImg'", ImageView.class);
    target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tvAudioTitle'", TextView.class);
    target.tvAudioStartTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_startTime, "field 'tvAudioStartTime'", TextView.class);
    target.tvAudioEndTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_endTime, "field 'tvAudioEndTime'", TextView.class);
    // ivAudioSwitch and cpvAudioSwitch are display-only; the switch area is tapped through
    // rl_audio_switch.
    target.ivAudioSwitch = Utils.findRequiredViewAsType(source, R.id.iv_audio_switch, "field 'ivAudioSwitch'", ImageView.class);
    target.cpvAudioSwitch = Utils.findRequiredViewAsType(source, R.id.cpv_audio_switch, "field 'cpvAudioSwitch'", CircularProgressView.class);
    // rl_audio_switch is the last of the six tap targets and the only one for the play switch.
    view = Utils.findRequiredView(source, R.id.rl_audio_switch, "field 'rlAudioSwitch' and method 'onClick'");
    target.rlAudioSwitch = Utils.castView(view, R.id.rl_audio_switch, "field 'rlAudioSwitch'", RelativeLayout.class);
    rlAudioSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared once this.target is null.
    OperaBalladSingingDetailsNewActivity target = this.target;
    // A repeated unbind sees the null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a failure further down still leaves the binding marked as spent.
    this.target = null;

    // Clearing these fields leaves the activity holding no views from the bound layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.ivOperaBalladSingingDetailsIcon = null;
    target.tvOperaBalladSingingDetailsTitle = null;
    target.tvOperaBalladSingingDetailsType = null;
    target.tvOperaBalladSingingDetailsName = null;
    target.tvOperaBalladSingingDetailsDesp = null;
    target.llOperaBalladSingingDetailsPlayAll = null;
    target.tvOperaBalladSingingDetailsTrack = null;
    target.refreshLayout = null;
    target.rv = null;
    target.ivAudioShang = null;
    target.ivAudioXia = null;
    target.ivAudioList = null;
    target.ivAudioImg = null;
    target.tvAudioTitle = null;
    target.tvAudioStartTime = null;
    target.tvAudioEndTime = null;
    target.ivAudioSwitch = null;
    target.cpvAudioSwitch = null;
    target.rlAudioSwitch = null;

    // The kept views are used here because the matching activity fields were nulled just above.
    ivAudioListClickView.setOnClickListener(null);
    ivAudioListClickView = null;
    ivAudioShangClickView.setOnClickListener(null);
    ivAudioShangClickView = null;
    ivAudioXiaClickView.setOnClickListener(null);
    ivAudioXiaClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llOperaBalladSingingDetailsPlayAllClickView.setOnClickListener(null);
    llOperaBalladSingingDetailsPlayAllClickView = null;
    rlAudioSwitchClickView.setOnClickListener(null);
    rlAudioSwitchClickView = null;
  }
}
