/*
 * Shows a video list in a RecyclerView, with two kinds of ad objects mixed into the same backing
 * list `beans`. getItemViewType chooses each row's kind from the runtime class of its entry, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then fills the holder: express
 * ads have their SDK-rendered view moved into a FrameLayout, and unified native ads get an icon,
 * text, and a cover or video. Normal rows show cover, title, duration and a playing marker for the
 * name held in nowPlaying. Tapping a normal row moves that marker, redraws the list and passes the
 * entry's fields to ItemClick. Express ads also get a dislike callback that removes them from
 * `beans`, and download-type ads get a listener tracked per holder.
 */
package com.lg.sweetjujubeopera.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.bean.PlayDetailsBean;
import com.lg.sweetjujubeopera.popupview.DislikeDialog;
import com.lg.sweetjujubeopera.utlis.DebugUtils;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PlayDetailsNewAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LoadMoreModule {
    /**
     * Log tag used only by the unified-ad video callbacks below.
     */
    private final static String TAG = "listguanggao";
    /**
     * getItemViewType returns only NORMAL, VIDEO or GDT; the other ad constants still map to the
     * express layout in onCreateViewHolder.
     */
    private final static int ITEM_VIEW_TYPE_NORMAL = 0;
    /**
     * 多张大图原生广告
     */
    private final static int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;
    /**
     * 单张小图原生广告
     */
    private final static int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
    /**
     * 单张大图原生广告
     */
    private final static int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
    /**
     * 视频广告
     */
    private final static int ITEM_VIEW_TYPE_VIDEO = 4;
    private final static int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;
    private final static int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 6;
    private final static int ITEM_VIEW_TYPE_GDT = 7;

    /**
     * Rows and ads in display order. Every entry that is neither a TTNativeExpressAd nor a
     * NativeUnifiedADData must be a PlayDetailsBean.ResultBean, because onBindViewHolder casts it
     * to that class.
     */
    private List<? super Object> beans;
    private Context mContext;
    /**
     * Must be set through setItemClick before any row is tapped, because the row click handler
     * calls it directly.
     */
    ItemClick itemClick;

    private final static int ITEM_VIEW_LAST = 8;
    /**
     * Maps each ad holder to the download listener most recently bound for it. A listener compares
     * itself with this entry to tell whether it is still current. Weak keys let the map drop
     * holders once nothing else references them.
     */
    private Map<AdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();
    /**
     * Name of the entry shown as playing. It is compared with equals against each row's name, so
     * every row sharing that name gets the marker.
     */
    String nowPlaying;


    /**
     * The context loads images and is cast to Activity in bindDislike, so it must be an Activity
     * once express ads are bound. The list starts empty.
     */
    public PlayDetailsNewAdapter(Context context,String nowPlaying) {
        this.mContext = context;
        beans = new ArrayList<>();
        this.nowPlaying=nowPlaying;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Row clicks pass the video URL and name, then the id, then category id and name, artist id
     * and name, and repertory id and name. Finally they repeat the id and name. All numeric ids
     * arrive as Strings.
     */
    public interface ItemClick {
        void Item(int position, String play_url, String play_name, String primary_key, String primaryKeyOne, String primaryNameOne, String
                primaryKeyTwo, String primaryNameTwo, String primaryKeyThree, String primaryNameThree, String id, String name);
    }


    /**
     * Returns the live backing list, so changes made through it show only after a notify call on
     * this adapter.
     */
    public List<? super Object> getBeans() {
        return beans;
    }

    /**
     * Appends after the current entries and notifies only the new range. For example, with 10
     * entries, adding 3 notifies positions 10 to 12. An empty list notifies a range of 0.
     */
    public void addVideoBeans(List<? extends Object> bean) {
        int start = beans.size();
        beans.addAll(bean);
        notifyItemRangeInserted(start, bean.size());
    }

    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The choice rests only on the entry's class: express ad gives VIDEO, unified ad gives
        // GDT, and anything else gives NORMAL.
        Object o = beans.get(position);
        if (o instanceof TTNativeExpressAd) {
            return ITEM_VIEW_TYPE_VIDEO;
        } else if (o instanceof NativeUnifiedADData) {
            return ITEM_VIEW_TYPE_GDT;
        } else {
            return ITEM_VIEW_TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (viewType) {
            case ITEM_VIEW_TYPE_NORMAL:
                view = inflater.inflate(R.layout.play_details_adapter, parent, false);
                return new MyViewHolder(view);
            case ITEM_VIEW_TYPE_GROUP_PIC_AD:
            case ITEM_VIEW_TYPE_SMALL_PIC_AD:
            case ITEM_VIEW_TYPE_LARGE_PIC_AD:
            case ITEM_VIEW_TYPE_VIDEO:
            case ITEM_VIEW_TYPE_VIDEO_VERTICAL:
            case ITEM_VIEW_TYPE_VERTICAL_IMG:
                // All express-ad view types share one layout, because the SDK supplies the
                // rendered ad view itself.
                return new AdViewHolder(inflater.inflate(R.layout.listitem_ad_native_express, parent, false));
            case ITEM_VIEW_TYPE_GDT:
                return new AdGdtViewHolder(inflater.inflate(R.layout.item_ad_unified, parent, false));
            // Unknown view types fall back to the normal row layout and holder.
            default:
                view = inflater.inflate(R.layout.play_details_adapter, parent, false);
                return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AdViewHolder) {
            // Any exception while binding an express ad is printed, and the row keeps whatever it
            // showed before.
            try {
                AdViewHolder adHolder = (AdViewHolder) holder;
                // Sets the dislike callback and any download listener before the ad view is
                // attached.
                bindData(adHolder, (TTNativeExpressAd) beans.get(position));
                if (adHolder.videoView != null) {
                    View adView = ((TTNativeExpressAd)beans.get(position)).getExpressAdView();
                    if(adView!=null) {
                        // Drops the ad view this recycled holder showed for an earlier position.
                        adHolder.videoView.removeAllViews();
                        // A View can have only one parent, and addView throws if it already has
                        // one. If this ad's view is still attached to another holder, this holder
                        // takes the view over.
                        if(adView.getParent()!=null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        adHolder.videoView.addView(adView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof AdGdtViewHolder) {
            // The entry is cast without a check, which holds because GDT rows are only created for
            // NativeUnifiedADData entries.
            NativeUnifiedADData data = (NativeUnifiedADData) beans.get(position);
            // 绑定数据
            Glide.with(mContext).load(data.getIconUrl()).into(((AdGdtViewHolder) holder).logo); // 请开发者负责图片加载
            ((AdGdtViewHolder) holder).title.setText(data.getTitle());
            ((AdGdtViewHolder) holder).desc.setText(data.getDesc());
            // Video ads show the MediaView and hide the cover; image ads do the reverse. Both
            // visibilities are set each time because holders are reused between the two kinds.
            if (data.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                // 视频广告
                ((AdGdtViewHolder) holder).cover.setVisibility(View.GONE);
                ((AdGdtViewHolder) holder).mediaView.setVisibility(View.VISIBLE);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(((AdGdtViewHolder) holder).nativeAdContainer);
                // For video ads the ad is bound here with the container as the clickable view, and
                // bound again after this branch with cover, logo, title and desc.
                data.bindAdToView(mContext, ((AdGdtViewHolder) holder).nativeAdContainer, null, clickableViews);
                // Playback options: autoplay on any network, sound on, SDK cover image and
                // progress bar, no detail page, and no custom controls.
                VideoOption.Builder builder = new VideoOption.Builder();
                builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS); // 任何网络环境下都自动播放视频
                builder.setAutoPlayMuted(false); // 自动播放时不静音
                builder.setNeedCoverImage(true); // 控制是否需要自带的封面图
                builder.setNeedProgressBar(true); // 控制是否需要自带的进度条
                builder.setEnableDetailPage(false); // 是否打开视频广告的详情页
                builder.setEnableUserControl(false); // 不启用视频的自定义控制能力
                data.bindMediaView(((AdGdtViewHolder) holder).mediaView, builder.build(), new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {
                        DebugUtils.d(TAG, "onVideoInit");
                    }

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
                    public void onVideoLoaded(int videoDuration) {
                        DebugUtils.d(TAG, "onVideoLoaded");
                    }

                    @Override
                    public void onVideoCompleted() {
                        DebugUtils.d(TAG, "onVideoCompleted");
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
                    public void onVideoError(AdError error) {
                        DebugUtils.d(TAG, "onVideoError:" + error.getErrorMsg());
                    }
                });
                // Starts playback straight after the media view is bound.
                data.startVideo(); // 开始视频播放
            } else {
                ((AdGdtViewHolder) holder).mediaView.setVisibility(View.GONE);
                ((AdGdtViewHolder) holder).cover.setVisibility(View.VISIBLE);
                // Image source: getImgUrl if it is non-empty, otherwise the first entry of
                // getImgList, otherwise an empty string passed to Glide.
                String imgUrl = "";
                if (!TextUtils.isEmpty(data.getImgUrl())) {
                    imgUrl = data.getImgUrl();
                } else {
                    if (data.getImgList() != null && data.getImgList().size() > 0) {
                        imgUrl = data.getImgList().get(0);
                    }
                }
                Glide.with(mContext).load(imgUrl).into(((AdGdtViewHolder) holder).cover); // 请开发者负责图片加载
            }

            // 负责处理点击区域
            List<View> clickableViews = new ArrayList<>();
            // The cover stays in this list even for video ads, where it is hidden.
            clickableViews.add(((AdGdtViewHolder) holder).cover);
            clickableViews.add(((AdGdtViewHolder) holder).logo);
            clickableViews.add(((AdGdtViewHolder) holder).title);
            clickableViews.add(((AdGdtViewHolder) holder).desc);
            List<View> customViews = new ArrayList<>();
            // The customViews list is passed empty.
            data.bindAdToView(mContext, ((AdGdtViewHolder) holder).nativeAdContainer, null, clickableViews, customViews);
        } else if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            PlayDetailsBean.ResultBean resultBean = (PlayDetailsBean.ResultBean) beans.get(position);
            // Both branches are needed because holders are recycled; without the else, a reused
            // holder would keep a stale playing marker.
            if(resultBean.getName().equals(nowPlaying)){
                myHolder.tvPlayDetailsItemPlaying.setVisibility(View.VISIBLE);
            }else{
                myHolder.tvPlayDetailsItemPlaying.setVisibility(View.GONE);
            }
            Glide.with(mContext).load(resultBean.getCover_url()).into(myHolder.ivPlayDetailsItem);
            myHolder.tvPlayDetailsItemTitle.setText(resultBean.getName());
            // Duration is passed to Utils.getTime for display.
            myHolder.tvPlayDetailsItemTime.setText(Utils.getTime(resultBean.getDuration()));

            // A new listener is set on every bind and replaces the one from the holder's previous
            // row, capturing this row's bean and the position at bind time.
            myHolder.llPlayDetailsItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // nowPlaying is updated before the redraw, so every row rebinds against the
                    // new name and the marker moves here.
                    nowPlaying=resultBean.getName();
                    notifyDataSetChanged(); // 通知适配器数据改变，需要重新绘制列表

                    // Numeric ids are turned into Strings by appending an empty string.
                    itemClick.Item(position, resultBean.getVideo_url(), resultBean.getName(), resultBean.getId() + "", resultBean.getCategory_id() + "", resultBean.getCategory_name(),
                            resultBean.getArtist_id() + "", resultBean.getArtist_name(), resultBean.getRepertory_id() + "", resultBean.getRepertory_name(), resultBean.getId() + "", resultBean.getName());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout videoView;

        public AdViewHolder(View itemView) {
            super(itemView);
            // FrameLayout that receives the SDK-rendered express ad view.
            videoView = (FrameLayout) itemView.findViewById(R.id.iv_listitem_express);
        }
    }

    /**
     * Views of the unified native ad row. The NativeAdContainer wraps the row so the SDK can
     * attach its click and impression handling.
     */
    static class AdGdtViewHolder extends RecyclerView.ViewHolder {
        NativeAdContainer nativeAdContainer;
        FrameLayout container; // 支持点击下载的布局，或者是点击跳转的布局
        ImageView cover; // 大图封面，非视频类广告时需要展示
        TextView title; // 广告标题
        ImageView logo; // 应用 logo
        TextView desc; // 广告描述
        MediaView mediaView; // 展示视频广告的承载控件，非视频类广告时不展示

        public AdGdtViewHolder(@NonNull View itemView) {
            super(itemView);
            nativeAdContainer = (NativeAdContainer) itemView.findViewById(R.id.native_ad_container);
            container = (FrameLayout) itemView.findViewById(R.id.container);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            title = (TextView) itemView.findViewById(R.id.title);
            logo = (ImageView) itemView.findViewById(R.id.logo);
            desc = (TextView) itemView.findViewById(R.id.desc);
            mediaView = (MediaView) itemView.findViewById(R.id.media_view);
        }

    }


    /**
     * Always uses the default dislike style; adds a download listener only when the ad's
     * interaction type is download.
     */
    private void bindData(final AdViewHolder adViewHolder, final TTNativeExpressAd ad) {

        bindDislike(ad, false);
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            bindDownloadListener(adViewHolder, ad);
        }
    }


    /**
     * Builds a fresh listener on each bind and registers it with both the ad and the map. When the
     * holder is rebound, its map entry is replaced, so older listeners fail isValid and their
     * callbacks return early.
     */
    private void bindDownloadListener(final AdViewHolder adViewHolder,final TTNativeExpressAd ad) {
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            // Set to true on the first onDownloadActive callback and stays true afterward.
            private boolean mHasShowDownloadActive = false;

            @Override
            public void onIdle() {
                if (!isValid()) return;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) return;
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) return;
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) return;
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isValid()) return;
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isValid()) return;
            }


            private boolean isValid() {
                // Compares by identity with the holder's current map entry.
                return mTTAppDownloadListenerMap.get(adViewHolder) == this;
            }
        };
        ad.setDownloadListener(downloadListener); // 注册下载监听器
        mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
    }


    private void bindDislike(final TTNativeExpressAd ad, boolean customStyle) {
        // The custom style shows DislikeDialog, but returns without setting it when the ad gives
        // no filter words.
        if (customStyle) {
            // 使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }

            // Picking a reason removes this ad object from `beans` and redraws the whole list,
            // since its position is not tracked.
            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    beans.remove(ad);
                    notifyDataSetChanged();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {

                }
            });

            ad.setDislikeDialog(dislikeDialog);
        } else {
            // 使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Whether or not enforce is set, the ad object is removed from `beans` and the
                    // whole list is redrawn.
                    if (enforce) {
                        beans.remove(ad);
                        notifyDataSetChanged();
                        return;
                    }
                    //用户选择不喜欢原因后，移除广告展示
                    beans.remove(ad);
                    notifyDataSetChanged();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Holds the views of a normal video row: click area, cover, playing marker, duration and
     * title.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llPlayDetailsItem;
        private ImageView ivPlayDetailsItem;
        private TextView tvPlayDetailsItemPlaying;
        private TextView tvPlayDetailsItemTime;
        private TextView tvPlayDetailsItemTitle;
        public MyViewHolder(View v) {
            super(v);
            llPlayDetailsItem = (LinearLayout) v.findViewById(R.id.ll_play_details_item);
            ivPlayDetailsItem = (ImageView) v.findViewById(R.id.iv_play_details_item);
            tvPlayDetailsItemPlaying = (TextView) v.findViewById(R.id.tv_play_details_item_playing);
            tvPlayDetailsItemTime = (TextView) v.findViewById(R.id.tv_play_details_item_time);
            tvPlayDetailsItemTitle = (TextView) v.findViewById(R.id.tv_play_details_item_title);

        }
    }
}
