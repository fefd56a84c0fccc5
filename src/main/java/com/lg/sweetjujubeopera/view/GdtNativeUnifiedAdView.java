/*
 * Requests one native ad as soon as the view is constructed, renders it into an inflated layout,
 * and tells an optional listener when the ad should close or when none arrived. init inflates the
 * views, builds a five-second countdown and fires the request. onADLoaded fills the icon, title
 * and description, then either binds and auto-plays a video in the media view or loads a cover
 * image. The loaded ad's type, the canJump flag and the countdown are shared by the load callback,
 * the timer and the skip label. A video starts the countdown when playback starts and turns the
 * label into a skip button when it ends, while an image ad is closed when it ends. Detaching
 * cancels the countdown and destroys video ads.
 */
package com.lg.sweetjujubeopera.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.utlis.DebugUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeUnifiedAdView extends FrameLayout {
    private static final String TAG = GdtNativeUnifiedAdView.class.getSimpleName();
    private NativeAdContainer nativeAdContainer;
    private MediaView mediaView;
    private ImageView cover;
    private ImageView logo;
    private TextView title;
    private TextView desc;
    private TextView cutdown;
    /**
     * First ad of the loaded list; it stays null until onADLoaded receives a non-empty list, which
     * is why onDetachedFromWindow checks it.
     */
    private NativeUnifiedADData ad;
    /**
     * Pattern type of the loaded ad; it keeps the int default 0 until an ad arrives, so until then
     * the timer and the skip handler take the non-video path.
     */
    private int adType;
    /**
     * Set only when the countdown finishes on a video ad; the skip label ignores clicks until
     * then.
     */
    private boolean canJump = false;
    /**
     * Five seconds with one-second ticks, built in init and started from the load callbacks: on
     * video start for video ads, right after the cover is requested for others.
     */
    private CountDownTimer countDownTimer;
    /**
     * Optional; every call site checks it for null, and onAdClose can come from the countdown end,
     * the skip click or video completion.
     */
    private adActionListener listener;

    public void setListener(adActionListener listener) {
        this.listener = listener;
    }

    /**
     * Outcome callbacks: onAdClose when the shown ad should be dismissed, onNoAd when the request
     * fails or returns no ads.
     */
    public interface adActionListener {
        void onAdClose();

        void onNoAd();
    }

    /**
     * Every constructor runs init, so creating the view from code or from XML immediately starts
     * an ad request.
     */
    public GdtNativeUnifiedAdView(Context context) {
        super(context);
        init();
    }

    public GdtNativeUnifiedAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GdtNativeUnifiedAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The timer's callbacks touch cutdown, which is assigned after inflation below; the timer
        // is only started from the load callbacks, after that assignment.
        countDownTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                DebugUtils.d(TAG, "countdown:" + millisUntilFinished);
                // Shows whole seconds left, truncated: 4300 ms remaining displays 4s.
                cutdown.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // 广告类型 2 为视频广告
                if (adType == AdPatternType.NATIVE_VIDEO) {
                    // Video ads keep playing past the countdown; the label becomes a skip button,
                    // and the ad closes on skip or on completion.
                    canJump = true;
                    cutdown.setText("跳过");
                } else {
                    // Non-video ads are shown for the length of the countdown, then closed.
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }
            }
        };
        // Inflates with this view as parent so the layout's children attach here; the findViewById
        // calls below depend on that.
        LayoutInflater.from(getContext()).inflate(R.layout.item_gdt_unified_layout, this);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        mediaView = findViewById(R.id.media_view);
        cover = findViewById(R.id.cover);
        logo = findViewById(R.id.logo);
        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);
        cutdown = findViewById(R.id.cutdown);
        cutdown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping only works on a video ad after the countdown has run out; earlier
                // clicks and clicks on image ads do nothing.
                if (adType == AdPatternType.NATIVE_VIDEO && canJump) {
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }
            }
        });
        // Results of the request arrive in the listener below, which fills the views and starts
        // either the countdown or the video.
        NativeUnifiedAD nativeAd = new NativeUnifiedAD(getContext(),
                "YOUR_GDT_POS_ID", new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                DebugUtils.d(TAG, "gdt ad size " + (list == null ? 0 : list.size()));
                // Only the first ad is used; a null or empty list is reported as no ad.
                if (list != null && list.size() > 0) {
                    ad = list.get(0);
                    // Stored before any branching so the timer and the skip handler see this ad's
                    // type.
                    adType = ad.getAdPatternType();
                    Glide.with(getContext()).load(ad.getIconUrl()).into(logo);
                    title.setText(ad.getTitle());
                    desc.setText(ad.getDesc());
                    if (ad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                        mediaView.setVisibility(VISIBLE);
                        cover.setVisibility(GONE);
                        List<View> clickableViews1 = new ArrayList<>();
                        // 触发视频开始播放的View
                        clickableViews1.add(nativeAdContainer);
                        // The container is bound again after this branch together with the text,
                        // image and media views.
                        ad.bindAdToView(getContext(), nativeAdContainer, null, clickableViews1);
                        // The video plays automatically with sound, shows a cover image and a
                        // progress bar, and gives the user no playback control.
                        VideoOption.Builder builder = new VideoOption.Builder();
                        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
                        builder.setAutoPlayMuted(false);
                        builder.setNeedCoverImage(true);
                        builder.setNeedProgressBar(true);
                        // 是否显示详情页
                        builder.setEnableDetailPage(false);
                        builder.setEnableUserControl(false);
                        ad.bindMediaView(mediaView, builder.build(), new NativeADMediaListener() {
                            @Override
                            public void onVideoLoading() {
                                DebugUtils.d(TAG, "onVideoLoading");
                            }

                            @Override
                            public void onVideoReady() {
                                DebugUtils.d(TAG, "onVideoReady");
                            }

                            @Override
                            public void onVideoStart() {
                                DebugUtils.d(TAG, "onVideoStart");
                                // For video ads the countdown starts with playback, not with
                                // loading, so the skip button appears five seconds into the video.
                                countDownTimer.start();
                            }

                            @Override
                            public void onVideoPause() {
                                DebugUtils.d(TAG, "onVideoPause");

                            }

                            @Override
                            public void onVideoResume() {
                                DebugUtils.d(TAG, "onVideoResume");
                            }

                            @Override
                            public void onVideoCompleted() {
                                // Completion closes the ad even if the skip button was never
                                // pressed.
                                DebugUtils.d(TAG, "onVideoCompleted");
                                if (listener != null) {
                                    listener.onAdClose();
                                }
                            }

                            @Override
                            public void onVideoLoaded(int videoDuration) {
                                DebugUtils.d(TAG, "onVideoLoaded");
                            }

                            @Override
                            public void onVideoError(AdError error) {
                                DebugUtils.d(TAG, "onVideoError:" + error.getErrorMsg());

                            }

                            @Override
                            public void onVideoStop() {
                                DebugUtils.d(TAG, "onVideoStop");

                            }

                            @Override
                            public void onVideoClicked() {
                                DebugUtils.d(TAG, "onVideoClicked");

                            }

                            @Override
                            public void onVideoInit() {
                                DebugUtils.d(TAG, "onVideoInit");
                            }
                        });
                        // Playback is started only after the media view has been bound.
                        ad.startVideo();
                    } else {
                        mediaView.setVisibility(GONE);
                        cover.setVisibility(VISIBLE);
                        // Cover source: the main image URL if it is non-empty, otherwise the first
                        // entry of the image list; with neither, the initial value is passed to
                        // Glide.
                        String coverUrl = "";
                        if (!TextUtils.isEmpty(ad.getImgUrl())) {
                            coverUrl = ad.getImgUrl();
                        } else if (ad.getImgList() != null && ad.getImgList().size() > 0) {
                            coverUrl = ad.getImgList().get(0);
                        }
                        Glide.with(getContext()).load(coverUrl).into(cover);
                        // Image ads start the countdown at once, so they close about five seconds
                        // after loading.
                        countDownTimer.start();
                    }
                    // Clicks on any of these views, for both ad types, are handed to the ad; no
                    // custom views are registered.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(cover);
                    clickableViews.add(logo);
                    clickableViews.add(title);
                    clickableViews.add(desc);
                    clickableViews.add(mediaView);
                    List<View> customViews = new ArrayList<>();
                    ad.bindAdToView(getContext(), nativeAdContainer, null, clickableViews, customViews);
                } else {
                    if (listener != null) {
                        listener.onNoAd();
                    }
                }

            }

            @Override
            public void onNoAD(AdError adError) {
                // A failed request notifies the listener the same way as an empty result.
                DebugUtils.d(TAG, "gdt ad size 0 " + adError.getErrorMsg());
                if (listener != null) {
                    listener.onNoAd();
                }
            }
        });
        // Requests a single ad.
        nativeAd.loadData(1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the timer keeps its callbacks from touching the views or the listener after
        // detach.
        countDownTimer.cancel();
        // Only video ads are destroyed here.
        if (ad != null && ad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            ad.destroy();
        }
    }
}
