/*
 * Drives a mixed home-feed RecyclerView in which each Bean carries an integer type from 1 to 11
 * that selects a row layout and holder, plus an item object whose class must match that type.
 * setBeans replaces the list and clear empties it. onBindViewHolder then casts the item for each
 * holder kind, fills the views and wires taps to detail or list activities, an analytics event, a
 * like request or the ItemClickListener. Two kinds of ad rows host views supplied by ad SDKs. For
 * express ads, bindData attaches a dislike callback that removes the row and a download listener
 * that is tracked per holder in a weak map.
 */
package com.lg.sweetjujubeopera.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.lg.sweetjujubeopera.activity.BrowsingHistoryActivity;
import com.lg.sweetjujubeopera.activity.FamousExpertsDetailsActivity;
import com.lg.sweetjujubeopera.activity.FamousListActivity;
import com.lg.sweetjujubeopera.activity.HotListActivity;
import com.lg.sweetjujubeopera.activity.HotVideoListActivity;
import com.lg.sweetjujubeopera.activity.NewHotDetailsActivity;
import com.lg.sweetjujubeopera.activity.NewRepertoireDetailsActivity;
import com.lg.sweetjujubeopera.activity.RepertoiresListActivity;
import com.lg.sweetjujubeopera.bean.Bean;
import com.lg.sweetjujubeopera.bean.FamousExpertsBean;
import com.lg.sweetjujubeopera.bean.HotBean;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.bean.RepertoireBean;
import com.lg.sweetjujubeopera.manager.AgreeManager;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.popupview.DislikeDialog;
import com.lg.sweetjujubeopera.utlis.DebugUtils;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class BeanAdapter extends RecyclerView.Adapter<BeanAdapter.BaseAdapter> {

    private final static String TAG = "BeanAdapter";

    /**
     * Receives the item of a tapped video row; while it is null those taps do nothing.
     */
    private ItemClickListener listener;
    /**
     * Used to build the custom dislike dialog and cast to Activity for the default dislike
     * callback, so it must be an Activity when express ads are bound.
     */
    private Context context;
    /**
     * Backing list for every position-based lookup; setBeans stores the caller's list itself, so
     * changes made through either reference affect the other.
     */
    private ArrayList<Bean> beans;

    /**
     * Maps each express-ad holder to the download listener last registered for it. Weak keys let
     * discarded holders drop out, and each listener checks this map to see whether it is still the
     * current one.
     */
    private Map<AdTTAdapter, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

    /**
     * Read at tap time by the famous title row, so a later setCategory_id also affects rows
     * already bound; it is null until set.
     */
    private String category_id;

    public BeanAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Full refresh with no diffing, so every visible row is rebound.
     */
    public void setBeans(ArrayList<Bean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place; after setBeans this also empties the caller's list.
     */
    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * Returns the live list, so callers that change it must notify the adapter themselves.
     */
    public ArrayList<Bean> getBeans() {
        return beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * The Bean's own type picks the holder class in onCreateViewHolder, and onBindViewHolder then
     * dispatches on that holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return beans.get(position).getType();
    }

    @Override
    public BaseAdapter onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each case inflates its layout without a parent, so row layout params come from
        // RecyclerView defaults rather than from the XML root. Types outside 1 to 11 reach the
        // default branch.
        switch (viewType) {
            case 1:
                return new HeaderAdapter(View.inflate(viewGroup.getContext(), R.layout.item_header_layout, null));

            case 2:
                return new TitleTeleplayAdapter(View.inflate(viewGroup.getContext(), R.layout.item_title_teleplay_layout, null));

            case 3:
                return new TeleplayAdapter(View.inflate(viewGroup.getContext(), R.layout.item_teleplay_layout, null));

            case 4:
                return new TitleFamousAdapter(View.inflate(viewGroup.getContext(), R.layout.item_title_famous_layout, null));

            case 5:
                return new FamousAdapter(View.inflate(viewGroup.getContext(), R.layout.item_famous_layout, null));

            case 6:
                return new TitleVideosAdapter(View.inflate(viewGroup.getContext(), R.layout.item_title_video_layout, null));

            case 7:
                return new VideoCarouselAdapter(View.inflate(viewGroup.getContext(), R.layout.item_video_caroyse_layout, null));

            case 8:
                return new VideoAdapter(View.inflate(viewGroup.getContext(), R.layout.item_home_video_layout, null));

            case 9:
                return new BeanAdapter.TitleMoreAdapter(View.inflate(viewGroup.getContext(), R.layout.item_title_more_layout, null));

            case 10:
                return new BeanAdapter.AdGdtAdapter(View.inflate(viewGroup.getContext(), R.layout.item_gdt_video, null));

            case 11:
                return new BeanAdapter.AdTTAdapter(View.inflate(viewGroup.getContext(), R.layout.listitem_ad_native_express, null));

            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(BeanAdapter.BaseAdapter holder, int position) {
        // Every branch casts getItem() to the class its holder kind expects, so a Bean whose type
        // and item class disagree throws ClassCastException here.
        if (holder instanceof HeaderAdapter) {
            HotBean.ResultBean bean = (HotBean.ResultBean) beans.get(position).getItem();
            // Without a cover URL, the two fixed entry names get bundled icons and any other name
            // gets no image. Setting a null bitmap clears an image left behind by a reused holder.
            if (TextUtils.isEmpty(bean.getCover_url())) {
                if (bean.getName().equals("观看历史")) {
                    ((HeaderAdapter) holder).cover.setImageResource(R.mipmap.icon_home_opear_video);
                } else if (bean.getName().equals("更多分类")) {
                    ((HeaderAdapter) holder).cover.setImageResource(R.mipmap.icon_home_opera_more);
                } else {
                    ((HeaderAdapter) holder).cover.setImageBitmap(null);
                }
            } else {
                Glide.with(holder.itemView.getContext())
                        .load(bean.getCover_url())
                        .into(((HeaderAdapter) holder).cover);
            }
            ((HeaderAdapter) holder).title.setText(bean.getName());
            // Click routing mirrors the cover check. Entries with a cover log a content-exposure
            // analytics event and open the detail screen with their flags, name and id. Entries
            // without a cover open history or the category list by name, and any other name does
            // nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(bean.getCover_url())) {
                        Map<String, Object> map = new HashMap();
                        map.put("Um_Key_VideoName", bean.getName());
                        map.put("Um_Key_VideoID", bean.getId());
                        map.put("Um_Key_ExposureChannel", "");
                        map.put("Um_Key_ExposureLocation", "戏曲红歌");
                        map.put("Um_Key_UserLevel", DeviceInfoManager.getInstance().getUseDays());
                        MobclickAgent.onEventObject(holder.itemView.getContext(), "Um_Event_ContentExposure", map);
                        Intent intent = new Intent(holder.itemView.getContext(), NewHotDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("show_repertory", bean.getShow_repertory());
                        bundle.putInt("show_artist", bean.getShow_artist());
                        bundle.putString("name", bean.getName());
                        bundle.putString("id", bean.getId());
                        intent.putExtras(bundle);
                        holder.itemView.getContext().startActivity(intent);
                    } else {
                        if (bean.getName().equals("观看历史")) {
                            holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), BrowsingHistoryActivity.class));
                        } else if (bean.getName().equals("更多分类")) {
                            holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), HotListActivity.class));
                        }
                    }
                }
            });

        } else if (holder instanceof TitleTeleplayAdapter) {
            // This title row opens the repertoire list with a fixed category id string rather than
            // the adapter's category_id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(holder.itemView.getContext(), RepertoiresListActivity.class);
                    intent.putExtra("category_id", "111111");
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        } else if (holder instanceof TeleplayAdapter) {
            RepertoireBean.ResultBean bean = (RepertoireBean.ResultBean) beans.get(position).getItem();
            ((TeleplayAdapter) holder).title.setText(bean.getRepertory_name());
            ((TeleplayAdapter) holder).type.setText(bean.getCategory_name());
            Glide.with(holder.itemView.getContext())
                    .load(bean.getIcon())
                    .into(((TeleplayAdapter) holder).cover);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The repertoire id is passed as an int and category_id as an empty string,
                    // unlike the famous rows, which pass it as an int.
                    Intent intent = new Intent(holder.itemView.getContext(), NewRepertoireDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", bean.getRepertory_id());
                    bundle.putString("category_id", "");
                    bundle.putString("name", bean.getRepertory_name());
                    intent.putExtras(bundle);
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        } else if (holder instanceof TitleFamousAdapter) {
            // category_id is read when the row is tapped, not when it is bound.
            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(view.getContext(), FamousListActivity.class);
                intent.putExtra("category_id", category_id);
                view.getContext().startActivity(intent);
            });
        } else if (holder instanceof FamousAdapter) {
            FamousExpertsBean.ResultBean bean = (FamousExpertsBean.ResultBean) beans.get(position).getItem();
            ((FamousAdapter) holder).name.setText(bean.getName());
            Glide.with(holder.itemView.getContext())
                    .load(bean.getIcon())
                    .into(((FamousAdapter) holder).avatar);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the artist's icon URL, description, name, id and category id so the
                    // detail screen can show them without another lookup.
                    Intent intent = new Intent(holder.itemView.getContext(), FamousExpertsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("head", bean.getIcon());
                    bundle.putString("content", bean.getDesp());
                    bundle.putString("name", bean.getName());
                    bundle.putInt("id", bean.getId());
                    bundle.putInt("category_id", bean.getCategory_id());
                    intent.putExtras(bundle);
                    holder.itemView.getContext().startActivity(intent);
                }
            });

        } else if (holder instanceof TitleVideosAdapter) {
            holder.itemView.setOnClickListener(view -> view.getContext().startActivity(new Intent(view.getContext(), HotVideoListActivity.class)));
        } else if (holder instanceof VideoCarouselAdapter) {

        } else if (holder instanceof VideoAdapter) {
            // A video row shows the cover, name, formatted duration, play count and like count
            // from the bean, and the like and share controls act on that same bean object.
            HottestBean.ResultBean bean = (HottestBean.ResultBean) beans.get(position).getItem();
            Glide.with(holder.itemView.getContext())
                    .load(bean.getCover_url())
                    .into(((VideoAdapter) holder).cover);
            ((VideoAdapter) holder).title.setText(bean.getName());
            ((VideoAdapter) holder).time.setText(Utils.getTime(bean.getDuration()));
            ((VideoAdapter) holder).tvNum.setText(bean.getPlay_count() + "");
            ((VideoAdapter) holder).agreeCount.setText(String.valueOf(bean.getDigg_count()));
            // Both states set the image and the text colour, because a recycled holder may still
            // carry the other state.
            if (bean.isDigged()) {
                ((VideoAdapter) holder).iconAgree.setImageResource(R.mipmap.agree_selected);
                ((VideoAdapter) holder).agreeCount.setTextColor(0xFFFB623F);
            } else {
                ((VideoAdapter) holder).iconAgree.setImageResource(R.mipmap.agree_normal);
                ((VideoAdapter) holder).agreeCount.setTextColor(0xFF161616);
            }

            ((VideoAdapter) holder).layoutAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A like request is sent only for a video that is not yet liked, so tapping an
                    // already liked video does nothing and this row offers no unlike.
                    if (!bean.isDigged()) {
                        AgreeManager.doAgree(view.getContext(), true, String.valueOf(bean.getId()), bean.getName(), "", "首页", new AgreeManager.AgreeManagerResultListener() {
                            @Override
                            public void onAgreeManagerResultListener(boolean success) {
                                // Local state is updated only when the like was recorded, and the
                                // row is redrawn. For example, a count of 12 becomes 13 and shows
                                // as selected.
                                if (success) {
                                    bean.setDigged(true);
                                    bean.setDigg_count(bean.getDigg_count() + 1);
                                    notifyItemChanged(position);
                                }
                            }
                        });
                    }
                }
            });

            ((VideoAdapter) holder).iconShare.setOnClickListener(v -> ShareDialog.show(v, bean));
            // A tap on the whole row hands the video bean to the listener, if one is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClickListener(bean);
                    }
                }
            });
        } else if (holder instanceof TitleMoreAdapter) {

        } else if (holder instanceof BeanAdapter.AdGdtAdapter) {
            // The ad view is a single object that may still sit in another holder's container, so
            // it is taken out of that container and then rendered again on every bind.
            BeanAdapter.AdGdtAdapter adAdapter = (BeanAdapter.AdGdtAdapter) holder;
            // Clears whatever ad this recycled container showed before.
            adAdapter.adContainer.removeAllViews();
            NativeExpressADView ad = (NativeExpressADView) beans.get(position).getItem();
            // A View can have only one parent, and addView throws if the old parent still holds
            // it; here the whole old parent is emptied.
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeAllViews();
            }
            adAdapter.adContainer.addView(ad);
            ad.render();
        } else if (holder instanceof BeanAdapter.AdTTAdapter) {
            DebugUtils.d(TAG, "adTT!");
            // Any failure while binding or moving the express view is caught and printed, and the
            // row keeps whatever it already showed.
            try {
                BeanAdapter.AdTTAdapter adTTAdapter = (BeanAdapter.AdTTAdapter) holder;
                // Runs on every bind, so the dislike callback and the download listener are
                // replaced each time the row is shown.
                bindData(adTTAdapter, (TTNativeExpressAd) beans.get(position).getItem(), position);
                if (adTTAdapter.videoView != null) {
                    // The express view is moved here from a row it may still be attached to, after
                    // this container is cleared.
                    View mView = ((TTNativeExpressAd) beans.get(position).getItem()).getExpressAdView();
                    // If the ad has no express view, the container keeps its previous contents.
                    if (mView != null) {
                        adTTAdapter.videoView.removeAllViews();
                        // Only the ad view is removed from its old parent, unlike the other ad
                        // branch, which empties the old parent completely.
                        if (mView.getParent() != null) {
                            ((ViewGroup) mView.getParent()).removeView(mView);
                        }
                        adTTAdapter.videoView.addView(mView);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Holder for type 1 entry rows with a round cover and a name.
     */
    public static class HeaderAdapter extends BaseAdapter {

        CircleImageView cover;
        TextView title;

        public HeaderAdapter(View itemView) {
            super(itemView);
            cover = (CircleImageView) itemView.findViewById(R.id.cover);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holder for the type 2 title row; its tap is handled on the whole item view.
     */
    public static class TitleTeleplayAdapter extends BaseAdapter {
        TextView new_more;

        public TitleTeleplayAdapter(View itemView) {
            super(itemView);
            new_more = (TextView) itemView.findViewById(R.id.new_more);
        }
    }


    /**
     * Holder for type 3 repertoire rows with a cover, a repertoire name and a category name.
     */
    public static class TeleplayAdapter extends BaseAdapter {

        ImageView cover;
        TextView title;
        TextView type;


        public TeleplayAdapter(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            title = (TextView) itemView.findViewById(R.id.title);
            type = (TextView) itemView.findViewById(R.id.type);
        }
    }

    /**
     * Holder for the type 4 title row, which gets only a click handler and no bound data.
     */
    public static class TitleFamousAdapter extends BaseAdapter {

        public TitleFamousAdapter(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type 5 artist rows with a round avatar and a name.
     */
    public static class FamousAdapter extends BaseAdapter {
        CircleImageView avatar;
        TextView name;

        public FamousAdapter(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public static class DividerAdapter extends BaseAdapter {
        public DividerAdapter(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the type 6 title row, which opens the hot video list when tapped.
     */
    public static class TitleVideosAdapter extends BaseAdapter {
        public TitleVideosAdapter(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type 7 rows.
     */
    public static class VideoCarouselAdapter extends BaseAdapter {
        public VideoCarouselAdapter(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type 8 video rows; layoutAgree is the like tap target and iconShare opens the
     * share dialog.
     */
    public static class VideoAdapter extends BaseAdapter {
        ImageView cover;
        TextView title;
        TextView time;
        TextView tvNum;
        TextView agreeCount;
        ImageView iconAgree;
        ImageView iconShare;
        LinearLayout layoutAgree;

        public VideoAdapter(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            agreeCount = (TextView) itemView.findViewById(R.id.agree_count);
            iconAgree = (ImageView) itemView.findViewById(R.id.icon_agree);
            iconShare = (ImageView) itemView.findViewById(R.id.icon_share);
            layoutAgree = itemView.findViewById(R.id.layout_agree);
        }
    }

    /**
     * Holder for type 9 rows; the bind branch sets nothing, so the row shows its layout as
     * inflated.
     */
    public static class TitleMoreAdapter extends BaseAdapter {
        public TitleMoreAdapter(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for type 10 ad rows; adContainer receives the ad's view.
     */
    public static class AdGdtAdapter extends BaseAdapter {
        FrameLayout adContainer;

        public AdGdtAdapter(View itemView) {
            super(itemView);
            adContainer = (FrameLayout) itemView.findViewById(R.id.ad_container);
        }
    }

    /**
     * Holder for type 11 express-ad rows. videoView is the container the express view moves into,
     * and the holder itself is the key in mTTAppDownloadListenerMap.
     */
    public static class AdTTAdapter extends BaseAdapter {
        FrameLayout videoView;

        public AdTTAdapter(View itemView) {
            super(itemView);
            videoView = (FrameLayout) itemView.findViewById(R.id.iv_listitem_express);
        }
    }

    /**
     * Common base type so that one adapter can return every row kind; it adds nothing to
     * ViewHolder.
     */
    public static class BaseAdapter extends RecyclerView.ViewHolder {
        public BaseAdapter(View itemView) {
            super(itemView);
        }
    }

    /**
     * Sets up dislike handling with the default dialog because customizeDislike is false. It then
     * adds a download listener only when the ad's interaction type is download; other interaction
     * types get none.
     */
    private void bindData(BeanAdapter.AdTTAdapter adTTAdapter, TTNativeExpressAd ad, int position) {
        bindDislike(adTTAdapter, ad, position, false);

        switch (ad.getInteractionType()) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                bindDownloadListener(adTTAdapter, ad);
                break;
        }
    }

    /**
     * Builds a listener whose callbacks first check isValid and then do nothing more, registers it
     * on the ad, and records it as the current listener for this holder. Because each registration
     * replaces the map entry, a listener from an earlier bind of the same holder finds it is no
     * longer current and returns early.
     */
    private void bindDownloadListener(BeanAdapter.AdTTAdapter adViewHolder, TTNativeExpressAd ad) {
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
                // Set on the first progress callback and kept for the rest of this listener's
                // life.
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

            // Only the listener last registered for this holder counts
            private boolean isValid() {
                return mTTAppDownloadListenerMap.get(adViewHolder) == this;
            }
        };
        //配置下载监听
        ad.setDownloadListener(downloadListener);
        // Stored after setDownloadListener, so the new listener's isValid returns false until this
        // line has run.
        mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);

    }

    /**
     * With customizeDislike true, a custom DislikeDialog is attached only when the ad offers
     * filter words, and picking any word removes the row. Otherwise the default dialog is used,
     * and any selection removes the row. In both cases the row is removed at the position captured
     * when it was bound, followed by a full refresh.
     */
    private void bindDislike(BeanAdapter.AdTTAdapter adTTAdapter, TTNativeExpressAd ad, int position, boolean customizeDislike) {
        if (customizeDislike) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // With no dislike info or no filter words, no dialog is attached at all and the method
            // returns.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(context, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    beans.remove(position);
                    notifyDataSetChanged();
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
        //使用默认个性化模板中默认dislike弹出样式
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int index, String value, boolean enforce) {
                Log.d("没那么", "fdfdfdf1");
                if (enforce) {
                    beans.remove(position);
                    notifyDataSetChanged();
                } else {
                    beans.remove(position);
                    notifyDataSetChanged();
                }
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
     * Receives the item of the tapped row; only video rows call it, passing their
     * HottestBean.ResultBean.
     */
    public interface ItemClickListener {
        void onItemClickListener(Object object);
    }

}
