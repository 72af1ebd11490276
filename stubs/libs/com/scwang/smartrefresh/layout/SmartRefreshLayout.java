// Stand-in for the 1.x pull-to-refresh layout the app is written against: no registry here serves
// 1.x, and the served 2.x line is built on the old support library, so it cannot link with AndroidX.
// Holds a header (from the default creator) above one content child. Pulling down at the content's
// top drags the header in; releasing past its height refreshes. Scrolling the content to its end
// (or pulling up there) loads more, once, until finishLoadMore().
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;      // header moves half as far as the finger
    private static final float MAX_DRAG_RATE = 2.5f;  // header can be pulled to 2.5x its height
    private static final int ANIM_MS = 250;
    private static DefaultRefreshHeaderCreator headerCreator;

    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RefreshKernel kernel = () -> this;
    private final RefreshHeader header;
    private View content;
    private OnMultiPurposeListener listener;
    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore = true;
    private boolean headerInitialized;
    private int headerHeight, maxDragHeight, spinner;
    private ValueAnimator animator;
    private boolean dragging;
    private float downX, downY, dragBaseY;
    private int dragBaseSpinner;

    private final RecyclerView.OnScrollListener recyclerScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            if (dy > 0) checkScrolledToEnd();
        }
    };
    // Other scrolling contents report scrolls only through the window's tree observer.
    private final ViewTreeObserver.OnScrollChangedListener treeScroll = () -> {
        if (content != null && !(content instanceof RecyclerView)) checkScrolledToEnd();
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Until the header is measured, thresholds use a 60dp header.
        setHeaderHeight((int) (60 * getResources().getDisplayMetrics().density));
        // Without a default creator this stub has no header at all, whereas the library falls back
        // to its own classic header.
        header = headerCreator == null ? null : headerCreator.createRefreshHeader(context, this);
        if (header != null) {
            View view = header.getView();
            LayoutParams lp = view.getLayoutParams();
            addView(view, 0, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None) return false;
        startRefresh();
        return true;
    }

    /** Refreshing -> RefreshFinish; after the delay the header's onFinish returns, None and the header hides. */
    @Override
    public RefreshLayout finishRefresh() {
        if (state != RefreshState.Refreshing) return this;
        setState(RefreshState.RefreshFinish);
        int delay = header != null ? header.onFinish(this, true) : 0;
        if (listener != null) listener.onHeaderFinish(header, true);
        handler.postDelayed(() -> {
            if (state != RefreshState.RefreshFinish) return;
            setState(RefreshState.None);
            animateSpinner(0, null);
        }, Math.max(0, delay));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            setState(RefreshState.None);
        }
        return this;
    }

    // ---- state and offset ----

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        if (header != null) header.onStateChanged(this, old, newState);
        if (listener != null) listener.onStateChanged(this, old, newState);
    }

    private void startRefresh() {
        if (header != null) header.onReleased(this, headerHeight, maxDragHeight);
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight, null);
        if (header != null) header.onStartAnimator(this, headerHeight, maxDragHeight);
        if (listener != null) listener.onRefresh(this);
    }

    /**
     * No footer is shown or dragged here, so loading starts straight from None; the library moves
     * a footer through its pull-up states and shows it while loading.
     */
    private void tryLoadMore() {
        if (!enableLoadMore || state != RefreshState.None || content == null) return;
        setState(RefreshState.Loading);
        if (listener != null) listener.onLoadMore(this);
    }

    private void checkScrolledToEnd() {
        if (content.canScrollVertically(-1) && !content.canScrollVertically(1)) tryLoadMore();
    }

    private void setHeaderHeight(int height) {
        headerHeight = height;
        maxDragHeight = (int) (height * MAX_DRAG_RATE);
    }

    private boolean headerMoves() {
        return header == null || header.getSpinnerStyle() != SpinnerStyle.FixedBehind;
    }

    private void setSpinner(int value, boolean isDragging) {
        if (value == spinner) return;
        spinner = value;
        applySpinner();
        float percent = (float) value / headerHeight;
        if (header != null) header.onMoving(isDragging, percent, value, headerHeight, maxDragHeight);
        if (listener != null) listener.onHeaderMoving(header, isDragging, percent, value, headerHeight, maxDragHeight);
    }

    private void applySpinner() {
        View headerView = header != null ? header.getView() : null;
        boolean headerMoves = headerMoves();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(child != headerView || headerMoves ? spinner : 0);
        }
    }

    private void animateSpinner(int to, Runnable end) {
        cancelAnimator();
        if (spinner == to) {
            if (end != null) end.run();
            return;
        }
        ValueAnimator a = ValueAnimator.ofInt(spinner, to).setDuration(ANIM_MS);
        a.addUpdateListener(va -> {
            if (animator == va) setSpinner((Integer) va.getAnimatedValue(), false);
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator an) {
                if (animator != an) return; // cancelled
                animator = null;
                if (end != null) end.run();
            }
        });
        animator = a;
        a.start();
    }

    private void cancelAnimator() {
        ValueAnimator a = animator;
        animator = null;
        if (a != null) a.cancel();
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return super.dispatchTouchEvent(ev);
        float x = ev.getX(), y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    int value = (int) (dragBaseSpinner + (y - dragBaseY) * DRAG_RATE);
                    setSpinner(Math.max(0, Math.min(maxDragHeight, value)), true);
                    setState(spinner >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    if (header != null && header.isSupportHorizontalDrag() && getWidth() > 0) {
                        header.onHorizontalDrag(x / getWidth(), (int) x, getWidth());
                    }
                    return true;
                }
                float dy = y - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(x - downX) && content != null) {
                    if (dy > 0 && !content.canScrollVertically(-1)
                            && (state == RefreshState.None || state == RefreshState.PullDownCanceled)) {
                        cancelAnimator();
                        dragging = true;
                        dragBaseY = y;
                        dragBaseSpinner = spinner;
                        setState(RefreshState.PullDownToRefresh);
                        MotionEvent cancel = MotionEvent.obtain(ev); // children lose this gesture
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                    if (dy < 0 && !content.canScrollVertically(1)) tryLoadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else {
                        setState(RefreshState.PullDownCanceled);
                        animateSpinner(0, () -> {
                            if (state == RefreshState.PullDownCanceled) setState(RefreshState.None);
                        });
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    // ---- children, measure and layout ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first non-header child becomes the content, and no child is ever taken as a
        // header or footer, unlike the library, which picks them up from its own children.
        if (content != null || header != null && child == header.getView()) return;
        content = child;
        if (child instanceof RecyclerView) ((RecyclerView) child).addOnScrollListener(recyclerScroll);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child != content) return;
        if (child instanceof RecyclerView) ((RecyclerView) child).removeOnScrollListener(recyclerScroll);
        content = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(treeScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(treeScroll);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightSpec);
        setMeasuredDimension(width, height);
        int innerW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int exactW = MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY);
        View headerView = header != null ? header.getView() : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == headerView) {
                LayoutParams lp = child.getLayoutParams();
                child.measure(exactW, lp != null && lp.height >= 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(exactW, MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.EXACTLY));
            }
        }
        int measuredHeader = headerView != null ? headerView.getMeasuredHeight() : 0;
        if (measuredHeader > 0 && (!headerInitialized || measuredHeader != headerHeight)) {
            headerInitialized = true;
            setHeaderHeight(measuredHeader);
            header.onInitialized(kernel, headerHeight, maxDragHeight);
            if (state == RefreshState.Refreshing || state == RefreshState.RefreshFinish) {
                cancelAnimator(); // e.g. autoRefresh() before the first measure
                setSpinner(headerHeight, false);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        View headerView = header != null ? header.getView() : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The header sits just above the content and slides down with it (or waits behind it).
            int childTop = child == headerView && headerMoves() ? top - h : top;
            child.layout(left, childTop, left + w, childTop + h);
        }
        applySpinner();
    }
}
