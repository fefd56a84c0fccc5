/*
 * Shows one RecyclerView list that mixes video rows and express ad rows, with one position
 * indexing both the `list` of videos and the `mData` list of ads. At each position,
 * `getItemViewType` checks `mData`. A non-null ad picks an ad type from its image mode, while a
 * null entry (or a null `mData`) makes a normal row. `onCreateViewHolder` turns that type into an
 * `AdViewHolder` or a `MyViewHolder`. `onBindViewHolder` then either places the ad's express view
 * and wires its dislike and download callbacks, or fills the video row and forwards taps to
 * `ItemClick`. Choosing a dislike reason nulls the ad's slot in `mData`, so that row turns back
 * into a video row after the refresh.
 */
package com.lg.sweetjujubeopera.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.popupview.DislikeDialog;
import com.lg.sweetjujubeopera.utlis.TToast;
import com.lg.sweetjujubeopera.utlis.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SquareDancingFamousExpertsDetailsMyAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives taps on video rows. It must be set before the first tap, because the click listener
     * calls it without a null check.
     */
    ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    List<HottestBean.ResultBean> list;

    /**
     * Swaps the list without notifying, so the caller must trigger a refresh. `getItemCount`
     * follows the new list's size from then on.
     */
    public void setList(List<HottestBean.ResultBean> list) {
        this.list = list;
    }

    /**
     * Ads aligned by position with `list`, where a null entry marks a video row. When non-null, it
     * needs at least as many entries as `list`, since `getItemViewType` reads it at every
     * position.
     */
    private List<TTNativeExpressAd> mData;
    /**
     * Keyed by holder, so a holder has one current download listener at a time. Weak keys let
     * entries drop once a holder is no longer referenced elsewhere.
     */
    private Map<AdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();
    private Context mContext;

    /**
     * All types except NORMAL lead to the same ad holder and layout.
     */
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;
    private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
    private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
    private static final int ITEM_VIEW_TYPE_VIDEO = 4;

    private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;
    private static final int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 6;
    String category_id;
    String artist_id;
    String artist;
    String tag;

    /**
     * `data` and `list` are kept by reference, so changes the caller makes to them are seen on the
     * next bind.
     */
    public SquareDancingFamousExpertsDetailsMyAdapter2(Context context, List<TTNativeExpressAd> data,
                                                       List<HottestBean.ResultBean> list, String category_id, String artist_id,
                                                       String artist, String tag) {
        this.mContext = context;
        this.mData = data;
        this.list = list;
        this.category_id = category_id;
        this.artist_id = artist_id;
        this.artist = artist;
        this.tag = tag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every ad type, video or image, gets an `AdViewHolder` over the same express layout.
        // NORMAL and any other value fall through to `MyViewHolder`.
        switch (viewType) {
            case ITEM_VIEW_TYPE_GROUP_PIC_AD:
            case ITEM_VIEW_TYPE_SMALL_PIC_AD:
            case ITEM_VIEW_TYPE_LARGE_PIC_AD:
            case ITEM_VIEW_TYPE_VERTICAL_IMG:
            case ITEM_VIEW_TYPE_VIDEO_VERTICAL:
                return new AdViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_ad_native_express, parent, false));
            case ITEM_VIEW_TYPE_VIDEO:
                return new AdViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_ad_native_express, parent, false));
        }
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myadapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AdViewHolder) {
            // Any exception while binding an ad, for instance from a position outside `mData` or
            // the Activity cast in `bindDislike`, is only printed, and the row is left unfilled.
            try {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                final TTNativeExpressAd ttNativeExpressAd = mData.get(position);
                // Callbacks are attached to the ad before its view is shown in the row.
                bindData(adViewHolder, ttNativeExpressAd);
                if (adViewHolder.videoView != null) {
                    View view = mData.get(position).getExpressAdView();
                    if (view != null) {
                        // The holder may be recycled, so the previous ad's view is cleared first.
                        // An express view still attached to another row is taken out of it.
                        adViewHolder.videoView.removeAllViews();
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        adViewHolder.videoView.addView(view);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            // A video row reads the `list` entry at the same position whose `mData` slot is null.
            Glide.with(mContext).load(list.get(position).getCover_url()).into(myViewHolder.list_item_container);
            myViewHolder.tv_name.setText(list.get(position).getName());
            // Concatenating with an empty string turns the count into text; for example, 1520
            // becomes "1520".
            myViewHolder.tv_nmu.setText("" + list.get(position).getPlay_count());
            myViewHolder.tv_time.setText(Utils.getTime(list.get(position).getDuration()));

            // The listener keeps the position from this bind, not the holder's current position.
            myViewHolder.list_item_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The arguments are positional. getId fills both video_id and id, and the name
                    // fills both name and title. Numeric fields become strings through "" + value.
                    itemClick.Item(list.get(position), list.get(position).getName(), list.get(position).getVideo_url(), "" + list.get(position).getId(), "" + list.get(position).getCategory_id()
                            , list.get(position).getCategory_name(), "" + list.get(position).getArtist_id(), list.get(position).getArtist_name(), "" + list.get(position).getRepertory_id()
                            , list.get(position).getRepertory_name(), "" + list.get(position).getId(), list.get(position).getName(), list.get(position).getVideo_ad());

                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // The row count comes only from `list`, so `list` must not be null. `mData` never changes
        // the count.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With `mData` = [null, videoAd], position 0 returns NORMAL and binds from `list`, while
        // position 1 returns VIDEO and binds the ad.
        TTNativeExpressAd ad = mData == null ? null : mData.get(position);
        if (ad == null) {
            return ITEM_VIEW_TYPE_NORMAL;
        }
        // 按广告的图片模式区分条目类型
        if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_SMALL_IMG) {
            return ITEM_VIEW_TYPE_SMALL_PIC_AD;
        } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG) {
            return ITEM_VIEW_TYPE_LARGE_PIC_AD;
        } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG) {
            return ITEM_VIEW_TYPE_GROUP_PIC_AD;
        } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
            return ITEM_VIEW_TYPE_VIDEO;
        } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VERTICAL_IMG) {
            return ITEM_VIEW_TYPE_VERTICAL_IMG;
        } else if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
            return ITEM_VIEW_TYPE_VIDEO_VERTICAL;
        }
        // An ad whose image mode matches none of the checks also gets NORMAL, so its row is bound
        // as a video row from `list`.
        return ITEM_VIEW_TYPE_NORMAL;
    }

    /**
     * Holds the video row's views, looked up once per inflated `myadapter` layout.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView list_item_container;
        TextView tv_name;
        TextView tv_nmu;
        TextView tv_time;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_nmu = itemView.findViewById(R.id.tv_nmu);
            tv_time = itemView.findViewById(R.id.tv_time);
            list_item_container = itemView.findViewById(R.id.list_item_container);
        }
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Container the ad's express view is added to; it is cleared on each bind.
         */
        FrameLayout videoView;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.iv_listitem_express);
        }
    }

    /**
     * Passing false selects the SDK's default dislike popup for every ad bound here.
     */
    private void bindData(AdViewHolder holder, TTNativeExpressAd ad) {
        //使用默认的dislike方式
        bindDislike(ad, false);

        //下载类型的广告绑定下载监听
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only ads with download interaction get a listener; other ads leave any older map
            // entry for this holder untouched.
            bindDownloadListener(holder, ad);
        }
    }

    private void bindDownloadListener(AdViewHolder adViewHolder, TTNativeExpressAd ad) {
        // A new listener is made for each bind, so each callback can tell whether it still belongs
        // to the holder.
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            // Flips to true on the first active-progress callback and is never reset in this
            // listener.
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
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
            }

            // True only while this listener is the one stored for the holder. After the holder is
            // rebound to another download ad, the older listener's callbacks return early.
            private boolean isValid() {
                return mTTAppDownloadListenerMap.get(adViewHolder) == this;
            }
        };
        //给Holder设置不同的Listener,保证接受广告的回调
        ad.setDownloadListener(downloadListener);
        // Replaces any earlier listener stored for the same holder, which makes that one invalid.
        mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
    }

    /**
     * 设置广告的不喜欢原原因
     *
     * @param customStyle 是否自定义样式
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The custom branch needs dislike info with at least one filter word; otherwise it returns
        // without attaching anything.
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null) {
                return;
            }
            List<FilterWord> words = dislikeInfo.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            // Built from the ad's own dislike info and attached to the ad below, so the SDK can
            // open it.
            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    TToast.show(mContext, "点击 " + filterWord.getName());
                    //用户选择不喜欢原因后，移除广告展示
                    // The ad's slot is emptied, not removed, so mData keeps one entry per row and
                    // every other ad stays on its row.
                    Collections.replaceAll(mData, ad, null);
                    // The refresh re-runs `getItemViewType`, and the nulled slot now yields
                    // NORMAL, so the row shows the `list` entry at that position.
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
        //使用默认模板中默认dislike弹出样式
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
                // Cancelling keeps the ad in `mData` and its row unchanged.
                TToast.show(mContext, "点击取消 ");
            }

            @Override
            public void onShow() {
            }
        });
    }

    /**
     * Parameters are positional strings, apart from the bean itself, so a caller must match them
     * by order.
     */
    public interface ItemClick {
        void Item(HottestBean.ResultBean bean, String name, String video_url, String video_id,
                  String category_id, String category_name, String artist_id, String artist_name, String repertory_id, String repertory_name,
                  String id, String title, String video_ad);
    }
}
