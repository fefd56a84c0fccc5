/*
 * Shows one RecyclerView list that mixes video rows from list with express ads from mData, and
 * both lists are read at the same row position. getItemViewType returns an ad view type when mData
 * holds a non-null ad at that position, and a plain row type otherwise. Binding an ad row attaches
 * a dislike callback and, for download ads, a download listener, then moves the ad's view into the
 * holder's frame. Binding a video row fills in its text and cover and wires the share, like and
 * tap actions. Row count comes from list, so mData must have an entry at every position list has.
 */
package com.lg.sweetjujubeopera.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.dialog.ShareDialog;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.manager.AgreeManager;
import com.lg.sweetjujubeopera.popupview.DislikeDialog;
import com.lg.sweetjujubeopera.utlis.TToast;
import com.lg.sweetjujubeopera.utlis.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FamousExpertsDetailsMyAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Called without a null check when a cover is tapped, so setItemClick must run before rows can
     * be tapped.
     */
    ItemClick itemClick;
    /**
     * 模板渲染类型
     */
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    /**
     * Each of the values 1 to 6 stands for one ad image mode (see getItemViewType), but all six
     * inflate the same layout; as separate view types they keep separate recycle pools.
     */
    private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;
    private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
    private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
    private static final int ITEM_VIEW_TYPE_VIDEO = 4;
    private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;
    private static final int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 6;

    private Context mContext;
    /**
     * A null entry, or a null list, makes that row a plain video row; a dislike sets the ad's
     * entry to null.
     */
    private List<TTNativeExpressAd> mData;
    /**
     * Its size is the row count; setList swaps it without notifying the RecyclerView.
     */
    List<HottestBean.ResultBean> list;
    /**
     * Maps each holder to the download listener bound last; keys are weak, so an entry does not
     * keep a discarded holder alive.
     */
    private Map<AdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();
    String tag;
    public FamousExpertsDetailsMyAdapter2(Context context, List<TTNativeExpressAd> data,
                                        List<HottestBean.ResultBean> list, String category_id,
                                        String artist_id, String artist, String tag) {
        this.mContext = context;
        this.mData = data;
        this.list = list;
        this.category_id=category_id;
        this.artist_id=artist_id;
        this.artist=artist;
        this.tag=tag;
    }
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM_VIEW_TYPE_GROUP_PIC_AD:

            case ITEM_VIEW_TYPE_SMALL_PIC_AD:

            case ITEM_VIEW_TYPE_LARGE_PIC_AD:

            case ITEM_VIEW_TYPE_VIDEO:

            case ITEM_VIEW_TYPE_VERTICAL_IMG:

            case ITEM_VIEW_TYPE_VIDEO_VERTICAL:
                return new AdViewHolder(inflater.inflate(R.layout.listitem_ad_native_express, parent, false));

            case ITEM_VIEW_TYPE_NORMAL:
            default:

                return new MyViewHolder(inflater.inflate(R.layout.myadapter, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            // Any exception while binding an ad, including a failed Activity cast in bindDislike,
            // is printed and swallowed so the bind continues.
            try {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                // The dislike and download hooks are attached before the ad's view is put on
                // screen.
                bindData(adViewHolder, mData.get(position));

                if (adViewHolder.videoView != null) {
                    View videoView = mData.get(position).getExpressAdView();
                    if (videoView != null) {
                        // A recycled holder may still hold the previous ad's view, so it is
                        // cleared first. addView on a view that already has a parent throws
                        // IllegalStateException, so a view still in another row is taken out of it.
                        adViewHolder.videoView.removeAllViews();
                        if (videoView.getParent() != null) {
                            ((ViewGroup) videoView.getParent()).removeView(videoView);
                        }
                        adViewHolder.videoView.addView(videoView);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // A video row reads list at the same position that getItemViewType checked in mData.
            Glide.with(mContext).load(list.get(position).getCover_url()).into(myViewHolder.list_item_container);
            myViewHolder.tv_name.setText(list.get(position).getName());
            myViewHolder.tv_nmu.setText(Utils.formatPlayCount(list.get(position).getPlay_count()));
            myViewHolder.tv_time.setText(Utils.getTime(list.get(position).getDuration()));

            myViewHolder.iconShare.setOnClickListener(v -> ShareDialog.show(v, list.get(position)));
            myViewHolder.agreeCount.setText(Utils.formatPlayCount(list.get(position).getDigg_count()));
            // Both branches set the icon and colour because holders are reused; without the else,
            // a row would keep the previous row's liked look.
            if (list.get(position).isDigged()) {
                myViewHolder.iconAgree.setImageResource(R.mipmap.agree_selected);
                myViewHolder.agreeCount.setTextColor(0xFFFB623F);
            } else {
                myViewHolder.iconAgree.setImageResource(R.mipmap.agree_normal);
                myViewHolder.agreeCount.setTextColor(0xFF161616);
            }
            myViewHolder.layoutAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Only an item not yet liked sends a request; a second tap on a liked item
                        // does nothing.
                        if (!list.get(position).isDigged()) {
                            AgreeManager.doAgree(view.getContext(),
                                    true, String.valueOf(list.get(position).getId()), list.get(position).getName(), "",  "首页", new AgreeManager.AgreeManagerResultListener() {
                                @Override
                                public void onAgreeManagerResultListener(boolean success) {
                                    if (success) {
                                        // The local bean changes only after the request reports
                                        // success, for example a count of 41 becomes 42, and
                                        // notifyItemChanged rebinds the row with the new icon,
                                        // colour and count.
                                        list.get(position).setDigged(true);
                                        list.get(position).setDigg_count(list.get(position).getDigg_count() + 1);
                                        notifyItemChanged(position);
                                    }
                                }
                            });
                        }
                }
            });
            myViewHolder.list_item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Numeric fields become strings through "" + value, for example id 1203
                    // becomes "1203"; the id and the name are each passed twice.
                    itemClick.Item(list.get(position), list.get(position).getName(),
                        list.get(position).getVideo_url(),  ""+list.get(position).getId(),
                        ""+list.get(position).getCategory_id(), list.get(position).getCategory_name(),
                            ""+list.get(position).getArtist_id(),list.get(position).getArtist_name(),
                            ""+list.get(position).getRepertory_id(),list.get(position).getRepertory_name(),
                            ""+list.get(position).getId(),list.get(position).getName(),
                            list.get(position).getVideo_ad());
                }
            });

        }
    }

    /**
     * Set only by the constructor.
     */
    String category_id, artist_id, artist;
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        TTNativeExpressAd ad = mData == null ? null : mData.get(position);
        if (ad == null) {
            return ITEM_VIEW_TYPE_NORMAL;
        }

        // 按广告图片模式映射条目类型
        if(ad.getImageMode() == TTAdConstant.IMAGE_MODE_SMALL_IMG){
            return ITEM_VIEW_TYPE_SMALL_PIC_AD;
        }
        if(ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG){
            return ITEM_VIEW_TYPE_LARGE_PIC_AD;
        }
        if(ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG){
            return ITEM_VIEW_TYPE_GROUP_PIC_AD;
        }
        if(ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO){
            return ITEM_VIEW_TYPE_VIDEO;
        }
        if(ad.getImageMode() == TTAdConstant.IMAGE_MODE_VERTICAL_IMG){
            return ITEM_VIEW_TYPE_VERTICAL_IMG;
        }
        if(ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL){
            return ITEM_VIEW_TYPE_VIDEO_VERTICAL;
        }
        return ITEM_VIEW_TYPE_NORMAL;
    }

    /**
     * Always uses the template dislike style (customize is false); only ads whose interaction type
     * is download get a download listener.
     */
    private void bindData(AdViewHolder adViewHolder, TTNativeExpressAd ad) {
        bindDislike(ad, false);

        //绑定下载事件
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            bindDownloadListener(adViewHolder, ad);
        }

    }

    /**
     * A new listener is made on every bind and stored as the holder's current one. Each callback
     * first checks isValid, so once the holder is rebound to another ad, callbacks from the
     * earlier ad's listener return early.
     */
    private void bindDownloadListener(AdViewHolder adViewHolder, TTNativeExpressAd ad) {

        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            // Turns true on the first onDownloadActive call and stays true for this listener.
            private boolean mHasShowDownloadActive = false;
            @Override
            public void onIdle() {
                if(!isValid()){
                    return;
                }
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if(!isValid()){
                    return;
                }
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if(!isValid()){
                    return;
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if(!isValid()){
                    return;
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if(!isValid()){
                    return;
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if(!isValid()){
                    return;
                }
            }

            private boolean isValid() {
                // An identity check: true only while this exact listener is still the one stored
                // for the holder.
                return mTTAppDownloadListenerMap.get(adViewHolder) == this;
            }
        };
        ad.setDownloadListener(downloadListener);
        // put replaces the holder's previous listener, which makes the old one fail isValid from
        // then on.
        mTTAppDownloadListenerMap.put(adViewHolder,downloadListener);
    }

    /**
     * With customize true, the app's own dialog is built from the ad's filter words; otherwise the
     * SDK template dialog is used. That branch casts mContext to Activity, so the context must be
     * an Activity.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customize) {
        if (customize) {
            //使用自定义dislike弹窗
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // With no reasons to offer, no dialog is attached and the ad keeps its default
            // behaviour.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()){
                return;
            }
            // Collections.replaceAll uses equals, so every slot equal to this ad is set to null.
            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    TToast.show(mContext, "点击 " + filterWord.getName());
                    Collections.replaceAll(mData, ad, null);
                    // The ad's slot is emptied, not removed, so mData keeps one entry per row and
                    // every other ad stays on its row.
                    notifyDataSetChanged();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                    TToast.show(mContext, "点击了为什么看到此广告");
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用模板中提供的dislike弹出样式
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                TToast.show(mContext, "点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                if (enforce) {
                    Collections.replaceAll(mData, ad, null);
                    notifyDataSetChanged();
                    TToast.show(mContext, "NativeExpressListActivity 模版信息流 sdk强制移除View ");
                } else {
                    Collections.replaceAll(mData, ad, null);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onCancel() {
                TToast.show(mContext, "点击取消 ");
            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * Looks up each view once per holder, so binds reuse these references.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_nmu, tv_time;
        ImageView list_item_container;
        TextView agreeCount;
        ImageView iconAgree;
        ImageView iconShare;
        LinearLayout layoutAgree;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_nmu = itemView.findViewById(R.id.tv_nmu);
            tv_time = itemView.findViewById(R.id.tv_time);
            list_item_container = itemView.findViewById(R.id.list_item_container);
            this.agreeCount = itemView.findViewById(R.id.agree_count);
            this.iconAgree = itemView.findViewById(R.id.icon_agree);
            this.iconShare = itemView.findViewById(R.id.icon_share);
            this.layoutAgree = itemView.findViewById(R.id.layout_agree);
        }

    }

    /**
     * videoView is the frame that receives the ad's express view in onBindViewHolder.
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout videoView;

        public AdViewHolder(View itemView) {
            super(itemView);
            videoView = (FrameLayout) itemView.findViewById(R.id.iv_listitem_express);
        }
    }
    public interface ItemClick {
        void Item(HottestBean.ResultBean mResultBean, String Name, String video_url, String agreeId, String category_id, String category_name
       , String artist_id, String artist_name, String repertory_id, String repertory_name, String id, String name, String ad);
    }

    /**
     * The caller must notify the adapter afterwards, and mData must still cover the new size.
     */
    public void setList(List<HottestBean.ResultBean> list) {
        this.list=list;
    }
}
