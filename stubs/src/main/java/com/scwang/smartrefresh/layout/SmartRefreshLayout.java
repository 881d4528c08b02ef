// Stand-in for SmartRefreshLayout 1.0 (not served by any registry): a plain FrameLayout around its content.
// Pulling down at the top (or autoRefresh) calls onRefresh; pulling up at the end, or scrolling to the end
// while auto load-more is on, calls onLoadmore. finishRefresh/finishLoadmore end the state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Unlike the library, nothing here follows the finger: the content is never dragged, and every
 * touch still passes on to the children, so the list keeps scrolling during a pull. The header and
 * footer are only shown or hidden by setState. autoRefresh shows the header at once rather than
 * animating it open, and finishRefresh or finishLoadmore hides it at once with no spring-back
 * animation.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshState state = RefreshState.None;
    private OnRefreshLoadmoreListener listener;
    private View header, footer;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private float downY;
    private boolean pulled;
    private boolean atEnd;
    private final float pullDistance;

    // 内容刚滚到底部时自动加载更多
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            boolean end = content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1);
            if (end && !atEnd && enableAutoLoadmore) {
                startLoadmore();
            }
            atEnd = end;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setRefreshHeader(View header) {
        this.header = replace(this.header, header, Gravity.TOP);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(View footer) {
        this.footer = replace(this.footer, footer, Gravity.BOTTOM);
        return this;
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
        return view;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        // 本替身不设“没有更多数据”状态，上拉总能加载，这里无事可做
        return this;
    }

    /** 进入刷新状态；监听器在下一帧调用，所以之后才设置的监听器也能收到 */
    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        setState(RefreshState.Refreshing);
        post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing && listener != null) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private void setState(RefreshState state) {
        this.state = state;
        if (header != null) {
            header.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        }
        if (footer != null) {
            footer.setVisibility(state == RefreshState.Loading ? VISIBLE : GONE);
        }
    }

    private void startLoadmore() {
        if (state == RefreshState.None && enableLoadmore) {
            setState(RefreshState.Loading);
            if (listener != null) {
                listener.onLoadmore(this);
            }
        }
    }

    /** 内容是布局里的第一个子 View（页头页脚在它之后添加） */
    private View getContent() {
        View child = getChildAt(0);
        return child == header || child == footer ? null : child;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled && state == RefreshState.None) {
            float dy = ev.getY() - downY;
            View content = getContent();
            if (dy > pullDistance && (content == null || !content.canScrollVertically(-1))) {
                pulled = true;
                setState(RefreshState.Refreshing);
                if (listener != null) {
                    listener.onRefresh(this);
                }
            } else if (-dy > pullDistance && (content == null || !content.canScrollVertically(1))) {
                pulled = true;
                startLoadmore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }
}
