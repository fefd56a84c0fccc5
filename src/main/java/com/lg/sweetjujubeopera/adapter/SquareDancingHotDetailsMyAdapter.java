/*
 * Feeds a ListView from one mixed list where express ads and native unified ads sit between
 * HottestBean.ResultBean video entries. getItemViewType sorts each entry by its runtime class, and
 * getView hands it to one of three builders; each builder inflates a row or recycles one through a
 * holder kept in the view tag. Tapping a video row opens VideoActivity with that entry's fields
 * and the category id given at construction. Express ads get a dislike callback that removes them
 * from the list. Download ads also get a listener, tied to the row holder through a WeakHashMap,
 * so a recycled row ignores callbacks from the ad it showed before.
 */
package com.lg.sweetjujubeopera.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lg.sweetjujubeopera.activity.VideoActivity;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.popupview.DislikeDialog;
import com.lg.sweetjujubeopera.utlis.TToast;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * toutiao信息流广告适配器
 */
public class SquareDancingHotDetailsMyAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Ads as passed to the four-argument constructor; they are read only while beans is built
     * there.
     */
    List<TTNativeExpressAd> mData;
    /**
     * Category id, sent to VideoActivity as category_id on every video tap.
     */
    String id;
    private List<HottestBean.ResultBean> list;

    /**
     * Starts with an empty beans list and leaves mData and list unset, so rows come only from
     * addVideoBeans.
     */
    public SquareDancingHotDetailsMyAdapter(Context mContext, String id) {
        this.mContext = mContext;
        beans = new ArrayList<>();
        this.id = id;
    }

    /**
     * Stores mData and list as given and builds the rows from them: mData is read by position, as
     * in the other detail adapters, and an ad there comes ahead of that position's video.
     */
    public SquareDancingHotDetailsMyAdapter(Context mContext, List<TTNativeExpressAd> mData, List<HottestBean.ResultBean> list, String id) {
        this.mContext = mContext;
        this.mData = mData;
        this.list = list;
        this.id = id;
        beans = new ArrayList<>();
        // Example: three videos and mData holding [ad0, null] give i=0 → ad0, v0; i=1 → null
        // skipped, v1; i=2 → past mData's end, v2; beans ends as [ad0, v0, v1, v2].
        for (int i = 0; i < list.size(); i++) {
            if (i < mData.size() && mData.get(i) != null) {
                beans.add(mData.get(i));
            }
            beans.add(list.get(i));
        }
    }

    /**
     * Rows in display order; every position the adapter reports indexes this list. Each entry must
     * be a TTNativeExpressAd, a NativeUnifiedADData or a HottestBean.ResultBean, because getView
     * casts by class.
     */
    private List<? super Object> beans;//1.item_ad_unified类型布局，模板广告，2.集合 in_feed_ad_layout类型广告
    public static final String TAG = "HottestAdapter";

    //需要动态改变的时候可以用到list集合数组
    public List<? super Object> getBeans() {
        // Returns the backing list itself, not a copy, so a caller that changes it must call
        // notifyDataSetChanged before the ListView shows the change.
        return beans;
    }

    public void addVideoBeans(List<? extends Object> gdtAdBeans) {
        // New items go after the existing rows with no interleaving, then the list is refreshed.
        beans.addAll(gdtAdBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever an entry before them is removed.
        return position;
    }

    private static final int ITEM_VIEW_TYPE_NORMAL = 0;//普通列表项
    private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;//广告项
    private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;//广告项
    private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;//广告项
    private static final int ITEM_VIEW_TYPE_VIDEO = 4;//广告项
    private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;//广告项
    private static final int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 6;//广告项
    private static final int ITEM_VIEW_TYPE_GDT = 7;//广点通模板广告
    private static final int ITEM_VIEW_LAST = 8;//视图类型总个数***************

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per type and needs each value from getItemViewType to
        // lie in 0 to count minus one; the largest type here, 7, fits under 8.
        return ITEM_VIEW_LAST;//这里修改很重要
    }

    @Override
    public int getItemViewType(int position) {
        // Chosen by runtime class: an express ad yields 4, a native unified ad yields 7, and
        // anything else falls to the normal video row as 0.
        Object obj = beans.get(position);
        if (obj instanceof TTNativeExpressAd) //TT广告类型
        {
            return ITEM_VIEW_TYPE_VIDEO;//返回类型值，4 等
        } else if (obj instanceof NativeUnifiedADData)//广点通模板广告
        {
            return ITEM_VIEW_TYPE_GDT;//返回类型值 7
        } else {
            return ITEM_VIEW_TYPE_NORMAL;//普通信息流
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView = null;
        switch (getItemViewType(position)) {
            //根据类型返回建立的view
            case ITEM_VIEW_TYPE_GROUP_PIC_AD:
            case ITEM_VIEW_TYPE_SMALL_PIC_AD:
            case ITEM_VIEW_TYPE_LARGE_PIC_AD:
            case ITEM_VIEW_TYPE_VIDEO:
            case ITEM_VIEW_TYPE_VERTICAL_IMG:
            case ITEM_VIEW_TYPE_VIDEO_VERTICAL:
                // The cast holds because only TTNativeExpressAd entries map to these types.
                resultView = getVideoView(convertView, parent, (TTNativeExpressAd) beans.get(position));
                break;
            case ITEM_VIEW_TYPE_GDT:
                resultView = getGdtView(convertView, parent, (NativeUnifiedADData) beans.get(position));
                break;
            default:
                resultView = getNormalView(convertView, parent, position);
                break;
        }
        return resultView;
    }

    private View getVideoView(View convertView, ViewGroup parent, final TTNativeExpressAd ad) {
        View convertViewTemp = convertView;
        try {
            AdViewHolder adViewHolder;
            // ListView hands back only a view of the same type, so a recycled view's tag is an
            // AdViewHolder.
            if (convertViewTemp == null) {
                convertViewTemp = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_native_express, parent, false);
                //新的存放类代替viewHolder
                adViewHolder = new AdViewHolder();
                adViewHolder.videoView = (FrameLayout) convertViewTemp.findViewById(R.id.iv_listitem_express);
                convertViewTemp.setTag(adViewHolder);
            } else {
                adViewHolder = (AdViewHolder) convertViewTemp.getTag();
            }

            //绑定数据
            bindData(convertViewTemp, adViewHolder, ad);
            //把模板广告的视图放入容器并渲染
            if (adViewHolder.videoView != null) {
                View expressAdView = ad.getExpressAdView();
                if (expressAdView != null) {
                    // Clears whatever ad a recycled row showed before, so the container holds only
                    // the current ad.
                    adViewHolder.videoView.removeAllViews();
                    // A View can have only one parent, so addView would throw if the ad view were
                    // still attached elsewhere; it is taken out of that row first.
                    if (expressAdView.getParent() != null) {
                        ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
                    }
                    adViewHolder.videoView.addView(expressAdView);
                    // Rendering is requested only after the ad view sits in the row's container.
                    ad.render();
                }
            }

        } catch (Exception e) {
            // A failure anywhere in binding is only logged, and the row is still returned,
            // possibly without its ad.
            e.printStackTrace();
        }
        return convertViewTemp;
    }

    private View getGdtView(View convertView, ViewGroup parent, NativeUnifiedADData ad) {
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ad_unified, parent, false);
                AdGdtViewHolder mHolder = new AdGdtViewHolder();
                mHolder.nativeAdContainer = convertView.findViewById(R.id.native_ad_container);
                mHolder.container = convertView.findViewById(R.id.container);
                mHolder.cover = convertView.findViewById(R.id.cover);
                mHolder.title = convertView.findViewById(R.id.title);
                mHolder.logo = convertView.findViewById(R.id.logo);
                mHolder.desc = convertView.findViewById(R.id.desc);
                mHolder.mediaView = convertView.findViewById(R.id.media_view);
                convertView.setTag(mHolder);
            }

            // Read for both new and recycled rows, since a new row's holder was stored in the tag
            // just above.
            AdGdtViewHolder adGdtViewHolder = (AdGdtViewHolder) convertView.getTag();
            //设置图标、标题和描述
            Glide.with(parent.getContext()).load(ad.getIconUrl()).into(adGdtViewHolder.logo);
            adGdtViewHolder.title.setText(ad.getTitle());
            adGdtViewHolder.desc.setText(ad.getDesc());
            //显示图片
            String imgUrl = "";
            // A non-empty getImgUrl wins; otherwise the first entry of getImgList is used; with
            // neither, an empty string goes to Glide.
            if (!TextUtils.isEmpty(ad.getImgUrl())) {
                imgUrl = ad.getImgUrl();
            } else {
                if (ad.getImgList() != null && ad.getImgList().size() > 0) {
                    imgUrl = ad.getImgList().get(0);
                }
            }
            Glide.with(parent.getContext())
                    .load(imgUrl).into(adGdtViewHolder.cover);

            // These four views become the ad's click targets; customViews is passed empty.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(adGdtViewHolder.cover);
            clickViews.add(adGdtViewHolder.logo);
            clickViews.add(adGdtViewHolder.title);
            clickViews.add(adGdtViewHolder.desc);
            List<View> customViews = new ArrayList<>();

            ad.bindAdToView(parent.getContext(), adGdtViewHolder.nativeAdContainer, null, clickViews, customViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the views of one video row so that a recycled row skips findViewById.
     */
    private static class NormalViewHolder {
        TextView tv_name;
        TextView tv_nmu;
        TextView tv_time;
        CardView cv;
        ImageView list_item_container;
        ImageView list_item_btn;
    }

    private static class AdViewHolder {
        FrameLayout videoView;//*******************
    }

    private static class AdGdtViewHolder {
        FrameLayout container;
        ImageView cover;
        TextView title;
        ImageView logo;
        TextView desc;
        MediaView mediaView;
        NativeAdContainer nativeAdContainer;
    }
    //获取正常布局

    private View getNormalView(View convertView, ViewGroup parent, int position) {
        NormalViewHolder mNormalViewHolder;
        if (convertView == null) {
            mNormalViewHolder = new NormalViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hottestadapter, parent, false);
            mNormalViewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            mNormalViewHolder.tv_nmu = convertView.findViewById(R.id.tv_nmu);
            mNormalViewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            mNormalViewHolder.cv = convertView.findViewById(R.id.cv);
            mNormalViewHolder.list_item_container = convertView.findViewById(R.id.list_item_container);
            mNormalViewHolder.list_item_btn = convertView.findViewById(R.id.list_item_btn);
            convertView.setTag(mNormalViewHolder);
        } else {
            mNormalViewHolder = (NormalViewHolder) convertView.getTag();
        }

        // Position indexes beans, not list, so with one ad ahead of it the first video sits at
        // position 1.
        HottestBean.ResultBean bean = (HottestBean.ResultBean) beans.get(position);

        Glide.with(mContext).load(bean.getCover_url()).into(mNormalViewHolder.list_item_container);//封面图
        mNormalViewHolder.tv_name.setText(bean.getName());//标题
        // The int is made a String because TextView.setText(int) would read it as a resource id.
        mNormalViewHolder.tv_nmu.setText(bean.getPlay_count() + "");//次数
        mNormalViewHolder.tv_time.setText(Utils.getTime(bean.getDuration()));//长度

        // A new listener is set on every bind and replaces the previous one, so a recycled row
        // opens the video it now shows.
        mNormalViewHolder.list_item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开播放页
                Intent intent = new Intent(mContext, VideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", bean.getName());
                bundle.putString("monitor_time", "" + bean.getMonitor_time());
                bundle.putString("video_ad", bean.getVideo_ad());
                bundle.putInt("Play_count", bean.getPlay_count());
                bundle.putString("Video_url", bean.getVideo_url());
                bundle.putString("Cover_url", bean.getCover_url());
                // The same adapter-wide id is sent for every row.
                bundle.putString("category_id", id);

                if (!TextUtils.isEmpty(bean.getVideo_ad())) {
                    bundle.putString("video_ad", bean.getVideo_ad());
                }
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * With customStyle, builds the app's DislikeDialog from the ad's filter words and stops when
     * there are none; otherwise it registers the SDK's own dislike callback, which casts mContext
     * and so needs an Activity. bindData passes false, so rows take the second path.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式,为了给用户一个爱不喜欢的反馈
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null
                    || dislikeInfo.getFilterWords() == null
                    || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(mContext, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    TToast.show(mContext, "点击 " + filterWord.getName());
                    // remove(Object) drops the first entry equal to this ad, shifting later
                    // positions up by one before the refresh.
                    beans.remove(ad);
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
        } else {
            //使用默认样式
            ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    TToast.show(mContext, "点击 " + value);
                    //用户选择不喜欢原因后，移除广告展示
                    if (enforce) {
                        // Both branches drop the ad and refresh the list; enforce only adds a
                        // second toast.
                        beans.remove(ad);
                        notifyDataSetChanged();
                        TToast.show(mContext, "NativeExpressListActivity \u6a21\u7248\u4fe1\u606f\u6d41 sdk\u5f3a\u5236\u79fb\u9664View ");
                    } else {
                        beans.remove(ad);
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
    }

    //绑定对象
    private void bindData(View convertView, final AdViewHolder holder, TTNativeExpressAd ad) {
        bindDislike(ad, false);
        // Only ads whose interaction type is a download get a progress listener.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {//下载情况
            bindDownloadListener(holder, ad);
        }
    }

    /**
     * Weak keys let an entry go once its holder is no longer reachable; the value is the listener
     * registered last for that holder.
     */
    private Map<AdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

    private void bindDownloadListener(AdViewHolder adViewHolder, TTNativeExpressAd ad) {
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {

            // Flips to true on the first active-download callback and stays true for this
            // listener's life.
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

            // True only while this listener is the latest one stored for its holder; binding
            // another ad to the same recycled holder replaces the map value, so every callback of
            // the old listener returns at once.
            private boolean isValid() {
                return mTTAppDownloadListenerMap.get(adViewHolder) == this;
            }

        };
        ad.setDownloadListener(downloadListener);   //注册下载监听器
        // Stored after registration; it displaces any earlier listener for the same holder, which
        // isValid then rejects.
        mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
    }

}
