/*
 * Shows one RecyclerView list that mixes repertory entries with two kinds of express ad views, all
 * held in the single list `beans` in display order. getItemViewType picks a row type from each
 * element's runtime class. onCreateViewHolder turns that type into one of three holders, and
 * onBindViewHolder casts the element by holder class. Ad rows take a full row in grid and
 * staggered layouts. Tapping a repertory row opens the details activity with that entry's fields,
 * and choosing a dislike reason removes the ad from the list.
 */
package com.lg.sweetjujubeopera.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.activity.OperaBalladSingingDetailsNewActivity;
import com.lg.sweetjujubeopera.bean.AudioRepertoryListBean;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class OperaBalladSingingNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LoadMoreModule {
    String nowPlaying;
    private Context mContext;
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_LAST = 8;
    /**
     * Types 1 to 6 all create the same AdViewHolder in onCreateViewHolder, but getItemViewType
     * itself only returns 0, 4 or 7.
     */
    private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;
    private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
    private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
    private static final int ITEM_VIEW_TYPE_VIDEO = 4;
    private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;   //竖版广告
    private static final int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 6; //竖版视频广告
    private static final int ITEM_VIEW_TYPE_GDT = 7;  //广点通广告

    private static final String TAG = "listguanggao";
    /**
     * Holds repertory beans, TTNativeExpressAd objects and NativeExpressADView objects side by
     * side, and the adapter position is used directly as the index into it.
     */
    private List<? super Object> beans;
    /**
     * Maps each ad holder to the download listener it was last bound with, so isValid can tell a
     * current listener from one left over from an earlier bind; weak keys let entries go when a
     * holder is no longer referenced.
     */
    private Map<AdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

    public OperaBalladSingingNewAdapter(Context mContext) {
        this.mContext = mContext;
        beans = new ArrayList<>();
    }

    /**
     * Returns the live backing list, so any change made through it needs its own notify call to
     * keep the RecyclerView in step.
     */
    public List<? super Object> getBeans() {
        return beans;
    }


    /**
     * 添加数据
     */
    public void addVideoBeans(List<? extends Object> beans) {
        this.beans.addAll(beans);
        // The start index is computed after addAll, so it is the old size: with 10 items and 5
        // added, the size becomes 15 and the inserted range is 10 to 14.
        notifyItemRangeInserted(this.beans.size() - beans.size(), beans.size()); //将数据插在原来的集合下面
    }

    /**
     * 清空数据
     */
    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM_VIEW_TYPE_GROUP_PIC_AD:       //三图
            case ITEM_VIEW_TYPE_SMALL_PIC_AD:
            case ITEM_VIEW_TYPE_LARGE_PIC_AD:
            case ITEM_VIEW_TYPE_VIDEO:      //视频
            case ITEM_VIEW_TYPE_VERTICAL_IMG:       //竖版图片
            case ITEM_VIEW_TYPE_VIDEO_VERTICAL:     //竖版视频
                //穿山甲
                return new AdViewHolder(inflater.inflate(R.layout.listitem_ad_native_express, parent, false));
            case ITEM_VIEW_TYPE_GDT:
                //广点通
                return new AdGdtViewHolder(inflater.inflate(R.layout.item_gdt_video, parent, false));
            default:
                // Type 0, and any type not listed above, gets the repertory row layout.
                return new MyViewHolder(inflater.inflate(R.layout.opera_ballad_singing_adapter, parent, false));
        }


    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup; staggered layouts are handled per view in
        // onViewAttachedToWindow.
        if (manager != null && manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // 广告项占满一整行
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, an ad position returns 3 and fills the row, while a
                    // repertory entry returns 1 and shares the row with two others.
                    int type = getItemViewType(position);
                    if (type != ITEM_VIEW_TYPE_NORMAL) {
                        return gridManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        //StaggeredGridLayoutManager
        ViewGroup.LayoutParams p = holder.itemView.getLayoutParams();
        if (p != null && p instanceof StaggeredGridLayoutManager.LayoutParams) {
            // The type is looked up by the holder's layout position at attach time, so it reflects
            // the list as it is when the view is attached.
            int type = getItemViewType(holder.getLayoutPosition());
            if (type != ITEM_VIEW_TYPE_NORMAL) {
                ((StaggeredGridLayoutManager.LayoutParams) p).setFullSpan(true);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //绑定广告样式
        if (holder instanceof AdViewHolder) {
            try {
                AdViewHolder adViewHolder = ((AdViewHolder) holder);
                // The cast and the SDK calls sit inside the try, so a failure on one ad row is
                // printed and that row stays empty instead of ending the bind.
                bindData(adViewHolder, (TTNativeExpressAd) beans.get(position));
                //绑定
                if (adViewHolder.videoView != null) {
                    View adView = ((TTNativeExpressAd) beans.get(position)).getExpressAdView();
                    if (adView != null) {
                        // An express view can have only one parent; if it is still attached
                        // elsewhere it is taken out of it first.
                        adViewHolder.videoView.removeAllViews();
                        //校验父控件
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        adViewHolder.videoView.addView(adView);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (holder instanceof AdGdtViewHolder) {
            AdGdtViewHolder adViewHolder = ((AdGdtViewHolder) holder);
            // The container is emptied first because a recycled holder may still hold the view
            // from the ad it showed before.
            adViewHolder.adContainer.removeAllViews();
            NativeExpressADView view = (NativeExpressADView) beans.get(position);
            // A view can have only one parent, so its old parent is emptied of all children before
            // the view is added here.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeAllViews();
            }
            adViewHolder.adContainer.addView(view);
            // render is called on every bind, including when a recycled holder shows the same ad
            // again.
            view.render();
        } else if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            AudioRepertoryListBean.ResultBean resultBean = (AudioRepertoryListBean.ResultBean) beans.get(position);
            Glide.with(mContext)
                    .load(resultBean.getIcon())//获取图片链接
                    .into(myViewHolder.ivOperaBalladSinging);
            // The track count is shown followed by the "个音频" suffix, so 12 tracks reads "12个音频".
            myViewHolder.tvOperaBalladSingingShu.setText(resultBean.getTrack_count() + "个音频");
            myViewHolder.tvOperaBalladSingingTitle.setText(resultBean.getRepertory_name());
            // The listener is set again on each bind, so it always captures the bean at this row's
            // current position.
            myViewHolder.llOperaBalladSingingItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,
                            OperaBalladSingingDetailsNewActivity.class);
                    Bundle bundle = new Bundle();
                    // Every value is passed as a String, with the numeric id and track count
                    // turned into text by concatenation, under the keys the details activity
                    // reads.
                    bundle.putString("repertory_id", "" + resultBean.getRepertory_id());
                    bundle.putString("repertory_name", resultBean.getRepertory_name());
                    bundle.putString("icon", resultBean.getIcon());
                    bundle.putString("desp", resultBean.getDesp());
                    bundle.putString("category_name", resultBean.getCategory_name());
                    bundle.putString("track_count", resultBean.getTrack_count() + "");

                    intent.putExtras(bundle);//配置传递的信息
                    mContext.startActivity(intent);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes only from the element's class, so adding a new kind of element also
        // needs a new branch here and a matching holder.
        Object item = beans.get(position);
        if (item instanceof TTNativeExpressAd) {
            return ITEM_VIEW_TYPE_VIDEO;
        } else if (item instanceof NativeExpressADView) {
            return ITEM_VIEW_TYPE_GDT;
        }

        return ITEM_VIEW_TYPE_NORMAL;
    }

    /**
     * 穿山甲详细设置
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout videoView;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.iv_listitem_express);
        }
    }

    private void bindData(
            AdViewHolder adViewHolder, TTNativeExpressAd ad) {

        // The dislike callback is attached on every bind, so its removal always refers to the ad
        // currently bound.
        bindDislike(ad, false);

        int interactionType = ad.getInteractionType();
        // 4: 下载类广告
        if (interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            bindDownloadListener(adViewHolder, ad);
        }

    }

    /**
     * 创建一个回调用来控制该广告的具体行为。
     */
    private void bindDownloadListener(AdViewHolder adViewHolder, TTNativeExpressAd ad) {
        // Each callback first returns when isValid fails, which happens once the holder has been
        // rebound to a newer listener; hasShow is set only on the first active-download callback.
        TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
            boolean hasShow = false;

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
                if (!hasShow) {
                    hasShow = true;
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

            /**
             * 判断监听器是否过期
             */
            private boolean isValid() {
                // This is an identity comparison, so only the listener last stored for this holder
                // counts as valid.
                return mTTAppDownloadListenerMap.get(adViewHolder) == this;
            }
        };
        // The listener is registered with the ad and then recorded as the holder's current one,
        // and rebinding the holder replaces the entry, which makes the earlier listener stop
        // reacting.
        ad.setDownloadListener(mDownloadListener);
        mTTAppDownloadListenerMap.put(adViewHolder, mDownloadListener);
    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        //使用默认个性化模板中默认dislike弹出样式
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // The ad's position is not tracked, so the object is removed from the list and the
                // whole list is refreshed.
                beans.remove(ad);
                notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * Viewholder
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llOperaBalladSingingItem;
        ImageView ivOperaBalladSinging;
        TextView tvOperaBalladSingingShu, tvOperaBalladSingingTitle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            llOperaBalladSingingItem = itemView.findViewById(R.id.ll_opera_ballad_singing_item);
            ivOperaBalladSinging = itemView.findViewById(R.id.iv_opera_ballad_singing);
            tvOperaBalladSingingShu = itemView.findViewById(R.id.tv_opera_ballad_singing_shu);
            tvOperaBalladSingingTitle = itemView.findViewById(R.id.tv_opera_ballad_singing_title);
        }
    }


    /**
     * 广点通详细设置
     */
    static class AdGdtViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adContainer;

        public AdGdtViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.ad_container);
        }
    }

}
