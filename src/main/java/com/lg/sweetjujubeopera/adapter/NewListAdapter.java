/*
 * Lists new videos, marking the selected one, and shows an ad at position 1. getItemViewType
 * returns the position, so onCreateViewHolder gives position 1 the ad layout and every other
 * position a video row bound to infoBeans at the same index. The ad container lives in an adapter
 * field set by the ad holder, and the two loaders fill it from one of two SDKs chosen by the
 * stored "recommend_ad" value unless "Hide_all_ad" is set. The selected position is a static
 * field, so every instance shares it; a click on another row updates it and redraws the list.
 */
package com.lg.sweetjujubeopera.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.bean.NewListBean;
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

public class NewListAdapter extends RecyclerView.Adapter {

    private ArrayList<NewListBean.ResultBean> infoBeans = new ArrayList<>();
    private Context context;
    private OnBpItemClickListener listener;
    /**
     * Static, so the selection is shared by every instance and outlives any one adapter; -1 means
     * no row is selected. clearData leaves it unchanged.
     */
    public static int selectPosition = -1;
    private boolean flag = true;

    public NewListAdapter(Context mcontext, OnBpItemClickListener listeners) {
        this.context = mcontext;
        this.listener = listeners;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        Log.d("Vv", viewType + "");
        //viewType即位置，位置1显示广告
        if (viewType != 1) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_new_list, parent, false);
            holder = new ContentViewHolder(itemView);
        } else {
            View itemView_ad = LayoutInflater.from(context).inflate(R.layout.item_new_list_ad, parent, false);
            holder = new AdViewHolder(itemView_ad);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // Video rows read infoBeans at the adapter position itself, with no offset for the ad
            // row.
            NewListBean.ResultBean infoBean = infoBeans.get(position);

            contentViewHolder.name.setText(infoBean.getName());
            contentViewHolder.num1.setText(Utils.formatPlayCount(infoBean.getPlay_count()) + "次播放");
            contentViewHolder.time.setText(Utils.getTime(infoBean.getDuration()));
            Glide.with(context).load(infoBean.getCover_url()).into(contentViewHolder.img);
            // Only the selected row shows the type view and every other bound row hides it, which
            // is why a click rebinds all rows.
            if (selectPosition == position) {
                contentViewHolder.type.setVisibility(View.VISIBLE);
            } else {
                contentViewHolder.type.setVisibility(View.GONE);
            }
        } else {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // Ads are skipped when the global hide flag is set; otherwise only the exact value
            // "toutiao" picks the TT loader, and any other value loads from GDT.
            boolean aBoolean = SpUtils.decodeBoolean("Hide_all_ad");
            if (!aBoolean) {
                String ad_class = SPUtils.getInstance().getString("recommend_ad");
                if (ad_class.equals("toutiao")) {
                    // Neither loader takes the holder; both write into the list_ad field set when
                    // an ad holder was created.
                    loadTTAd();
                } else {
                    loadGdtAds();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so position 1 exists, and with it the ad row, only
        // when there are at least two entries.
        return infoBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so the position test in onCreateViewHolder works and
        // a holder is only reused for the same position.
        return position;
    }


    public interface OnBpItemClickListener {
        /**
         * Receives the bean at the clicked position, that position, the mode "1" and true.
         */
        void OnBpItemClickListener(NewListBean.ResultBean info, int position, String mode, boolean isPlay);
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name, num1, num2, type, time;

        public ContentViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            num1 = itemView.findViewById(R.id.num1);
            num2 = itemView.findViewById(R.id.num2);
            type = itemView.findViewById(R.id.type);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the row that is already selected does nothing. Clicking another row
                    // notifies the listener, selects that row and rebinds everything to move the
                    // type view. A tap while the list is laid out again (its position not yet
                    // known) is dropped.
                    if (selectPosition != getAdapterPosition() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), getAdapterPosition(), "1", true);
                        // Stored after the listener runs, so during the callback the public field
                        // still holds the earlier selection.
                        selectPosition = getAdapterPosition();
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
            // Hands this holder's container to the adapter field the ad loaders write into; if
            // several ad holders are made, the latest one wins.
            list_ad = itemView.findViewById(R.id.list_ad);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Passes the entry stored at the ad row's position to the listener without
                    // changing the selection.
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), getAdapterPosition(), "1", true);
                    notifyDataSetChanged();


                }
            });
        }
    }


    public void setData(List<NewListBean.ResultBean> data) {
        // Appends without clearing; call clearData first to replace the list.
        infoBeans.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        infoBeans.clear();
        notifyDataSetChanged();
    }


    /**
     * Ad container of the most recently created ad holder; null until one exists.
     */
    FrameLayout list_ad;

    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;

    private void loadTTAd() {
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels from the default display is passed as the accepted ad width, with
        // height 0.
        int screenWidthPx = wm.getDefaultDisplay().getWidth();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("948132731") //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(screenWidthPx, 0f)
                .setAdCount(1) //请求广告数量为1到3条
                .setAdLoadType(TTAdLoadType.PRELOAD)//用于标注此次的广告请求用途为预加载（当做缓存）
                .build();
        // Errors are ignored; on a null or empty result the container keeps what it had.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                if (list == null || list.size() == 0) {
                    return;
                }
                // The single requested ad is bound before render() so its render callback is
                // already in place.
                mTTAd = list.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {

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

            // Replaces the container's children with the rendered ad. A container hidden by an
            // earlier dislike stays hidden, because nothing here makes it visible again.
            @Override
            public void onRenderSuccess(View view, float width, float height) {

                //返回view的宽高 单位 dp
                list_ad.removeAllViews();
                list_ad.addView(view);
            }
        });
        //(可选，仅仅传入activity可能会导致不弹出dislike，也可以自己设置用户点击dislike后的操作)使用相对于Activity的相对位置显示模板广告dislike弹窗
        bindDislike(ad);
    }

    //dislike逻辑
    private void bindDislike(TTNativeExpressAd ad) {
        // Casts the context to Activity to host the dislike dialog, so the adapter must be
        // constructed with an Activity context.
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                list_ad.removeAllViews();
                // Hides the container itself, since this adapter keeps no separate wrapper view.
                list_ad.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //广点通模板广告初始化
    private NativeExpressADView nativeExpressADView;

    private void loadGdtAds() {
        ADSize gdtADSize = new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        NativeExpressAD gdtAd = new NativeExpressAD(context, gdtADSize, "7013214447564151", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {

                // Destroys the earlier GDT view before keeping the new one, so the adapter holds
                // at most one at a time.
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
                nativeExpressADView = list.get(0);
                nativeExpressADView.render();

                // Clears a TT view or an earlier GDT view before adding the new one.
                if (list_ad.getChildCount() > 0) {
                    list_ad.removeAllViews();
                }
                list_ad.addView(nativeExpressADView);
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
        // Requests a single ad, which is the only one onADLoaded uses.
        gdtAd.loadAD(1);
    }
}
