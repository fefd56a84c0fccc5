/*
 * Binds 23 views of VideoActivity's layout to its fields by ID and routes taps on six of them to
 * VideoActivity.onClick, then clears all of this in unbind. Those six are each found once as a
 * plain View, cast for the field, and kept in this class so their listeners can be detached later.
 * Field names do not always follow the IDs: videoView comes from player, mMediaView from
 * gdt_media_view and mContainer from native_ad_container. Every lookup is required, so a layout
 * that lacks one of these IDs, or has a view of another type under one, fails while binding.
 */
package com.lg.sweetjujubeopera.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lg.sweetjujubeopera.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * Click views are held here, apart from target, because unbind nulls target's fields before it
   * detaches the listeners.
   */
  private View tvListClickView;

  private View btnBoxClickView;

  private View closeImgAdClickView;

  private View ivBackClickView;

  private View backBoxClickView;

  private View scBtnClickView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Searches the activity's whole window for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView serves both the listener and the typed field from one
    // lookup; the quoted text names what was missing if the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_list, "field 'tvList' and method 'onClick'");
    target.tvList = Utils.castView(view, R.id.tv_list, "field 'tvList'", TextView.class);
    tvListClickView = view;
    // Each of the six listeners passes the tapped view to the same target.onClick, so one method
    // handles all six.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call.
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.dialogBox = Utils.findRequiredViewAsType(source, R.id.dialog_box, "field 'dialogBox'", TextView.class);
    target.adBox = Utils.findRequiredViewAsType(source, R.id.ad_box, "field 'adBox'", RelativeLayout.class);
    target.timeBox = Utils.findRequiredViewAsType(source, R.id.time_box, "field 'timeBox'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_box, "field 'btnBox' and method 'onClick'");
    target.btnBox = Utils.castView(view, R.id.btn_box, "field 'btnBox'", TextView.class);
    btnBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityPlay = Utils.findRequiredViewAsType(source, R.id.activity_play, "field 'activityPlay'", LinearLayout.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.close_img_ad, "field 'closeImgAd' and method 'onClick'");
    target.closeImgAd = Utils.castView(view, R.id.close_img_ad, "field 'closeImgAd'", ImageView.class);
    closeImgAdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgAdBox = Utils.findRequiredViewAsType(source, R.id.img_ad_box, "field 'imgAdBox'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'nameTitle'", TextView.class);
    // The type check here means the layout's player element must be a VideoView or a subclass of
    // it.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_box, "field 'backBox' and method 'onClick'");
    target.backBox = Utils.castView(view, R.id.back_box, "field 'backBox'", ImageView.class);
    backBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_btn, "field 'scBtn' and method 'onClick'");
    target.scBtn = Utils.castView(view, R.id.sc_btn, "field 'scBtn'", LinearLayout.class);
    scBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.img_num, "field 'imgNum'", TextView.class);
    // MediaView and NativeAdContainer come from the ad SDK's native package; a different view
    // class under these IDs would fail the type check.
    target.mMediaView = Utils.findRequiredViewAsType(source, R.id.gdt_media_view, "field 'mMediaView'", MediaView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'mContainer'", NativeAdContainer.class);
    target.imgAdNew = Utils.findRequiredViewAsType(source, R.id.img_ad_new, "field 'imgAdNew'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity release its views after unbind.
    target.tvList = null;
    target.mExpressContainer = null;
    target.iv = null;
    target.dialogBox = null;
    target.adBox = null;
    target.timeBox = null;
    target.btnBox = null;
    target.activityPlay = null;
    target.imgAd = null;
    target.closeImgAd = null;
    target.imgAdBox = null;
    target.recyclerView = null;
    target.nameTitle = null;
    target.videoView = null;
    target.ivBack = null;
    target.backBox = null;
    target.scBtn = null;
    target.imgIcon = null;
    target.imgNum = null;
    target.mMediaView = null;
    target.mContainer = null;
    target.imgAdNew = null;
    target.scrollView = null;

    // Each listener holds the activity through target, so removing it keeps a view that outlives
    // this binding from keeping the activity reachable.
    tvListClickView.setOnClickListener(null);
    tvListClickView = null;
    btnBoxClickView.setOnClickListener(null);
    btnBoxClickView = null;
    closeImgAdClickView.setOnClickListener(null);
    closeImgAdClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    backBoxClickView.setOnClickListener(null);
    backBoxClickView = null;
    scBtnClickView.setOnClickListener(null);
    scBtnClickView = null;
  }
}
