// Stand-in for com.andview.refreshview.XRefreshView (the XRefreshView pull-to-refresh library), which
// is not available here. It wraps one list child: a pull down while the list cannot scroll up calls
// onRefresh (when pull refresh is enabled), and a pull up while the list cannot scroll down, or with
// auto load more a RecyclerView scrolled to its end, calls onLoadMore (when pull load is enabled)
// until stopLoadMore. No header or footer is drawn.
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class XRefreshView extends FrameLayout {
    private final int touchSlop;
    private View target;
    private XRefreshViewListener listener;
    // The library's defaults.
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean loading;
    private boolean pulled;
    private float downY;

    public XRefreshView(Context context, AttributeSet attrs) {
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
                    if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void stopLoadMore() {
        loading = false;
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

    // One pull per gesture.
    private boolean pull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && target != null && !pulled) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && pullRefreshEnable && !target.canScrollVertically(-1)) {
                pulled = true;
                if (listener != null) {
                    listener.onRefresh();
                    listener.onRefresh(true);
                }
            } else if (dy < -touchSlop && pullLoadEnable && !target.canScrollVertically(1)) {
                pulled = true;
                startLoadMore();
            }
        }
        return pulled;
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loading || listener == null) {
            return;
        }
        loading = true;
        listener.onLoadMore(false);
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }
}
