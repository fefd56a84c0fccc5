/*
 * Renders one mixed RecyclerView list from a list of Bean entries, where each entry's type picks
 * the row: section titles that open a list screen, horizontal strips backed by nested adapters,
 * video cards with like and share, and two kinds of express ad rows. onCreateViewHolder builds a
 * holder per type and onBindViewHolder dispatches on the holder's class, reading the payload from
 * the same Bean at that position. The beans list is the state every path shares: setBeans, clear
 * and the ad dislike callbacks all change it and then refresh the whole list. For ad rows,
 * bindData wires dislike handling and, for download ads, a download listener tracked per holder in
 * mTTAppDownloadListenerMap.
 */
package com.lg.sweetjujubeopera.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.lg.sweetjujubeopera.activity.FamousListActivity;
import com.lg.sweetjujubeopera.activity.RepertoiresListActivity;
import com.lg.sweetjujubeopera.bean.Bean;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.decorations.SuperItemDecoration;
import com.lg.sweetjujubeopera.manager.AgreeManager;
import com.lg.sweetjujubeopera.popupview.DislikeDialog;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class BeanOtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "BeanOtherAdapter";
    /**
     * Each Bean's getType drives the row kind, and its getItem carries a payload whose class the
     * bind code casts to: an ArrayList for types 3 and 5, a HottestBean.ResultBean for 8, a
     * NativeExpressADView for 10 and a TTNativeExpressAd for 11.
     */
    private ArrayList<Bean> beans;
    /**
     * Used only by the dislike code; the template dislike path casts it to Activity, so ad rows of
     * type 11 need an Activity here, or that cast throws inside the try in onBindViewHolder and
     * the ad view is not attached.
     */
    private Context context;
    private ItemClickListener listener;
    /**
     * Read when a title row is tapped, not when it is bound, so a later setCategory_id also
     * changes where already shown title rows navigate.
     */
    private String category_id;
    /**
     * Maps each ad holder to the download listener from its latest bind, so a listener left over
     * from an earlier bind can tell it has been replaced; weak keys let entries go once a holder
     * is no longer referenced elsewhere.
     */
    private Map<AdTTAdapter, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

    public BeanOtherAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference, so clear() and dislike removals later change that same
     * list.
     */
    public void setBeans(ArrayList<Bean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * Returns the live list; changes made through it show on screen only after the caller notifies
     * the adapter.
     */
    public ArrayList<Bean> getBeans() {
        return beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The Bean's own type code is the view type, e.g. a Bean of type 8 becomes a
        // VideosOtherAdapter row.
        return beans.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the type codes 2, 3, 4, 5, 6, 8, 10 and 11 are mapped to a layout; any other code
        // reaches the return null below.
        switch (viewType) {
            case 2:
                return new TitleTeleplayOtherAdapter(View.inflate(parent.getContext(), R.layout.item_title_teleplay_other_layout, null));
            case 3:
                return new TeleplayOtherAdapter(View.inflate(parent.getContext(), R.layout.item_teleplay_other_layout, null));
            case 4:
                return new TitleFamousOtherAdapter(View.inflate(parent.getContext(), R.layout.item_title_famous_other_layout, null));
            case 5:
                return new FamousOtherAdapter(View.inflate(parent.getContext(), R.layout.item_famous_other_layout, null));
            case 6:
                return new TitleVideosOtherAdapter(View.inflate(parent.getContext(), R.layout.item_title_video_other_layout, null));
            case 8:
                return new VideosOtherAdapter(View.inflate(parent.getContext(), R.layout.item_home_video_layout, null));
            case 10:
                return new AdGdtAdapter(View.inflate(parent.getContext(), R.layout.item_gdt_video, null));
            case 11:
                return new AdTTAdapter(View.inflate(parent.getContext(), R.layout.listitem_ad_native_express, null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Binding dispatches on the holder class, and each holder class is created for exactly one
        // type code in onCreateViewHolder.
        if (holder instanceof TitleFamousOtherAdapter) {
            // The divider is hidden only when the title is the first row; both branches set it
            // because a recycled holder keeps the visibility from its previous position.
            if (position == 0) {
                ((TitleFamousOtherAdapter) holder).divider.setVisibility(View.GONE);
            } else {
                ((TitleFamousOtherAdapter) holder).divider.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(holder.itemView.getContext(), FamousListActivity.class);
                    intent.putExtra("category_id", category_id);
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        } else if (holder instanceof FamousOtherAdapter) {
            // A new layout manager and nested adapter replace the old ones on every bind, while
            // the item decoration was added once in the holder constructor, so decorations do not
            // pile up across binds.
            LinearLayoutManager manager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            ((FamousOtherAdapter) holder).listview.setLayoutManager(manager);
            // The payload of a type 5 Bean must be an ArrayList; it is handed to the nested
            // adapter without copying.
            BeanOtherFamousAdapter adapter = new BeanOtherFamousAdapter((ArrayList) (beans.get(position).getItem()));
            ((FamousOtherAdapter) holder).listview.setAdapter(adapter);
        } else if (holder instanceof TitleTeleplayOtherAdapter) {
            if (position == 0) {
                ((TitleTeleplayOtherAdapter) holder).divider.setVisibility(View.GONE);
            } else {
                ((TitleTeleplayOtherAdapter) holder).divider.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(holder.itemView.getContext(), RepertoiresListActivity.class);
                    intent.putExtra("category_id", category_id);
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        } else if (holder instanceof TeleplayOtherAdapter) {
            LinearLayoutManager manager = new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            ((TeleplayOtherAdapter) holder).listview.setLayoutManager(manager);
            BeanOtherTeleplayAdapter adapter = new BeanOtherTeleplayAdapter((ArrayList) (beans.get(position).getItem()));
            ((TeleplayOtherAdapter) holder).listview.setAdapter(adapter);
        } else if (holder instanceof TitleVideosOtherAdapter) {
            if (position == 0) {
                ((TitleVideosOtherAdapter) holder).divider.setVisibility(View.GONE);
            } else {
                ((TitleVideosOtherAdapter) holder).divider.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof VideosOtherAdapter) {
            // The payload of a type 8 Bean must be a HottestBean.ResultBean; the listeners below
            // capture this object and the bound position.
            HottestBean.ResultBean bean = (HottestBean.ResultBean) (beans.get(position).getItem());
            Glide.with(holder.itemView.getContext()).load(bean.getCover_url()).into(((VideosOtherAdapter) holder).cover);
            ((VideosOtherAdapter) holder).title.setText(bean.getName());
            ((VideosOtherAdapter) holder).time.setText(Utils.getTime(bean.getDuration()));
            ((VideosOtherAdapter) holder).tvNum.setText(bean.getPlay_count() + "");
            ((VideosOtherAdapter) holder).agreeCount.setText(String.valueOf(bean.getDigg_count()));
            // Both icon and text colour are set in each branch so a recycled card does not keep
            // the liked look of another video.
            if (bean.isDigged()) {
                ((VideosOtherAdapter) holder).iconAgree.setImageResource(R.mipmap.agree_selected);
                ((VideosOtherAdapter) holder).agreeCount.setTextColor(0xFFFB623F);
            } else {
                ((VideosOtherAdapter) holder).iconAgree.setImageResource(R.mipmap.agree_normal);
                ((VideosOtherAdapter) holder).agreeCount.setTextColor(0xFF161616);
            }
            //点赞
            ((VideosOtherAdapter) holder).layoutAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a video not yet liked sends a request; tapping an already liked one
                    // does nothing.
                    if (!bean.isDigged()) {
                        AgreeManager.doAgree(v.getContext(), true, String.valueOf(bean.getId()), bean.getName(), "", "首页", new AgreeManager.AgreeManagerResultListener() {
                            @Override
                            public void onAgreeManagerResultListener(boolean result) {
                                // Once the like was recorded, updates the bean in place, adding one
                                // to the count, then redraws the row from it. For example, 12
                                // becomes 13.
                                if (result) {
                                    bean.setDigged(true);
                                    bean.setDigg_count(bean.getDigg_count() + 1);
                                    // Uses the position captured at bind time to redraw just this
                                    // row once the request succeeds.
                                    notifyItemChanged(position);
                                }
                            }
                        });
                    }
                }
            });
            ((VideosOtherAdapter) holder).iconShare.setOnClickListener(v -> ShareDialog.show(v, bean));
            // A tap anywhere else on the card passes the ResultBean to the listener; with no
            // listener set, the tap is ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClickListener(bean);
                    }
                }
            });
        } else if (holder instanceof AdGdtAdapter) {
            ((AdGdtAdapter) holder).adContainer.removeAllViews();
            NativeExpressADView adView = (NativeExpressADView) (beans.get(position).getItem());

            // Note that removeAllViews here clears every child of the old parent, not only adView.
            if (adView.getParent() != null) {
                //如果adView有parent，在需要在把adView从parent中移除，否则在removeAllViews()的时候会把adView去除掉
                ((ViewGroup) adView.getParent()).removeAllViews();
            }
            ((AdGdtAdapter) holder).adContainer.addView(adView);
            // render() is called on every bind, including when the same ad view is bound again.
            adView.render();

        } else if (holder instanceof AdTTAdapter) {
            // Any exception while binding the ad, such as a wrong payload class or the Activity
            // cast in bindDislike, is printed and the row is left without an ad view.
            try {
                BeanOtherAdapter.AdTTAdapter adViewHolder = (AdTTAdapter) holder;
                // Listeners are registered before the view is attached, so dislike and download
                // events are handled as soon as the ad shows.
                bindData(adViewHolder, (TTNativeExpressAd) (beans.get(position).getItem()), position);
                // With no express container in the layout, only the listeners are bound and no ad
                // view is shown.
                if (adViewHolder.videoView != null) {
                    View view = ((TTNativeExpressAd) (beans.get(position).getItem())).getExpressAdView(); // 必须调用获取广告View的方法
                    if (view != null) {
                        adViewHolder.videoView.removeAllViews();
                        // A view still attached to the row that showed it before is moved here.
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        adViewHolder.videoView.addView(view);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes customStyle false, so this path always uses the template dislike callback rather than
     * a custom dialog.
     */
    private void bindData(@NonNull final BeanOtherAdapter.AdTTAdapter adViewHolder, TTNativeExpressAd ad, final int position) {
        int interactionType = ad.getInteractionType();
        bindDislike(ad, position, false);
        // 4: download-type ad
        if (interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            bindDownloadListener(adViewHolder, ad);
        }
    }

    /**
     * Creates a fresh listener on every bind; putting it in the map replaces the holder's previous
     * listener, so events for the ad this holder showed before are ignored by that older
     * listener's validity check.
     */
    private void bindDownloadListener(@NonNull final BeanOtherAdapter.AdTTAdapter adViewHolder, TTNativeExpressAd ad) {
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            // Set to true by the first onDownloadActive of this listener and never cleared.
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

            // Identity check against the map: if holder H was bound to ad A with listener L1 and
            // then rebound to ad B with L2, the map holds H to L2, so L1 returns false for A's
            // events.
            private boolean isValid() {
                return mTTAppDownloadListenerMap.get(adViewHolder) == this;
            }
        };

        ad.setDownloadListener(downloadListener);
        mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
    }

    /**
     * With customStyle true a custom DislikeDialog is attached to the ad; otherwise the template
     * dislike callback is set on the context cast to Activity.
     */
    private void bindDislike(TTNativeExpressAd ad, final int position, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // Without any filter words the ad gets no custom dialog and keeps its default dislike
            // behaviour.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(context, dislikeInfo);
            //可选，点击监听
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterword) {
                    //用户选择不喜欢原因后，移除广告展示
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
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int which, String value, boolean enforce) {
                Log.d("没那么", "fdfd");
                //用户选择不喜欢原因后，移除广告展示
                if (enforce) {
                    beans.remove(position);
                    notifyDataSetChanged();
                    return;
                }
                beans.remove(position);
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
     * Holds the horizontal strip for type 3 rows; the decoration is built from dp values converted
     * to pixels for this screen's density and differs from FamousOtherAdapter only in its fifth
     * argument, 8 instead of 4.
     */
    public static class TeleplayOtherAdapter extends RecyclerView.ViewHolder {
        RecyclerView listview;

        public TeleplayOtherAdapter(@NonNull View itemView) {
            super(itemView);
            listview = itemView.findViewById(R.id.listview);
            listview.addItemDecoration(new SuperItemDecoration(RecyclerView.HORIZONTAL, Utils.dp2px(itemView.getContext(), 15), Utils.dp2px(itemView.getContext(), 0), Utils.dp2px(itemView.getContext(), 15), Utils.dp2px(itemView.getContext(), 0), Utils.dp2px(itemView.getContext(), 8), 0));
        }
    }

    public static class TitleTeleplayOtherAdapter extends RecyclerView.ViewHolder {
        View divider;

        public TitleTeleplayOtherAdapter(@NonNull View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Holds the horizontal strip for type 5 rows, decorated once here with dp values converted to
     * pixels.
     */
    public static class FamousOtherAdapter extends RecyclerView.ViewHolder {
        RecyclerView listview;

        public FamousOtherAdapter(@NonNull View itemView) {
            super(itemView);
            listview = itemView.findViewById(R.id.listview);
            listview.addItemDecoration(new SuperItemDecoration(RecyclerView.HORIZONTAL, Utils.dp2px(itemView.getContext(), 15), Utils.dp2px(itemView.getContext(), 0), Utils.dp2px(itemView.getContext(), 15), Utils.dp2px(itemView.getContext(), 0), Utils.dp2px(itemView.getContext(), 4), 0));
        }
    }

    public static class TitleFamousOtherAdapter extends RecyclerView.ViewHolder {
        View divider;

        public TitleFamousOtherAdapter(@NonNull View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    public static class TitleVideosOtherAdapter extends RecyclerView.ViewHolder {
        View divider;

        public TitleVideosOtherAdapter(@NonNull View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Caches the views of a type 8 video card so each bind sets them without repeated lookups.
     */
    public static class VideosOtherAdapter extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView time;
        TextView tvNum;
        ImageView iconShare;
        LinearLayout layoutAgree;
        TextView agreeCount;
        ImageView iconAgree;

        public VideosOtherAdapter(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            tvNum = itemView.findViewById(R.id.tv_num);
            agreeCount = itemView.findViewById(R.id.agree_count);
            iconAgree = itemView.findViewById(R.id.icon_agree);
            iconShare = itemView.findViewById(R.id.icon_share);
            layoutAgree = itemView.findViewById(R.id.layout_agree);
        }
    }

    /**
     * Receives the tapped video's HottestBean.ResultBean typed as Object.
     */
    public interface ItemClickListener {
        void onItemClickListener(Object object);
    }

    /**
     * Holds the FrameLayout that a type 10 NativeExpressADView is moved into on each bind.
     */
    public static class AdGdtAdapter extends RecyclerView.ViewHolder {
        FrameLayout adContainer;

        public AdGdtAdapter(@NonNull View itemView) {
            super(itemView);
            adContainer = (FrameLayout) itemView.findViewById(R.id.ad_container);
        }
    }

    /**
     * Holds the FrameLayout for a type 11 express ad view; the holder itself is the key in
     * mTTAppDownloadListenerMap.
     */
    public static class AdTTAdapter extends RecyclerView.ViewHolder {
        FrameLayout videoView;

        public AdTTAdapter(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.iv_listitem_express);
        }
    }
}
