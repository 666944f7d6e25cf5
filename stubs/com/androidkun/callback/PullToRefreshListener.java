// Stand-in for PullToRefreshRecyclerView (com.androidkun:pulltorefreshrecyclerview), not served here: only the members this app calls.
package com.androidkun.callback;

public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
