/*
 * Callback that LoadMoreRecyclerView invokes when its last item is reached.
 */
package com.lg.sweetjujubeopera.view;

public interface ILoadMoreListener {
    void onLoadMore();
}
