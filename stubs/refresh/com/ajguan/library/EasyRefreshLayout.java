// Stand-in for com.ajguan.library.EasyRefreshLayout (the EasyRefreshLayout pull-to-refresh library),
// which is not available here. It wraps one list child: a pull down while the list cannot scroll up
// starts a refresh, and scrolling a RecyclerView to its end, or a pull up while the list cannot
// scroll down, starts a load more. The given head and load-more views show while each is running;
// refreshComplete and loadMoreComplete end them.
package com.ajguan.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class EasyRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private View target;
    private View headView;
    private View loadMoreView;
    private EasyEvent event;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = getChildAt(0);
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setRefreshHeadView(View view) {
        headView = replace(headView, view, Gravity.TOP);
    }

    public void setLoadMoreView(View view) {
        loadMoreView = replace(loadMoreView, view, Gravity.BOTTOM);
    }

    public void addEasyEvent(EasyEvent event) {
        this.event = event;
    }

    public void refreshComplete() {
        refreshing = false;
        // Throws NullPointerException if setRefreshHeadView was never called, since this stub has
        // no default head view; the library supplies its own.
        headView.setVisibility(GONE);
    }

    public void loadMoreComplete() {
        loading = false;
        // Likewise needs setLoadMoreView to have been called first.
        loadMoreView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pull(ev);
        return true;
    }

    private boolean pull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && target != null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !target.canScrollVertically(-1)) {
                // Fires as soon as the finger passes the touch slop, without the library's
                // drag-then-release step, and the head view just appears with no pull animation.
                startRefresh();
                return true;
            }
            if (dy < -touchSlop && !target.canScrollVertically(1)) {
                startLoadMore();
                return true;
            }
        }
        return false;
    }

    private void startRefresh() {
        if (refreshing || loading || event == null) {
            return;
        }
        refreshing = true;
        headView.setVisibility(VISIBLE);
        event.onRefreshing();
    }

    private void startLoadMore() {
        if (refreshing || loading || event == null) {
            return;
        }
        loading = true;
        loadMoreView.setVisibility(VISIBLE);
        event.onLoadMore();
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }
}
