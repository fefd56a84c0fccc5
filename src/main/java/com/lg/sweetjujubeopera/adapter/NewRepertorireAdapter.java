/*
 * Feeds a RecyclerView with video rows and ad rows mixed together, mapping each adapter position
 * either to an ad slot or, through index(), to a video. getItemViewType hands back the position
 * itself, so onCreateViewHolder can pick the ad layout by testing the view type for a multiple of
 * six. Binding an ad row starts an asynchronous load from either the TTAdNative or the
 * NativeExpressAD SDK, and the callbacks place the rendered view into the list_ad container of the
 * AdViewHolder they captured. Taps on video rows go to the OnBpItemClickListener given at
 * construction; the Activity is kept for the ad SDK calls.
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
 * Lists HottestBean results with a native ad row at positions 0, 6, 12 and so on, ahead of each
 * five videos. The ad source follows the stored "native_ad" setting.
 */
public class NewRepertorireAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Videos in arrival order; rows reach into it through index(), which skips the ad rows.
     */
    private ArrayList<HottestBean.ResultBean> infoBeans = new ArrayList<>();
    private int selectPosition = 0;
    private boolean flag = true;
    private OnBpItemClickListener listener;


    /**
     * Passed to the dislike callback and to NativeExpressAD, which take an Activity rather than a
     * Context.
     */
    private Activity activity;
    /**
     * Both are overwritten on every TT load, so they only hold the latest request; the callbacks
     * place each ad through the holder they captured, not through these fields.
     */
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;

    public NewRepertorireAdapter(Context context, Activity activity, OnBpItemClickListener listener) {
        this.context = context;
        this.activity=activity;
        this.listener = listener;
    }

    public interface OnBpItemClickListener {
        /**
         * This adapter only ever passes the tapped video, the type "1" and true.
         */
        void OnBpItemClickListener(HottestBean.ResultBean infoBean, String type, boolean flag);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // 每隔 6 个位置放一个广告条目
        if (viewType % 6 == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_native_express, parent, false);
            return new AdViewHolder(view);
        } else {
            // Every other position is a video row; which video it shows is decided at bind time by
            // index().
            view = LayoutInflater.from(context).inflate(R.layout.hottestadapter, parent, false);
            return new ContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, chosen in onCreateViewHolder from the position, decides whether this
        // is a video row or an ad row.
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            HottestBean.ResultBean infoBean = infoBeans.get(index(position));
            contentViewHolder.title.setText(infoBean.getName());
            contentViewHolder.tv_num.setText(infoBean.getPlay_count()+"");
            contentViewHolder.time.setText(Utils.getTime(infoBean.getDuration()));
            Glide.with(context).load(infoBean.getCover_url()).into(contentViewHolder.cover);
        } else {
            AdViewHolder vh = (AdViewHolder) holder;
            //这里不需要绑定数据
            if(!SpUtils.decodeBoolean("Hide_all_ad")){
                // Only the exact value "toutiao" picks the TT loader; any other stored value goes
                // to GDT. Every bind, including rebinds after notifyDataSetChanged, starts a new
                // request.
                if (SPUtils.getInstance().getString("native_ad").equals("toutiao")) {
                    loadTTAd(vh);
                } else {
                    loadGdtAds(vh);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Adds one ad row for each started group of five videos: 6 videos give 6 + (6+4)/5 = 8
        // rows, with ads at 0 and 6 and video 5 at row 7; no videos give 0 rows.
        return infoBeans.size() + (infoBeans.size() + 4) / 5;
    }

    /**
     * The video shown at a content row: one ad row comes ahead of every five videos.
     */
    private int index(int position) {
        // Subtracts the ad rows at or before the position, e.g. row 7 gives 7 - 1 - 1 = 5 and row
        // 1 gives 0; ad positions (multiples of six) must not be passed in.
        return position - position / 6 - 1;
    }
    public void setData(List<HottestBean.ResultBean> list) {
        // Appends rather than replaces, so a refresh needs clearData() first; the full rebind also
        // reloads every bound ad row.
        infoBeans.addAll(list);
        notifyDataSetChanged();
    }
    public void clearData() {
        infoBeans.clear();
        notifyDataSetChanged();
    }
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView agree_count;
        TextView tv_num;
        TextView time;
        public ContentViewHolder(View view) {
            super(view);
            cover = (ImageView) itemView.findViewById(R.id.list_item_container);
            title = (TextView) itemView.findViewById(R.id.tv_name);
            tv_num = (TextView) itemView.findViewById(R.id.tv_nmu);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while the list is laid out again (position not yet known) is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position goes through index() because ad rows sit between the videos;
                    // the full rebind that follows also requests fresh ads for the bound ad rows.
                    listener.OnBpItemClickListener(infoBeans.get(index(getAdapterPosition())), "1", true);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 穿山甲信息流广告
     */
    private void loadTTAd(AdViewHolder holder) {
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        // The ad is asked for at the full screen width in dp, one ad per request.
        float screenWidthDp = DeviceInfoManager.getInstance().getScreenWidthDp(); //屏幕宽度，dp
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_CODE_ID") //广告位id
                .setExpressViewAcceptedSize(screenWidthDp, 0)
                .setAdCount(1)
                .build();
        //请求广告，加载到广告后开始渲染
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d("fdfdfdfdfd", message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // When no ad comes back, the row is left as it was.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // Listeners are attached before render() so the render result reaches them.
                bindAdListener(mTTAd, holder);
                mTTAd.render(); //调用render开始渲染广告
            }
        });
    }
    private void bindAdListener(TTNativeExpressAd ad, AdViewHolder holder) {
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

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clears any earlier ad from this row's container before adding the newly rendered
                // one, then shows the box around it.
                holder.list_ad.removeAllViews();
                holder.list_ad.addView(view);
                holder.ad_box.setVisibility(View.VISIBLE);
            }
        });
         //dislike设置
        bindDislike(ad, holder);
    }
    private void bindDislike(TTNativeExpressAd ad, AdViewHolder holder) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // The box stays hidden until a later successful TT render on this holder makes it
                // visible again.
                holder.list_ad.removeAllViews();
                holder.ad_box.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 广点通信息流广告
     */
    private void loadGdtAds(AdViewHolder holder) {
        // Full width with automatic height; the listener closes over this holder, so the loaded ad
        // lands in the row that asked for it.
        NativeExpressAD adManager = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_GDT_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {

            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // The GDT view this row showed before is destroyed before it is replaced.
                if (holder.nativeExpressADView != null) {
                    holder.nativeExpressADView.destroy();
                }
                // Only the first ad is used, matching the single ad requested by loadAD(1) below.
                holder.nativeExpressADView = adList.get(0);
                holder.nativeExpressADView.render();
                if (holder.list_ad.getChildCount() > 0) {
                    holder.list_ad.removeAllViews();
                }
                holder.list_ad.addView(holder.nativeExpressADView);
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {

            }

            @Override
            public void onADExposure(NativeExpressADView adView) {

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {

            }

            @Override
            public void onADClosed(NativeExpressADView adView) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {

            }
        });
        // Video ads play on their own only on Wi-Fi.
        adManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        adManager.loadAD(1);

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position as the view type, so onCreateViewHolder can tell ad rows from video
        // rows, and holders are only recycled between rows at the same position.
        return position;
    }
    /**
     * 广告列表
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each ad row keeps its own views and GDT ad, so an ad fills the row it was loaded for.
         */
        FrameLayout list_ad;
        /**
         * Shown by a TT render success and hidden by a dislike; GDT loads leave its visibility
         * unchanged.
         */
        RelativeLayout ad_box;
        NativeExpressADView nativeExpressADView;  //广点通

        public AdViewHolder(View view) {
            super(view);
            list_ad = (FrameLayout) itemView.findViewById(R.id.iv_listitem_express);
            ad_box = (RelativeLayout) itemView.findViewById(R.id.ad_box);
        }
    }
}
