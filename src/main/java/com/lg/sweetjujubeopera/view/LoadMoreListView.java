/*
 * A ListView that watches its own scroll state and latches a loading flag whenever it asks for
 * more, so the owner must call setLoadingFinish() after every load, success or failure, or no
 * later request is made.
 */
package com.lg.sweetjujubeopera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView twin of LoadMoreRecyclerView: when scrolling stops with the last item visible, calls the
 * load-more listener once; no further call until setLoadingFinish().
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private boolean mIsLoading = false;
    private ILoadMoreListener mLoadMoreListener;

    public LoadMoreListView(Context context) {
        super(context);
        // The list registers itself as its only scroll listener; a later setOnScrollListener call
        // from outside replaces it and turns load-more off.
        setOnScrollListener(this);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // On an empty list both sides are -1, so a scroll that settles there also asks for more.
        if (scrollState == SCROLL_STATE_IDLE && !mIsLoading && mLoadMoreListener != null
                && getLastVisiblePosition() == getCount() - 1) {
            // The flag is set before the call, so a listener that finishes at once and calls
            // setLoadingFinish() inside it leaves the latch open.
            mIsLoading = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void setLoadMoreListener(ILoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }

    public void setLoadingFinish() {
        mIsLoading = false;
    }
}
