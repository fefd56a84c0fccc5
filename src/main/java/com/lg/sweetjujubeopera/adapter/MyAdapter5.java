/*
 * Feeds one RecyclerView from a single untyped list that mixes video rows (HottestBean.ResultBean)
 * with two kinds of ads: TTNativeExpressAd objects and NativeExpressADView views. getItemViewType
 * sorts each item by its runtime class, onCreateViewHolder picks a layout and holder for that
 * type, and onBindViewHolder casts the item to match. A video row either passes its fields to an
 * ItemClick handler or opens VideoActivity with a Bundle; it also offers share and a one-way like.
 * Express ads get dislike handling that removes them from the list. Download ads also get a
 * listener that is tracked per holder in a weak map, so stale listeners ignore events.
 */
package com.lg.sweetjujubeopera.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.lg.sweetjujubeopera.dialog.ShareDialog;
import com.lg.sweetjujubeopera.activity.VideoActivity;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.manager.AgreeManager;
import com.lg.sweetjujubeopera.popupview.DislikeDialog;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public   class MyAdapter5  extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements LoadMoreModule {
    private static final String TAG = "MyAdapter5";



    /**
     * getItemViewType only ever returns 0, 4 or 7; onCreateViewHolder still maps 1 to 6 onto the
     * express-ad holder.
     */
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;
    private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
    private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
    private static final int ITEM_VIEW_TYPE_VIDEO = 4;
    private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;
    private static final int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 6;

    private static final int ITEM_VIEW_TYPE_GDT = 7;

    private static final int ITEM_VIEW_LAST= 8;
    /**
     * Holds video beans and ad objects side by side; position in this list is position on screen.
     */
    private List<? super Object> beans;
    private Context mContext;

    /**
     * Keys are weak, so a holder that is discarded does not keep its listener alive. The stored
     * value is the listener bound last for that holder, and isValid compares against it.
     */
    private Map<AdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();


    ItemClick itemClick;
    /**
     * Once set, tapping a cover calls this handler and no Activity is started by the adapter.
     */
    public void setItemClick( ItemClick itemClick){
        this.itemClick=itemClick;
    }

    public interface ItemClick{
        /**
         * videoId and playVideoId both receive the bean id, and name and playVideoTitle both
         * receive its name.
         */
        void  Item(String name,String videoUrl,
                   String videoId,String categoryId,String categoryName,
                   String artistId,String artistName,
                   String repertoryId,String repertoryName,
                   String playVideoId,String playVideoTitle,
                   String playMode,String monitorTime,String videoAd
        );

    }
    private String tag;
    private String category_id;
    /**
     * category_id is only put into the VideoActivity Bundle; tag goes there and to
     * AgreeManager.doAgree.
     */
    public MyAdapter5(Context mContext, String category_id,String tag) {
        this.mContext = mContext;
        this.beans = new ArrayList<>();
        this.category_id=category_id;
        this.tag=tag;
    }

    /** The row tapped last, whose counts an ItemClick handler hands on to the video. */
    public HottestBean.ResultBean clicked;

    /**
     * The live list, not a copy; changes made through it must be followed by a notify call.
     */
    public List<? super Object> getBeans() {
        return beans;
    }

    /**
     * Beans and ad objects can be appended together, e.g. 20 items plus 6 gives
     * notifyItemRangeInserted(20, 6).
     */
    public void addVideoBeans(List<?> videoBeans) {
        int start = beans.size();
        this.beans.addAll(videoBeans);
        notifyItemRangeInserted(start, videoBeans.size());
    }

    public void clear() {
        this.beans.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any unknown type falls back to the video-row layout.
        switch (viewType) {
            case ITEM_VIEW_TYPE_NORMAL:
                return new MyViewHolder(inflater.inflate(R.layout.myadapter,
                        parent, false));
            case ITEM_VIEW_TYPE_GDT:
                return new AdGdtViewHolder(inflater.inflate(R.layout.item_gdt_video,
                        parent, false));

            case ITEM_VIEW_TYPE_GROUP_PIC_AD:
            case ITEM_VIEW_TYPE_SMALL_PIC_AD:
            case ITEM_VIEW_TYPE_LARGE_PIC_AD:
            case ITEM_VIEW_TYPE_VIDEO:
            case ITEM_VIEW_TYPE_VERTICAL_IMG:
            case ITEM_VIEW_TYPE_VIDEO_VERTICAL:
                return new AdViewHolder(inflater.inflate(R.layout.listitem_ad_native_express,
                        parent, false));
        }
          return  new MyViewHolder(inflater.inflate(R.layout.myadapter,
                  parent, false));
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {

//当holder为AdViewHolder的时候加载广告
        if (holder instanceof  AdViewHolder) {
            // A failed cast or ad call here is only printed, and the row keeps whatever its
            // container already holds.
            try {
                AdViewHolder viewHolder = (AdViewHolder) holder;
                Log.d("没那么", String.valueOf(beans.get(position)));
                // Dislike and download handling are wired before the ad's view is placed in the
                // container.
                bindData(viewHolder, (TTNativeExpressAd) beans.get(position));
                if (viewHolder.videoView != null) {
                    //获取广告view
                    View expressAdView = ((TTNativeExpressAd) beans.get(position)).getExpressAdView();
                    if (expressAdView != null) {
                        // The container is cleared first so a reused holder drops the previous ad.
                        // A view that still has a parent is taken out of it first.
                        viewHolder.videoView.removeAllViews();
                        if (expressAdView.getParent() != null) {
                            ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
                        }
                        viewHolder.videoView.addView(expressAdView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(holder instanceof AdGdtViewHolder){
            AdGdtViewHolder adHolder=(AdGdtViewHolder)holder;
            // A view can have only one parent, so the old one is emptied (all of its children, not
            // just this view) before the ad goes into this container. render is called once it is
            // attached.
            adHolder.adContainer.removeAllViews();
            NativeExpressADView adView=(NativeExpressADView)beans.get(position);
            if(adView.getParent()!=null){
                ((ViewGroup) adView.getParent()).removeAllViews();
            }
            adHolder.adContainer.addView(adView);
            adView.render();
        }else if(holder instanceof MyViewHolder){
            MyViewHolder myViewHolder=(MyViewHolder)holder;
            final HottestBean.ResultBean resultBean=(HottestBean.ResultBean)beans.get(position);
            // The cover image doubles as the tap target for opening the video.
            Glide.with(mContext).load(resultBean.getCover_url()).into(myViewHolder.list_item_container);
            myViewHolder.tv_name.setText(resultBean.getName());
            myViewHolder.tv_nmu.setText(resultBean.getPlay_count()+"");
            myViewHolder.tv_time.setText(Utils.getTime(resultBean.getDuration()));

            //如下是点击每集后跳转页面，要执行新的Activity，并携带数据跳转
            myViewHolder.list_item_container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A list that set an ItemClick opens the video itself, in the order its
                    // handlers read: name, url, id, category, artist, repertory, id, title, mode, ad.
                    if (itemClick != null) {
                        clicked = resultBean;
                        itemClick.Item(resultBean.getName(), resultBean.getVideo_url(), String.valueOf(resultBean.getId()),
                                String.valueOf(resultBean.getCategory_id()), resultBean.getCategory_name(),
                                String.valueOf(resultBean.getArtist_id()), resultBean.getArtist_name(),
                                String.valueOf(resultBean.getRepertory_id()), resultBean.getRepertory_name(),
                                String.valueOf(resultBean.getId()), resultBean.getName(), resultBean.getPlay_mode(),
                                resultBean.getMonitor_time() + "", resultBean.getVideo_ad());
                        return;
                    }
                    // Without an ItemClick, the row starts VideoActivity itself with the fields
                    // below; ids and counts become strings except type and Play_count.
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", resultBean.getType());
                    bundle.putString("name",resultBean.getName());
                    bundle.putInt("Play_count",resultBean.getPlay_count());
                    bundle.putString("Video_url",resultBean.getVideo_url());
                    bundle.putString("Cover_url",resultBean.getCover_url());
                    // The monitor time is turned into a string by concatenation, so a number such
                    // as 30 becomes "30".
                    bundle.putString("monitor_time",resultBean.getMonitor_time()+"");
                    bundle.putString("video_ad",resultBean.getVideo_ad());
                    bundle.putString("category_id",category_id);
                    bundle.putString("tag",tag);
                    bundle.putString("source1",resultBean.getVideo_url());
                    bundle.putString("voideId",String.valueOf(resultBean.getId()));
                    bundle.putString("playCategoryId",String.valueOf(resultBean.getCategory_id()));
                    bundle.putString("playCategoryName",resultBean.getCategory_name());
                    bundle.putString("playArtistId",String.valueOf(resultBean.getArtist_id()));
                    bundle.putString("playArtistName",resultBean.getArtist_name());
                    bundle.putString("playRepertoryId",String.valueOf(resultBean.getRepertory_id()));
                    bundle.putString("playRepertoryName",resultBean.getRepertory_name());
                    bundle.putString("playVideoId",String.valueOf(resultBean.getId()));
                    bundle.putString("playVideoTitle",resultBean.getName());
                    bundle.putString("playMode",resultBean.getPlay_mode());

                    // The same key was already put above; this put is reached only when the ad
                    // string is non-empty and writes the same value.
                    if(!TextUtils.isEmpty(resultBean.getVideo_ad())){
                        bundle.putString("video_ad",resultBean.getVideo_ad());
                    }
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            myViewHolder.iconShare.setOnClickListener(v -> ShareDialog.show(v, resultBean));
            // The count shown is the bean's own digg count, which the like handler below raises
            // locally.
            myViewHolder.agreeCount.setText(String.valueOf(resultBean.getDigg_count()));

            //点赞图片的逻辑处理
            if(resultBean.isDigged()){
                myViewHolder.iconAgree.setImageResource(R.mipmap.agree_selected);
                myViewHolder.agreeCount.setTextColor(0xffFB623F);
            }else {
                myViewHolder.iconAgree.setImageResource(R.mipmap.agree_normal);
                myViewHolder.agreeCount.setTextColor(0xff161616);
            }

            myViewHolder.layoutAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row already liked ignores the tap, so there is no unlike.
                    if(resultBean.isDigged()){

                    }else {
                        // On a successful reply the bean is marked liked and its count goes up
                        // locally, for example 12 to 13, and then only this row is rebound.
                        AgreeManager.doAgree(v.getContext(), true,
                                String.valueOf(resultBean.getId()), resultBean.getName(), "", tag, new AgreeManager.AgreeManagerResultListener() {
                                    @Override
                                    public void onAgreeManagerResultListener(boolean isSuccess) {
                                        if (isSuccess) {
                                            resultBean.setDigged(true);
                                            resultBean.setDigg_count(resultBean.getDigg_count()+1);
                                            // position is the value captured when the row was
                                            // bound.
                                            notifyItemChanged(position);
                                        }
                                    }
                                });
                    }

                }
            });


        }



    }


    @Override
    public int getItemCount() {
        // The null check is defensive, since the constructor always creates the list.
        return beans == null ? 0 : beans.size();
    }
    @Override
    public int getItemViewType(int position) {

        // Ads are recognised by class; every other object is treated as a video row.
        Object item=beans.get(position);

        if(item instanceof TTNativeExpressAd){
            return  ITEM_VIEW_TYPE_VIDEO;
        }else if(item instanceof NativeExpressADView){
            return ITEM_VIEW_TYPE_GDT;
        }else {
            return ITEM_VIEW_TYPE_NORMAL;
        }

    }
    /**
     * Holds the video-row views: cover, title, play count, duration, and the like and share
     * controls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_nmu;
        TextView tv_time;
        ImageView list_item_container;

        TextView agreeCount;
        ImageView iconAgree;
        ImageView iconShare;
        LinearLayout layoutAgree;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_nmu = (TextView) itemView.findViewById(R.id.tv_nmu);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            list_item_container = (ImageView) itemView.findViewById(R.id.list_item_container);

            agreeCount = (TextView) itemView.findViewById(R.id.agree_count);
            iconAgree = (ImageView) itemView.findViewById(R.id.icon_agree);
            iconShare = (ImageView) itemView.findViewById(R.id.icon_share);
            layoutAgree = (LinearLayout) itemView.findViewById(R.id.layout_agree);


        }
    }


    /**
     * Holds the frame that receives the express ad's own view.
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout videoView;

        public AdViewHolder( View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.iv_listitem_express);
        }
    }
    /**
     * Holds the frame that receives a NativeExpressADView.
     */
    static class AdGdtViewHolder extends RecyclerView.ViewHolder{

        FrameLayout adContainer;
        public AdGdtViewHolder(View itemView){
            super(itemView);
            adContainer=(FrameLayout)(itemView.findViewById(R.id.ad_container));
        }
    }

    /**
     * Dislike is always wired with customize false, so the path using the SDK's own dialog is
     * taken. A download listener is added only for ads whose interaction type is download.
     */
    private void bindData(@NonNull AdViewHolder viewHolder, @NonNull TTNativeExpressAd ad) {
        //dislike设置
        bindDislike(ad, false);
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            //下载类广告
            bindDownloadListener(viewHolder, ad);
        }
    }
    /**
     * Each callback first checks isValid and returns if a newer listener now owns the holder;
     * apart from that, only onDownloadActive records that it has fired.
     */
    private void bindDownloadListener(AdViewHolder adViewHolder,TTNativeExpressAd nativeExpressAd) {
        TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
            private boolean mHasShowDownloadActive = false;

            @Override
            public void onIdle() {
                if (!isValid()) {
                    return;
                }
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
            }

            private boolean isValid() {
                // Identity comparison: once the holder is rebound to another download ad, the map
                // points at a newer listener and this one goes quiet.
                return mTTAppDownloadListenerMap.get(adViewHolder) == this;
            }
        };
        // The new listener replaces any earlier one for this holder, which is what makes the
        // earlier one stale.
        nativeExpressAd.setDownloadListener(mDownloadListener);
        //weak进行ViewHolder绑定
        mTTAppDownloadListenerMap.put(adViewHolder, mDownloadListener);
    }

    private void bindDislike(final TTNativeExpressAd ad,boolean customize) { //为信息流adapter服务,直接使用ad对象即可
        Log.d("没那么","222");
        // The custom dialog is used only when the ad offers filter words; with none, no dislike
        // handling is set at all.
        if (customize) {//使用自定义的DislikeDialog

            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(this.mContext, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterword) {
                    // The ad is removed by object rather than position, and the whole list is
                    // refreshed because its position is not known here.
                    beans.remove(ad);
                    MyAdapter5.this.notifyDataSetChanged();

                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {

                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        // This branch casts mContext to Activity, so the adapter must be built with an Activity
        // context when it runs.
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {

                Log.d("没那么","fdfd");
                //用户选择不喜欢原因后，移除广告展示
                if (enforce) {
                    beans.remove(ad);
                    MyAdapter5.this.notifyDataSetChanged();
                    return;
                }

                beans.remove(ad);
                MyAdapter5.this.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
