/*
 * Shows the repertoire videos in `list` as ListView rows, and shows an express ad from `mData`
 * instead wherever `mData` holds one at the same index. `getView` asks `getItemViewType` which
 * kind each row is. Normal rows bind a card with the cover, name, play count and duration, and
 * pass a button tap to `ItemClick`. Ad rows host the ad's express view and render it, and they
 * bind a dislike callback that empties the ad's slot and refreshes the list, so that row turns
 * back into a normal one. Download listeners are kept per ad holder in a weak map, so only the
 * newest listener on a recycled holder acts.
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

public class RepertoireDetailsMyAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Supplies the row count and every normal row's content; `mData` is looked up with the same
     * position.
     */
    private List<HottestBean.ResultBean> list;
    ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Swaps the reference without calling `notifyDataSetChanged`, so the caller must refresh the
     * list afterwards.
     */
    public void setList(List<HottestBean.ResultBean> list) {
        this.list = list;
    }


    public static final String TAG = "HottestAdapter";

    /**
     * The seven values 0 to 6 are the view types; `getViewTypeCount` returns 7 so that every one
     * of them stays in the range ListView accepts.
     */
    private static final int ITEM_VIEW_TYPE_NORMAL = 0; // 普通
    private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1; // 3图
    private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2; // 竖向小图
    private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3; // 大图
    private static final int ITEM_VIEW_TYPE_VIDEO = 4; // 视频
    private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;// 竖向图片2
    private static final int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 6; // 竖向视频
    /**
     * Indexed by row position; a null entry, or a row at or past its end, means that row shows no
     * ad.
     */
    List<TTNativeExpressAd> mData;
    protected boolean isPlay;
    String id;
    String repertory_name;
    String repertory_id;
    String tag;


    /**
     * Keys are the ad row holders, and each maps to the listener bound to it last. The weak keys
     * let an entry go once its holder is no longer reachable.
     */
    private Map<AdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

    public RepertoireDetailsMyAdapter(Context mContext, List<TTNativeExpressAd> mData, List<HottestBean.ResultBean> list, String id, String repertory_id, String repertory_name, String tag) {
        this.mContext = mContext;
        this.mData = mData;
        this.list = list;
        this.id = id;
        this.repertory_id = repertory_id;
        this.repertory_name = repertory_name;

        this.tag = tag;
    }

    @Override
    public int getCount() {
        // Rows follow list, not mData. A row past the end of mData has no ad.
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

    @Override
    public int getViewTypeCount() {
        // Must cover every value `getItemViewType` can return; ListView recycles views separately
        // for each of these types.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // With fewer than 10 ads every row is normal, and so is a row past the end of mData. A
        // dislike empties the ad's slot, so the other ads keep their rows.
        TTNativeExpressAd ad = mData.size() < 10 || position >= mData.size() ? null : mData.get(position);
        if (ad == null) {
            return ITEM_VIEW_TYPE_NORMAL;
        }

        // Maps the ad's image mode to a view type. For example, with 12 ads and a large-image ad
        // at index 3, row 3 gets type 3. Any other mode falls through to normal, and that row then
        // shows the entry from `list`.
        if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_SMALL_IMG) {
            return ITEM_VIEW_TYPE_SMALL_PIC_AD;
        }

        if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG) {
            return ITEM_VIEW_TYPE_LARGE_PIC_AD;
        }
        if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG) {
            return ITEM_VIEW_TYPE_GROUP_PIC_AD;
        }
        if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
            return ITEM_VIEW_TYPE_VIDEO;
        }

        if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
            return ITEM_VIEW_TYPE_VIDEO_VERTICAL; // 竖向视频
        }
        if (ad.getImageMode() == TTAdConstant.IMAGE_MODE_VERTICAL_IMG) {
            return ITEM_VIEW_TYPE_VERTICAL_IMG; // 竖向图片2
        }
        return ITEM_VIEW_TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the same test as `getItemViewType`, so `ad` is non-null whenever the type chosen is
        // one of the ad types.
        TTNativeExpressAd ad = mData.size() < 10 || position >= mData.size() ? null : mData.get(position);
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_VIEW_TYPE_VIDEO:
            case ITEM_VIEW_TYPE_GROUP_PIC_AD:
            case ITEM_VIEW_TYPE_LARGE_PIC_AD:
            case ITEM_VIEW_TYPE_SMALL_PIC_AD:
            case ITEM_VIEW_TYPE_VERTICAL_IMG:
            case ITEM_VIEW_TYPE_VIDEO_VERTICAL:
                return getVideoView(convertView, parent, ad);
        }
        return getNormalView(convertView, parent, position);
    }

    /**
     * Ad rows of every ad type share one layout. A recycled view arrives only for the same type,
     * so its tag is an `AdViewHolder`. Any exception while binding is caught and printed, and the
     * view is returned as it stands.
     */
    private View getVideoView(View convertView, ViewGroup parent, TTNativeExpressAd ad) {
        try {
            AdViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_ad_native_express, parent, false);
                holder = new AdViewHolder();
                holder.videoView = convertView.findViewById(R.id.iv_listitem_express);
                convertView.setTag(holder);
            } else {
                holder = (AdViewHolder) convertView.getTag();
            }
            // Binds the dislike and download callbacks before the express view is attached and
            // rendered.
            bindData(convertView, holder, ad);
            if (holder.videoView != null) {
                View expressView = ad.getExpressAdView();
                if (expressView != null) {
                    // Clears the previous ad's view from a recycled container, so rows never stack
                    // two ads.
                    holder.videoView.removeAllViews();
                    // 带有父容器的view不能再添加，否则会崩溃
                    if (expressView.getParent() != null) {
                        ((ViewGroup) expressView.getParent()).removeView(expressView);
                    }
                    holder.videoView.addView(expressView);
                    // Rendering happens only after the view is in the container, and it runs again
                    // on every bind.
                    ad.render();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Reuses the holder stored in the view's tag. Every field is set again on each bind, because a
     * recycled row still shows its previous entry.
     */
    private View getNormalView(View convertView, ViewGroup parent, final int position) {
        NormalViewHolder holder;
        if (convertView == null) {
            holder = new NormalViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hottestadapter, parent, false);

            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_nmu = (TextView) convertView.findViewById(R.id.tv_nmu);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.cv = (CardView) convertView.findViewById(R.id.cv);
            holder.list_item_container = (ImageView) convertView.findViewById(R.id.list_item_container);
            holder.list_item_btn = (ImageView) convertView.findViewById(R.id.list_item_btn);

            convertView.setTag(holder);
        } else {
            holder = (NormalViewHolder) convertView.getTag();
        }


        // Glide starts a new load into the same image view each time the row is bound.
        Glide.with(mContext).load(list.get(position).getCover_url()).into(holder.list_item_container);

        holder.tv_name.setText(list.get(position).getName());
        // Appending "" makes the count text. Passing the number alone would pick the `setText`
        // overload that takes a string resource id.
        holder.tv_nmu.setText(list.get(position).getPlay_count() + "");
        holder.tv_time.setText(Utils.getTime(list.get(position).getDuration()));
        // A new listener is set on each bind, so the tap uses this row's position. The callback is
        // called directly, so `setItemClick` must be called before any button can be tapped.
        holder.list_item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean's id and name are sent twice, as the video fields and again as the
                // episode fields.
                itemClick.Item(list.get(position),
                        list.get(position).getName(),
                        list.get(position).getVideo_url(),
                        list.get(position).getId() + "",
                        list.get(position).getCategory_id() + "",
                        list.get(position).getCategory_name(),
                        list.get(position).getArtist_id() + "",
                        list.get(position).getArtist_name(), list.get(position).getRepertory_id() + "",
                        list.get(position).getRepertory_name(),
                        list.get(position).getId() + "",
                        list.get(position).getName(),
                        list.get(position).getVideo_ad());
            }
        });

        return convertView;
    }

    /**
     * Receives the tapped bean with its fields already converted to strings; the numeric ids
     * become text with "".
     */
    public interface ItemClick {
        void Item(HottestBean.ResultBean bean,
                  String video_name,
                  String video_url,
                  String video_id,
                  String category_id,
                  String category_name,
                  String artist_id,
                  String artist_name,
                  String repertory_id,
                  String repertory_name,
                  String episodes_id,
                  String episodes_name,
                  String video_ad
        );
    }


    /**
     * `bindData` calls this only with `customStyle` false. When it is true and the ad has no
     * filter words, it returns without setting any dislike handling.
     */
    private void bindDislike(final TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            // 使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }

            // The custom dialog lists the ad's filter words. Choosing one empties the ad's slot,
            // and the next layout shows that row as a normal one.
            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    // 屏蔽广告
                    TToast.show(mContext, "点击 " + filterWord.getName());
                    // 用户选择不喜欢原因后，移除广告展示
                    Collections.replaceAll(mData, ad, null);
                    // The ad's slot is emptied, not removed, so mData keeps its size and every
                    // other ad stays on its row.
                    notifyDataSetChanged();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                    TToast.show(mContext, "点击了为什么看到此广告");
                }
            });
            // The dialog is handed to the ad, and the return skips the default callback below.
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        // The default dislike UI needs an Activity, so `mContext` must be one when ad rows are
        // shown.
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                TToast.show(mContext, "点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                if (enforce) {
                    // Both branches empty the ad's slot; enforce only adds the notice toast.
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
        });
    }

    /**
     * Runs on every bind, so a recycled row's callbacks are replaced for the ad it now shows.
     */
    private void bindData(View convertView, AdViewHolder holder, TTNativeExpressAd ad) {
        bindDislike(ad, false);
        // 4: 下载类广告
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only download-type ads get a listener, so other ads leave any earlier map entry for
            // this holder in place.
            bindDownloadListener(holder, ad);
        }
    }

    /**
     * A new listener is made on each bind and stored last. Any listener this holder had before
     * then fails `isValid` and ignores its callbacks.
     */
    private void bindDownloadListener(AdViewHolder adViewHolder, TTNativeExpressAd ad) {
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            // Set once, by the first `onDownloadActive` callback that passes `isValid`, and never
            // reset.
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
                // True only while this listener is still the one mapped to its holder, meaning the
                // holder has not been bound to another download ad since.
                return mTTAppDownloadListenerMap.get(adViewHolder) == this;
            }
        };

        ad.setDownloadListener(downloadListener);
        mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
    }

    /**
     * Holds the container that the ad's express view is added to.
     */
    private static class AdViewHolder {
        FrameLayout videoView;
    }

    /**
     * 普通类型的itemView缓存
     */
    private static class NormalViewHolder {
        TextView tv_name;
        TextView tv_nmu;
        TextView tv_time;
        ImageView list_item_container;
        ImageView list_item_btn;
        CardView cv;
    }

}
