/*
 * Shows hot videos in a RecyclerView with an ad row at every position divisible by six, each
 * followed by up to five video rows. getItemCount and index convert between adapter positions and
 * list indices. getItemViewType returns the position itself, so onCreateViewHolder can choose the
 * row kind from viewType alone. Ad rows are filled on bind from one of two ad SDKs, chosen by the
 * stored "native_ad" value and skipped entirely when "Hide_all_ad" is set; the rendered ad view
 * goes into that row's own container. setData appends and clearData empties the list, and a click
 * on a video row passes its bean to the listener.
 */
package com.lg.sweetjujubeopera.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.utlis.SpUtils;
import com.lg.sweetjujubeopera.utlis.TTAdManagerHolder;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Video list that puts a native express ad at every sixth position (0, 6, 12, …), ahead of each
 * five videos.
 */
public class NewHotVideoAdapter extends RecyclerView.Adapter {

    /**
     * Videos in the order they arrived; setData appends to this list, so pages loaded one after
     * another stack up until clearData is called.
     */
    private ArrayList<HottestBean.ResultBean> infoBeans = new ArrayList<>();
    private int selectPosition = 0;
    private Context context;
    private OnBpItemClickListener listener;
    private boolean flag = true;
    /**
     * Activity used to build GDT ads and to host the TT dislike dialog.
     */
    private Activity activity;

    public NewHotVideoAdapter(Context mcontext, Activity activity, OnBpItemClickListener listener) {
        this.context = mcontext;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        //viewType即位置，每隔6个位置显示一条广告
        if (viewType % 6 == 0) {
            // Positions 0, 6, 12 and so on inflate the ad layout; for example viewType 12 gives 12
            // % 6 == 0, while 7 gives a video row.
            View itemView_ad = LayoutInflater.from(context).inflate(R.layout.listitem_ad_native_express, parent, false);
            holder = new AdViewHolder(itemView_ad);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_video_layout, parent, false);
            holder = new ContentViewHolder(itemView);
            Log.d("Vv", viewType + "");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The row kind follows the holder class made in onCreateViewHolder, so ad rows never reach
        // infoBeans.get.
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // index turns the row into a list index; for example position 8 gives 8 - 1 - 1 = 6,
            // the seventh video.
            HottestBean.ResultBean infoBean = infoBeans.get(index(position));
            contentViewHolder.title.setText(infoBean.getName());
            contentViewHolder.tv_num.setText(infoBean.getPlay_count() + "");
            contentViewHolder.time.setText(Utils.getTime(infoBean.getDuration()));
            Glide.with(context).load(infoBean.getCover_url()).into(contentViewHolder.cover);
            contentViewHolder.agree_count.setText(infoBean.getDigg_count() + "");
        } else {

            AdViewHolder adHolder = (AdViewHolder) holder;
            // The global hide flag wins over the network choice: when it is set, the ad row stays
            // as inflated and nothing is added to it.
            boolean aBoolean = SpUtils.decodeBoolean("Hide_all_ad");
            if (!aBoolean) {
                String ad_class = SPUtils.getInstance().getString("native_ad");
                // Only the exact value "toutiao" picks the TT loader; any other stored value loads
                // from GDT.
                if (ad_class.equals("toutiao")) {
                    // Every bind of an ad row starts a new ad request.
                    loadTTAd(adHolder);
                } else {
                    loadGdtAds(adHolder);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One ad row for each started group of five videos, so n videos give n + ceil(n / 5) rows;
        // for example 7 videos give 7 + 2 = 9 rows, with ads at 0 and 6. No videos give no rows.
        return infoBeans.size() + (infoBeans.size() + 4) / 5;
    }

    /**
     * The video shown at a content row: one ad row comes ahead of every five videos.
     */
    private int index(int position) {
        // Subtracts the ad rows at or before the position, which number position / 6 + 1; position
        // 1 gives 0 and position 7 gives 7 - 1 - 1 = 5. Callers pass only content positions.
        return position - position / 6 - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so onCreateViewHolder can test the position, and a
        // holder is only reused for the same position.
        return position;
    }


    public interface OnBpItemClickListener {
        /**
         * This adapter always passes the clicked video, the mode "1" and true.
         */
        void OnBpItemClickListener(HottestBean.ResultBean info, String mode, boolean isPlay);
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView title, tv_num, time, agree_count;

        public ContentViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
            tv_num = itemView.findViewById(R.id.tv_num);
            time = itemView.findViewById(R.id.time);
            agree_count = itemView.findViewById(R.id.agree_count);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // selectPosition is never changed in this class and stays 0. Position 0 is
                    // always an ad row, so every click on a content row reaches the listener,
                    // except a tap while the list is laid out again (its position not yet known).
                    if (selectPosition != getAdapterPosition() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Maps the clicked row back to its video before handing it on, then
                        // rebinds all rows, which also starts new ad requests on every bound ad
                        // row.
                        listener.OnBpItemClickListener(infoBeans.get(index(getAdapterPosition())), "1", true);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each ad row keeps its own views and GDT ad, so an ad fills the row it was loaded for.
         */
        FrameLayout list_ad;
        /**
         * Wrapper made visible when a TT ad renders and hidden after a dislike; the GDT path
         * leaves its visibility as it is.
         */
        RelativeLayout ad_box;
        /**
         * Set by the GDT load callback; null until the first GDT ad for this row arrives.
         */
        NativeExpressADView nativeExpressADView;

        public AdViewHolder(View itemView) {
            super(itemView);
            list_ad = itemView.findViewById(R.id.iv_listitem_express);
            ad_box = itemView.findViewById(R.id.ad_box);
        }
    }

    public void setData(List<HottestBean.ResultBean> data) {
        // Appends without clearing; call clearData first to replace the list.
        infoBeans.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        infoBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Shared by all ad rows: each loadTTAd call overwrites both, while the rendered view still
     * goes to the holder captured by its callback.
     */
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;

    private void loadTTAd(AdViewHolder holder) {
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        // Screen width in dp less 30 is the accepted width; height is passed as 0.
        final int expressViewWidth = DeviceInfoManager.getInstance().getScreenWidthDp() - 30;
        AdSlot adSlot = new AdSlot.Builder()
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setCodeId("946096066") //广告位id
                .setExpressViewAcceptedSize(expressViewWidth, 0f)
                .setAdCount(3) //请求广告数量为1到3条
                .build();
        // Results arrive in a callback; errors are ignored, which leaves the ad row empty.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                if (list == null || list.size() == 0) {
                    return;
                }
                // Of up to three ads requested, only the first is bound and rendered, and the
                // captured holder makes its view land in the row that asked for it.
                mTTAd = list.get(0);
                bindAdListener(mTTAd, holder);
                // Rendering starts only after the listener is set, so onRenderSuccess is in place
                // to receive the view.
                mTTAd.render();

            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad, AdViewHolder holder) {

        // 2.1设置广告互动监听回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            // Runs once the ad is laid out. It clears the row's container so a reloaded ad
            // replaces the earlier one instead of stacking beside it, then shows the wrapper.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                holder.list_ad.removeAllViews();
                holder.list_ad.addView(view);
                holder.ad_box.setVisibility(View.VISIBLE);
            }
        });
        //(可选，仅仅传入activity可能会导致不弹出dislike，也可以自己设置用户点击dislike后的操作)使用相对于Activity的相对位置显示模板广告dislike弹窗
        bindDislike(ad, holder);
    }

    //dislike逻辑
    private void bindDislike(TTNativeExpressAd ad, AdViewHolder holder) {
        // The dialog is hosted by the activity given to the constructor. Choosing a reason empties
        // the row and collapses its wrapper, while showing or cancelling the dialog does nothing.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                holder.list_ad.removeAllViews();
                holder.ad_box.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }
        });
    }


    //广点通模板广告初始化
    private void loadGdtAds(AdViewHolder holder) {

        // Full row width, with the height taken from the ad's content.
        ADSize gdtADSize = new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only onADLoaded acts; a render failure or no-fill leaves the row as inflated.
        NativeExpressAD gdtAd = new NativeExpressAD(activity, gdtADSize, "6052374409429825", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {

                // Only one GDT view is kept per ad row; the row's previous one is destroyed before
                // it is replaced.
                if (holder.nativeExpressADView != null) {
                    // Only one GDT view is held per row, so the earlier one is destroyed before it
                    // is replaced.
                    holder.nativeExpressADView.destroy();
                }
                holder.nativeExpressADView = list.get(0);
                holder.nativeExpressADView.render();

                // Clears anything already in the container, such as a TT view from an earlier
                // bind, before adding this one.
                if (holder.list_ad.getChildCount() > 0) {
                    holder.list_ad.removeAllViews();
                }
                holder.list_ad.addView(holder.nativeExpressADView);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
            }
        });

        //setAutoPlayPolicy 自动播放设置
        gdtAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true) // 设置播放GDT广告时是否静音
                .build());
        // Starts the request for up to three ads after the video options are set.
        gdtAd.loadAD(3);
    }
}
