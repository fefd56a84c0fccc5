/*
 * Connects AudioListBottomPop's fields to the views in its inflated layout and sends taps on two
 * of them to its onClick. The constructor looks up each required view by id, casting where the
 * field type demands, and installs a debouncing click listener on the clickable ones. It keeps its
 * own references to those views so that unbind can detach the listeners later. unbind nulls every
 * bound field and may run only once.
 */
package com.lg.sweetjujubeopera.popupview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;

public class AudioListBottomPop_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the binding has already been released.
   */
  private AudioListBottomPop target;

  private View viewAudioListBottompopView;

  private View tvAudioListBottompopGuanbiView;

  @UiThread
  public AudioListBottomPop_ViewBinding(AudioListBottomPop target) {
    // The popup itself is the root that is searched for views.
    this(target, target);
  }

  @UiThread
  public AudioListBottomPop_ViewBinding(final AudioListBottomPop target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is absent or the view has a different type.
    target.rvAudioListBottompop = Utils.findRequiredViewAsType(source, R.id.rv_audio_list_bottompop, "field 'rvAudioListBottompop'", RecyclerView.class);
    target.tvAudioListBottompop = Utils.findRequiredViewAsType(source, R.id.tv_audio_list_bottompop, "field 'tvAudioListBottompop'", TextView.class);
    // The field is a plain View, so no cast is needed; the same view serves as the field and as
    // the listener holder.
    view = Utils.findRequiredView(source, R.id.view_audio_list_bottompop, "field 'viewAudioListBottompop' and method 'onClick'");
    target.viewAudioListBottompop = view;
    viewAudioListBottompopView = view;
    // Debouncing drops a tap that arrives while an earlier one is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio_list_bottompop_guanbi, "field 'tvAudioListBottompopGuanbi' and method 'onClick'");
    target.tvAudioListBottompopGuanbi = Utils.castView(view, R.id.tv_audio_list_bottompop_guanbi, "field 'tvAudioListBottompopGuanbi'", TextView.class);
    tvAudioListBottompopGuanbiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListBottomPop target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAudioListBottompop = null;
    target.tvAudioListBottompop = null;
    target.viewAudioListBottompop = null;
    target.tvAudioListBottompopGuanbi = null;

    // Removing the listeners means the views no longer hold a reference to the popup.
    viewAudioListBottompopView.setOnClickListener(null);
    viewAudioListBottompopView = null;
    tvAudioListBottompopGuanbiView.setOnClickListener(null);
    tvAudioListBottompopGuanbiView = null;
  }
}
