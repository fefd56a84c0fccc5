/*
 * RecyclerView that asks a listener for more data when scrolling comes to rest with the last item
 * fully visible. The scroll listener finds the last completely visible position for linear and
 * staggered grid layout managers and compares it to the item count. mIsLoading blocks further
 * requests from the moment onLoadMore is called until the caller calls setLoadingFinish.
 */
package com.lg.sweetjujubeopera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LoadMoreRecyclerView extends RecyclerView {
    /**
     * True between onLoadMore and setLoadingFinish; while true, idle scroll states are ignored.
     */
    private boolean mIsLoading = false;
    private ILoadMoreListener mLoadMoreListener;

    public LoadMoreRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                //当RecyclerView滚动停止（newState == RecyclerView.SCROLL_STATE_IDLE）并已经滑到底部（判断最后一个可见的View的索引，是RecyclerView的getAdapter().getItemCount() - 1）时，执行加载跟多操作

                if (recyclerView == null || null == recyclerView.getLayoutManager()) {
                    return;
                }

                //获取可见的最后一个Item的位置
                if (recyclerView.getLayoutManager() != null && newState == SCROLL_STATE_IDLE && !mIsLoading) {
                    LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Other layout manager types keep -1, which only matches the end check when
                    // there are no items.
                    int lastVisiblePosition = -1;
                    if (layoutManager instanceof LinearLayoutManager) {
                        // A partly shown last item does not count; GridLayoutManager extends
                        // LinearLayoutManager and takes this path too.
                        lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        //因为StaggeredGridLayoutManager的特殊性可能导致最后显示的item存在多个，所以这里取到的是一个数组
                        //得到这个数组后再取到数组中position值最大的那个，就是最后显示的position值
                        int[] lastVisiblePositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                        ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(lastVisiblePositions);
                        // The largest position across spans is the last one: spans reporting 17
                        // and 19 give 19.
                        lastVisiblePosition = Integer.MIN_VALUE;
                        for (int position : lastVisiblePositions) {
                            if (position > lastVisiblePosition) {
                                lastVisiblePosition = position;
                            }
                        }
                    }
                    //判断是否滚动到底部
                    if (lastVisiblePosition == layoutManager.getItemCount() - 1) {
                        if (mLoadMoreListener != null) {
                            // The flag is set before the callback so a load that finishes
                            // synchronously can clear it inside onLoadMore.
                            mIsLoading = true;
                            mLoadMoreListener.onLoadMore();
                        } else {
                            Toast.makeText(context,"111111",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(context,"222222",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // Re-runs the adapter's attach callback when the layout manager changes after the adapter
        // was set, so setup done there sees the new manager.
        if (layout != null && null != getAdapter()) {
            getAdapter().onAttachedToRecyclerView(this);
        }
    }

    public ILoadMoreListener getLoadMoreListener() {
        return mLoadMoreListener;
    }

    public void setLoadMoreListener(ILoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }

    /**
     * Must be called when a requested load completes; until then no further load is requested.
     */
    public void setLoadingFinish() {
        mIsLoading = false;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

}
