/*
 * Drawer popup that shows a paged video list from one of several server endpoints, with
 * pull-to-refresh and automatic load-more. The constructors fix the URL (chosen by a type code or
 * given directly), the tab and the category. onCreate binds the views, sets up the adapter and
 * starts the first request, then attaches the load-more and refresh listeners. refresh resets
 * PageInfo to 0 and requests; loadMore requests the current page. Each successful response
 * replaces the list (page 0) or appends to it, then advances the page, so the page number grows
 * only on success.
 */
package com.lg.sweetjujubeopera.popupview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.VideoListAdapter;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.AnalyticsConfig;

@SuppressLint("ViewConstructor")
public class CustomAttachPopup extends DrawerPopupView {
    private final static String TAG = CustomAttachPopup.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Type codes for the first constructor; any other value falls back to the recommend endpoint.
     */
    public static final int TYPE_RECOMMEND = 0;
    public static final int TYPE_NEW = 1;
    public static final int TYPE_HOT = 2;

    public VideoListAdapter videoListAdapter;

    /**
     * Latest parsed page, overwritten by every response.
     */
    private HottestBean hottestBean;

    //分页信息
    private PageInfo pageInfo = new PageInfo();
    /**
     * Holds the page index sent as the page parameter: it starts at 0, is reset by refresh and is
     * incremented after each successful response.
     */
    class PageInfo {
        int page = 0;

        void nextPage() {
            page++;
        }

        void reset() {
            page = 0;
        }

        boolean isFirstPage() {
            return page == 0;
        }
    }
    private String url;
    /**
     * Default tab for the type-code constructor; the other constructor overrides it.
     */
    private String tab="戏曲综艺";
    private String category_id = "";

    public CustomAttachPopup(@NonNull Context context, int type, String category_id) {
        super(context);
        this.category_id = category_id;
        // The three lists differ only in the m query value of the path.
        switch (type) {
            case TYPE_RECOMMEND:
                url = Config.HOST + "/guangchangwu?m=recommendXiQuVideoList";
                break;
            case TYPE_NEW:
                url = Config.HOST + "/guangchangwu?m=getXiQuVideoNewList";
                break;
            case TYPE_HOT:
                url = Config.HOST + "/guangchangwu?m=getXiQuVideoHotList";
                break;
            default:
                url = Config.HOST + "/guangchangwu?m=recommendXiQuVideoList";
                break;
        }
    }

    public CustomAttachPopup(@NonNull Context context, String url, String tab,String category_id) {
        super(context);
        this.url = url;
        this.tab = tab;
        this.category_id = category_id;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        videoListAdapter = new VideoListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(videoListAdapter);
        // The spinner is shown at once because refresh() starts loading before any pull gesture.
        mSwipeRefreshLayout.setRefreshing(true);
        // The first request is sent before initView attaches the listeners; those listeners only
        // serve later user actions.
        refresh();
        initView();
    }

    protected void initView() {
        initLoadMore();
        initRefreshLayout();
    }

    //刷新
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh();
                    }
                });
    }

    private void refresh() {
        // Load-more is switched off during a refresh so scrolling cannot fetch a later page
        // mid-reset; every response path switches it back on.
        videoListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        request();
    }
    //加载更多数据
    private void initLoadMore(){
        videoListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        videoListAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Automatic load-more does not trigger while the list does not yet fill the screen.
        videoListAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * The page is not changed here because the previous successful response has already advanced
     * it.
     */
    private void loadMore() {
        request();
    }

    public void request(){

        // This rewrites the field itself, so later requests also send an empty category.
        if (category_id.equals("-1")){
            category_id = "";
        }
        // Along with tab, category and page, the request sends the usage days, the analytics
        // channel, the app version and the shared parameters from Config.installParams().
        OkGo.<String>get(url)
                .params("tab",tab)
                .params("category_id",category_id)
                .params("page",pageInfo.page)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(getContext()))
                .params("version",Utils.getVersion(getContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hottestBean = new Gson().fromJson(response.body(),HottestBean.class);
                        if (hottestBean.isSuccess()){
                            mSwipeRefreshLayout.setRefreshing(false);
                            videoListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            // Page 0 replaces the list so a refresh drops the old rows; later
                            // pages are appended.
                            if (pageInfo.isFirstPage()){
                                videoListAdapter.setList(hottestBean.getResult());
                            }else {
                                videoListAdapter.addData(hottestBean.getResult());
                            }
                            // Fewer than 4 items is treated as the last page. For example, a page
                            // of 3 calls loadMoreEnd and stops further loading, while a page of 4
                            // or more completes and allows another request.
                            if (hottestBean.getResult().size() < 4) {
                                videoListAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                videoListAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // Advanced only here, so a failed request retries the same page.
                            pageInfo.nextPage();

                        }else {
                            // A false success flag is handled like a network error: the spinner
                            // stops and load-more shows failure.
                            mSwipeRefreshLayout.setRefreshing(false);
                            videoListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            videoListAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A request failure resets the UI the same way as an unsuccessful
                        // response, and leaves the page unchanged.
                        mSwipeRefreshLayout.setRefreshing(false);
                        videoListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        videoListAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_attach_popup;
    }

}
