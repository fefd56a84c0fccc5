/*
 * Feeds a ListView in which each row is either a repertoire entry from list or, at the same
 * position, a loaded express ad from mData. getCount follows list, while getItemViewType and
 * getView both look up mData by position, and ads are used only when at least 10 are loaded.
 * Normal rows bind cover, name, play count and duration and report button taps through ItemClick.
 * Ad rows move the SDK's express view into a recycled container, attach dislike handling and, for
 * download ads, a per-holder download listener, then render. Choosing a dislike reason sets that
 * ad's slot in mData to null and refreshes, so the row is drawn as a normal one.
 */
package com.lg.sweetjujubeopera.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.popupview.DislikeDialog;
import com.lg.sweetjujubeopera.utlis.TToast;
import com.lg.sweetjujubeopera.utlis.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Description:This is 最热剧目详情adapter
 */
public class SquareDancingHotRepertoireDetailsMyAdapter extends BaseAdapter {

    public static final String TAG = "HottestAdapter";

    private Context mContext;
    /**
     * Holds the latest download listener bound to each ad holder; weak keys let entries go once a
     * holder is no longer referenced, and a listener whose entry has been replaced ignores its
     * callbacks.
     */
    private Map<AdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();
    /**
     * Indexed by row position; a row past its end has no ad.
     */
    List<TTNativeExpressAd> mData;
    /**
     * Row source: the row count comes from this list alone, so an ad can only cover a row that
     * also has an entry here.
     */
    private List<HottestBean.ResultBean> list;

    String id;
    String tag;

    /**
     * Both lists are kept as passed, not copied; mData must allow elements to be replaced, since
     * dislike handling writes null into it through Collections.replaceAll.
     */
    public SquareDancingHotRepertoireDetailsMyAdapter(Context mContext, List<TTNativeExpressAd> mData, List<HottestBean.ResultBean> list, String id, String tag) {
        this.mContext = mContext;
        this.mData = mData;
        this.list = list;
        this.id = id;
        this.tag = tag;
    }

    /**
     * Must be set before a normal row's button can be tapped, because the click handler calls it
     * directly.
     */
    ItemClick itemClick;
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }


    /**
     * Type values run 0 to 6 and must stay below getViewTypeCount, as ListView requires each view
     * type to be in the range from 0 to that count.
     */
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;
    private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
    private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
    private static final int ITEM_VIEW_TYPE_VIDEO = 4;
    private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;
    private static final int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 6;

    /**
     * Only swaps the reference; the caller has to call notifyDataSetChanged for the ListView to
     * redraw.
     */
    public void setList(List<HottestBean.ResultBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return list.size();
    }

    /**
     * A row is normal when fewer than 10 ads are loaded or its ad slot is null or missing.
     * Otherwise the ad's image mode picks the type, and an unrecognised mode falls back to 0 and is
     * drawn as a normal row.
     */
    @Override
    public int getItemViewType(int position) {
        //返回每个Item的类型
        TTNativeExpressAd ad = null;
        // Example: with 12 ads, position 5 uses mData.get(5) and position 12 is normal; with 8 ads
        // loaded, every row is normal.
        if (mData.size() < 10 || position >= mData.size()) {
            ad = null;
        } else {
            ad = mData.get(position);
        }
        if (ad == null) {
            return ITEM_VIEW_TYPE_NORMAL;
        }
        int typeVal = 0;
        if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_SMALL_IMG) {
            typeVal = ITEM_VIEW_TYPE_SMALL_PIC_AD;
        } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG) {
            typeVal = ITEM_VIEW_TYPE_LARGE_PIC_AD;
        } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG) {
            typeVal = ITEM_VIEW_TYPE_GROUP_PIC_AD;
        } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
            typeVal = ITEM_VIEW_TYPE_VIDEO;
        } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VERTICAL_IMG) {
            typeVal = ITEM_VIEW_TYPE_VERTICAL_IMG;
        } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
            typeVal = ITEM_VIEW_TYPE_VIDEO_VERTICAL;
        }
        return typeVal;

    }

    @Override
    public int getViewTypeCount() {
        // One more than the highest type constant, covering types 0 through 6.
        return 7;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int itemViewType = getItemViewType(position);

        TTNativeExpressAd ad = null;
        // Repeats the lookup in getItemViewType, so any non-normal type always comes with a
        // non-null ad here.
        if (mData.size() < 10 || position >= mData.size()) {
            ad = null;
        } else {
            ad = mData.get(position);
        }

        // Every ad type uses the same layout, but because the types differ, ListView keeps a
        // separate recycle pool for each one and only hands back a convertView of the matching
        // type.
        switch (itemViewType) {
            case ITEM_VIEW_TYPE_NORMAL:
                return getNormalView(convertView, parent, position);

            case ITEM_VIEW_TYPE_GROUP_PIC_AD:
                return getVideoView(convertView, parent, ad);


            case ITEM_VIEW_TYPE_SMALL_PIC_AD:
                return getVideoView(convertView, parent, ad);

            case ITEM_VIEW_TYPE_LARGE_PIC_AD:
                return getVideoView(convertView, parent, ad);

            case ITEM_VIEW_TYPE_VIDEO:
                return getVideoView(convertView, parent, ad);

            case ITEM_VIEW_TYPE_VERTICAL_IMG:
                return getVideoView(convertView, parent, ad);

            case ITEM_VIEW_TYPE_VIDEO_VERTICAL:
                return getVideoView(convertView, parent, ad);

            default:
                return getNormalView(convertView, parent, position);
        }
    }

    /**
     * Inflates or reuses the ad container, binds dislike and download handling, then moves the
     * ad's express view into the container and renders it; any exception is printed and the
     * convertView as it stands is returned.
     */
    private View getVideoView(View convertView, ViewGroup parent, TTNativeExpressAd ad) {
        try {

            AdViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_native_express, parent, false);
                holder = new AdViewHolder();
                holder.videoView = convertView.findViewById(R.id.iv_listitem_express);
                // Storing the holder as the tag lets reused views skip the findViewById lookup.
                convertView.setTag(holder);
            } else {
                holder = (AdViewHolder) convertView.getTag();
            }
            //传入false是使用sdk原生的dislike弹窗
            bindData(convertView, holder, ad);

            if (holder.videoView != null) {
                View expressAdView = ad.getExpressAdView();
                if (expressAdView != null) {
                    holder.videoView.removeAllViews();
                    //Note：切记每次进行View复用的时候，最好通过removeAllViews将其中的前一个View清空掉，以防止View（广告）相互之间干扰
                    // A view still held by another row is taken out of it, then attached and
                    // rendered here.
                    if (expressAdView.getParent() != null){
                        ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
                    }
                    holder.videoView.addView(expressAdView);
                    //调用render方法进行广告渲染
                    ad.render();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Binds the list entry at position into an inflated or recycled row and wires the play button
     * to itemClick.
     */
    private View getNormalView(View convertView, ViewGroup parent, int position) {
        NormalViewHolder holder;
        if (convertView == null) {
            holder = new NormalViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hottestadapter, parent, false);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_nmu = convertView.findViewById(R.id.tv_nmu);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.cv = convertView.findViewById(R.id.cv);
            holder.list_item_container = convertView.findViewById(R.id.list_item_container);
            holder.list_item_btn = convertView.findViewById(R.id.list_item_btn);
            convertView.setTag(holder);
        } else {
            holder = (NormalViewHolder) convertView.getTag();
        }
        Glide.with(mContext).load(list.get(position).getCover_url()).into(holder.list_item_container);

        holder.tv_name.setText(list.get(position).getName());
        // Appending "" turns the int count into text, so setText does not read it as a string
        // resource id.
        holder.tv_nmu.setText(list.get(position).getPlay_count() + "");
        holder.tv_time.setText(Utils.getTime(list.get(position).getDuration()));
        // A new listener is set on each bind, capturing this position and replacing the one left
        // on a recycled view.
        holder.list_item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry's id and name are passed twice, once in their own slots and again as
                // id1 and name1, with numeric fields turned into strings.
                itemClick.Item(list.get(position), list.get(position).getName(), list.get(position).getVideo_url(), list.get(position).getId() + "", list.get(position).getCategory_id() + "", list.get(position).getCategory_name(), list.get(position).getArtist_id() + "", list.get(position).getArtist_name(), list.get(position).getRepertory_id() + "", list.get(position).getRepertory_name(), list.get(position).getId() + "",list.get(position).getName(),list.get(position).getVideo_ad());
            }
        });
        return convertView;
    }

    /**
     * With customStyle, shows the app's own DislikeDialog, and only when the ad offers at least
     * one filter word; otherwise it uses the SDK dialog, which needs mContext to be an Activity
     * because of the cast.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    TToast.show(mContext, "点击 " + filterWord.getName());
                    // The ad's slot is emptied, not removed, so mData keeps its size and every
                    // other ad stays on its row.
                    Collections.replaceAll(mData, ad, null);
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
        // Throws ClassCastException if the adapter was built with a non-Activity context.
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
     * Always takes the SDK dislike path, and adds a download listener only for ads whose
     * interaction type is download.
     */
    private void bindData(View convertView, final AdViewHolder holder, final TTNativeExpressAd ad) {
        bindDislike(ad, false);
        //处理下载类广告的下载监听器
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            bindDownloadListener(holder, ad);
        }
    }

    /**
     * Creates a fresh listener on each bind and records it as the holder's current one, so
     * callbacks from a listener made for an earlier bind of the same holder are dropped by
     * isValid.
     */
    private void bindDownloadListener(AdViewHolder adViewHolder, TTNativeExpressAd ad) {
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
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

            /**
             * 不同create的广告返回的Callback是不同的，需要在回调中判断是否与传入的Holder一致
             */
            private boolean isValid() {
                // Identity check: true only while this instance is still the one stored for the
                // holder.
                return mTTAppDownloadListenerMap.get(adViewHolder) == this;
            }
        };
        //re-bind
        ad.setDownloadListener(downloadListener);
        mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
    }

    /**
     * View references for a normal row, kept as the convertView tag.
     */
    private static class NormalViewHolder {
        TextView tv_name;
        TextView tv_nmu;
        TextView tv_time;
        CardView cv;
        ImageView list_item_container;
        ImageView list_item_btn;
    }

    /**
     * Holds the frame that receives the ad's express view.
     */
    private static class AdViewHolder {
        FrameLayout videoView;

    }

    /**
     * Receives a tapped entry together with its fields as strings.
     */
    public interface ItemClick{
        void Item(HottestBean.ResultBean resultBean, String name, String videoUrl, String id, String category_id, String category_name, String artist_id, String artist_name, String repertory_id, String repertory_name, String id1, String name1, String videoAd);
    }
}
