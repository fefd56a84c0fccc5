/*
 * A side drawer that lists videos from the getXiQuVideoNewList endpoint, filtered by a fixed tab
 * text and the category passed in. It supports pull-to-refresh and load-more paging. onCreate
 * binds the views, attaches a VideoListAdapter and starts a refresh. Both gestures end in
 * request(), which sends the page kept in PageInfo. Its callback puts page 0 in place of the list
 * and appends later pages, then advances the counter. A refresh zeroes the counter and disables
 * load-more until a response or error re-enables it.
 */
package com.lg.sweetjujubeopera.popupview;

import android.content.Context;
import android.graphics.Color;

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
import com.umeng.analytics.AnalyticsConfig;

public class KeepGoodHealthVideo2 extends DrawerPopupView
{
    /**
     * Assigned by ButterKnife.bind in onCreate via KeepGoodHealthVideo2_ViewBinding; null before
     * that.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the most recent parsed response; replaced on each success.
     */
    HottestBean hottestBean;
    public VideoListAdapter videoListAdapter;
    /**
     * One counter serves both the page query parameter and the choice between replacing and
     * appending.
     */
    private PageInfo pageInfo = new PageInfo();
    /**
     * Value sent as category_id; "-1" becomes an empty string once request runs.
     */
    String category_id = "";

    public KeepGoodHealthVideo2( Context context ,String category_id) {
        super(context);
        this.category_id = category_id;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind( this );
        videoListAdapter = new VideoListAdapter();
        recyclerView.setLayoutManager( new LinearLayoutManager( getContext() ) );
        recyclerView.setAdapter( videoListAdapter );
        // The spinner is shown before the first request, and only the request callback turns it
        // off.
        mSwipeRefreshLayout.setRefreshing( true );
        // The adapter is attached first so the response has a list to land in; the listeners come
        // later from initView.
        refresh();
        initView();
    }

    protected void initView() {
        initLoadMore();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors( Color.rgb( 47, 223, 189 ) );
        mSwipeRefreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        } );
    }

    /**
     * Used by both the first load and the swipe gesture; it always starts again from page 0.
     */
    private void refresh() {
        // While page 0 is in flight, a scroll to the end cannot request another page; each
        // callback branch re-enables it.
        videoListAdapter.getLoadMoreModule().setEnableLoadMore( false );
        pageInfo.reset();
        request();
    }


    private void initLoadMore() {
        videoListAdapter.getLoadMoreModule().setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        } );
        videoListAdapter.getLoadMoreModule().setAutoLoadMore( true );
        // A first page that does not fill the screen will not start load-more by itself.
        videoListAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage( false );
    }

    /**
     * Keeps the current page, which is already the next one to fetch.
     */
    private void loadMore() {
        request();
    }

    public void request() {
        // The field is changed in place, so all later requests send an empty category too.
        if ( category_id.equals( "-1" ) ) {
            category_id = "";
        }
        OkGo.<String>get( Config.HOST + "/guangchangwu?m=getXiQuVideoNewList" )
                .params( "tab", "养生健康" )
                .params( "page", pageInfo.page )
                .params( "category_id", category_id )
                .params( "active_days", DeviceInfoManager.getInstance().getUseDays() )
                .params( "channel", AnalyticsConfig.getChannel( getContext() ) )
                .params( "version", Utils.getVersion( getContext() ) ).params( Config.installParams() )
                .execute( new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hottestBean = new Gson().fromJson( response.body(), HottestBean.class );
                        if ( hottestBean.isSuccess() ) {
                            mSwipeRefreshLayout.setRefreshing( false );
                            videoListAdapter.getLoadMoreModule().setEnableLoadMore( true );
                            // Page is 0 only for the first response after a refresh, which
                            // replaces the list; any other response appends.
                            if ( pageInfo.isFirstPage() ) {
                                videoListAdapter.setList( hottestBean.getResult() );
                            } else {
                                videoListAdapter.addData( hottestBean.getResult() );
                            }
                            // For example, 3 items call loadMoreEnd and no further pages are asked
                            // for; 4 or more call loadMoreComplete and loading can continue.
                            if ( hottestBean.getResult().size() < 4 ) {
                                videoListAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                videoListAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // Advances only after success, so a retry after failure requests the
                            // same page.
                            pageInfo.nextPage();
                        } else {
                            // An unsuccessful body gets the same recovery as a network error:
                            // spinner off, load-more on and marked failed for retry.
                            mSwipeRefreshLayout.setRefreshing( false );
                            videoListAdapter.getLoadMoreModule().setEnableLoadMore( true );
                            videoListAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mSwipeRefreshLayout.setRefreshing( false );
                        videoListAdapter.getLoadMoreModule().setEnableLoadMore( true );
                        videoListAdapter.getLoadMoreModule().loadMoreFail();
                    }
                } );
    }


    @Override
    protected int getImplLayoutId() {
        // Must contain the recycler_view and swipeLayout views, or the required lookup in the
        // binding throws.
        return R.layout.custom_attach_popup;
    }




    /**
     * Pages received since the last refresh, which is also the next page to ask for.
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
            // True before the first page arrives and after every reset.
            return page == 0;
        }
    }
}
