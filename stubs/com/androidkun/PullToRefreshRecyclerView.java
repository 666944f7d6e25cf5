// Stand-in for PullToRefreshRecyclerView (com.androidkun:pulltorefreshrecyclerview), not served here: only the members this app calls, a RecyclerView with pull-to-refresh and load-more.
package com.androidkun;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidkun.callback.PullToRefreshListener;

import java.util.List;

public class PullToRefreshRecyclerView extends RecyclerView {
    private static final int TYPE_EMPTY = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;

    private Adapter inner;
    private final Wrapper wrapper = new Wrapper();
    private View emptyView;
    private PullToRefreshListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean scrolledDown;
    private float downY;
    private boolean downAtTop;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapper.notifyDataSetChanged();
        }
    };

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) inner.unregisterAdapterDataObserver(observer);
        inner = adapter;
        if (inner != null) inner.registerAdapterDataObserver(observer);
        super.setAdapter(wrapper);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        wrapper.notifyDataSetChanged();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /**
     * Does nothing in this stub; the library shows the time of the last refresh in its pull
     * header.
     */
    public void displayLastRefreshTime(boolean display) {
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Only clears the flag here, since no header is shown; the library also collapses its refresh
     * header.
     */
    public void setRefreshComplete() {
        refreshing = false;
    }

    public void setLoadMoreComplete() {
        if (loadingMore) {
            loadingMore = false;
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtTop = !canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                // No pull header is drawn here: a refresh fires only when a touch that began at
                // the top is released more than 60 dp lower, so on a density-2 screen the drag
                // must exceed 120 px, whereas the library shows a header that follows the finger.
                if (downAtTop && dy > getResources().getDisplayMetrics().density * 60 && pullRefreshEnabled
                        && !refreshing && !loadingMore && listener != null) {
                    refreshing = true;
                    listener.onRefresh();
                } else if (dy < 0) {
                    scrolledDown = true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            scrolledDown = true;
            if (getScrollState() == SCROLL_STATE_IDLE) checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) checkLoadMore();
    }

    private void checkLoadMore() {
        if (!scrolledDown) return;
        scrolledDown = false;
        if (!loadingMoreEnabled || loadingMore || refreshing || listener == null || inner == null
                || inner.getItemCount() == 0 || !(getLayoutManager() instanceof LinearLayoutManager)) return;
        if (((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= inner.getItemCount() - 1) {
            loadingMore = true;
            post(wrapper::notifyDataSetChanged);
            listener.onLoadMore();
        }
    }

    private static class Holder extends ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    private class Wrapper extends Adapter<ViewHolder> {
        private boolean showEmpty() {
            return emptyView != null && (inner == null || inner.getItemCount() == 0);
        }

        @Override
        public int getItemCount() {
            if (showEmpty()) return 1;
            return (inner == null ? 0 : inner.getItemCount()) + (loadingMore ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (showEmpty()) return TYPE_EMPTY;
            if (position == inner.getItemCount()) return TYPE_FOOTER;
            return inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_EMPTY) {
                if (emptyView.getParent() != null) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                return new Holder(emptyView);
            }
            if (viewType == TYPE_FOOTER) {
                TextView footer = new TextView(parent.getContext());
                footer.setText("正在加载...");
                footer.setGravity(android.view.Gravity.CENTER);
                int pad = (int) (12 * getResources().getDisplayMetrics().density);
                footer.setPadding(pad, pad, pad, pad);
                footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new Holder(footer);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder instanceof Holder) return;
            inner.onBindViewHolder(holder, position);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (holder instanceof Holder) return;
            inner.onBindViewHolder(holder, position, payloads);
        }
    }
}
