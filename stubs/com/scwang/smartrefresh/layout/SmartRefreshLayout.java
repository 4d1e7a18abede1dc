// Replacement for SmartRefreshLayout 1.0.x (not served by any registry): pull down to refresh, pull up to load more.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Unlike the library's layout, this stub takes no part in nested scrolling. A pull is caught only
 * through onInterceptTouchEvent and onTouchEvent.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private boolean mInitialized;

    private int mHeaderHeight;
    private int mFooterHeight;
    private float mDragRate = 0.5f;
    private float mMaxDragRate = 2.5f;
    private int mReboundDuration = 250;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private OnRefreshListener mRefreshListener;
    private OnMultiPurposeListener mOnMultiPurposeListener;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private float mTouchY;
    private boolean mIsBeingDragged;
    private boolean mDraggingDown;
    private final int mTouchSlop;
    private ValueAnimator mReboundAnimator;
    private long mLastRefreshingTime;
    private long mLastLoadingTime;

    private int mHeaderBackgroundColor;
    private Paint mPaint;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshKernel requestDrawBackgoundForHeader(int backgroundColor) {
            if (mPaint == null && backgroundColor != 0) {
                mPaint = new Paint();
            }
            mHeaderBackgroundColor = backgroundColor;
            return this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attrs are passed only to the superclass. The library's own XML attributes, such as
        // header height, drag rates and enable flags, are ignored here, unlike the library, which
        // reads them in its constructor. Only the setters below change these values.
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (100 * density + 0.5f);
        mFooterHeight = (int) (60 * density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    //<editor-fold desc="parts">

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    /**
     * The first RefreshHeader / RefreshFooter child is the header / footer, the other child the content; with
     * more than one child, a plain first child is the header, wrapped by the app's header wrapper.
     */
    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshHeader == null && child instanceof RefreshHeader) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (i == 0 && getChildCount() > 1 && !(child instanceof RefreshFooter)) {
                mRefreshHeader = new com.scwang.smartrefresh.layout.c.c(child);
            } else if (mRefreshFooter == null && child instanceof RefreshFooter) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (child != (mRefreshHeader == null ? null : mRefreshHeader.getView())
                    && child != (mRefreshFooter == null ? null : mRefreshFooter.getView())) {
                mContent = child;
            }
        }
        // With no header or footer child, this stub falls back to a plain progress wheel. The
        // library instead builds its own default header and footer classes.
        if (mRefreshHeader == null) {
            mRefreshHeader = new DefaultSpinner(getContext());
            addView(mRefreshHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        }
        if (mRefreshFooter == null) {
            mRefreshFooter = new DefaultSpinner(getContext());
            addView(mRefreshFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
        }
        ViewGroup.LayoutParams lp = mRefreshHeader.getView().getLayoutParams();
        if (lp != null && lp.height > 0) {
            mHeaderHeight = lp.height;
        }
        lp = mRefreshFooter.getView().getLayoutParams();
        if (lp != null && lp.height > 0) {
            mFooterHeight = lp.height;
        }
    }

    //</editor-fold>

    //<editor-fold desc="measure and layout">

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRefreshHeader == null) {
            findParts();
        }
        int contentHeight = 0;
        if (mContent != null) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            contentHeight = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int headerHeight = mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Scale ? Math.max(mSpinner, 0) : mHeaderHeight;
        mRefreshHeader.getView().measure(width, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        int footerHeight = mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Scale ? Math.max(-mSpinner, 0) : mFooterHeight;
        mRefreshFooter.getView().measure(width, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        if (!mInitialized) {
            mInitialized = true;
            mRefreshHeader.onInitialized(mKernel, mHeaderHeight, getHeaderExtendHeight());
            mRefreshFooter.onInitialized(mKernel, mFooterHeight, getFooterExtendHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            mContent.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + mContent.getMeasuredWidth(), top + lp.topMargin + mContent.getMeasuredHeight());
        }
        View header = mRefreshHeader.getView();
        if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Scale) {
            header.layout(left, top, left + header.getMeasuredWidth(), top + header.getMeasuredHeight());
        } else {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        View footer = mRefreshFooter.getView();
        if (mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Scale) {
            footer.layout(left, bottom - footer.getMeasuredHeight(), left + footer.getMeasuredWidth(), bottom);
        } else {
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mHeaderBackgroundColor != 0 && mSpinner > 0) {
            mPaint.setColor(mHeaderBackgroundColor);
            canvas.drawRect(0, getPaddingTop(), getWidth(), getPaddingTop() + mSpinner, mPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mReboundAnimator != null) {
            mReboundAnimator.cancel();
        }
    }

    //</editor-fold>

    //<editor-fold desc="touch">

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && !startDragIfPulled(ev.getY())) {
                    return true;
                }
                float moved = (ev.getY() - mTouchY) * mDragRate;
                if (mDraggingDown) {
                    int spinner = (int) Math.min(Math.max(0, moved), mHeaderHeight * mMaxDragRate);
                    notifyStateChanged(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    moveSpinner(spinner, true);
                } else {
                    int spinner = (int) Math.max(Math.min(0, moved), -mFooterHeight * mMaxDragRate);
                    notifyStateChanged(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
                    moveSpinner(spinner, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    overSpinner();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts a drag once the finger has moved past the slop towards an edge that the content cannot scroll beyond. */
    private boolean startDragIfPulled(float y) {
        if (mIsBeingDragged || mState != RefreshState.None) {
            return mIsBeingDragged;
        }
        float dy = y - mTouchY;
        if (dy > mTouchSlop && mEnableRefresh && !canContentScroll(-1)) {
            mDraggingDown = true;
        } else if (dy < -mTouchSlop && mEnableLoadmore && !canContentScroll(1)) {
            mDraggingDown = false;
        } else {
            return false;
        }
        mIsBeingDragged = true;
        mTouchY = y;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private boolean canContentScroll(int direction) {
        View target = findScrollableView(mContent);
        return target != null && target.canScrollVertically(direction);
    }

    private static View findScrollableView(View content) {
        ArrayDeque<View> views = new ArrayDeque<>();
        if (content != null) {
            views.add(content);
        }
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof ScrollingView || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    views.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    /** On release: refresh or load when pulled far enough, otherwise spring back. */
    private void overSpinner() {
        if (mState == RefreshState.ReleaseToRefresh) {
            animSpinner(mHeaderHeight, new Runnable() {
                @Override
                public void run() {
                    setStateRefreshing();
                }
            });
        } else if (mState == RefreshState.ReleaseToLoad) {
            animSpinner(-mFooterHeight, new Runnable() {
                @Override
                public void run() {
                    setStateLoading();
                }
            });
        } else {
            animSpinner(0, new Runnable() {
                @Override
                public void run() {
                    notifyStateChanged(RefreshState.None);
                }
            });
        }
    }

    //</editor-fold>

    //<editor-fold desc="spinner and states">

    private int getHeaderExtendHeight() {
        return (int) (mHeaderHeight * (mMaxDragRate - 1));
    }

    private int getFooterExtendHeight() {
        return (int) (mFooterHeight * (mMaxDragRate - 1));
    }

    private void moveSpinner(int spinner, boolean dragging) {
        int oldSpinner = mSpinner;
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
        if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Scale || mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Scale) {
            requestLayout();
        }
        if (mRefreshHeader.getSpinnerStyle() != SpinnerStyle.Scale) {
            mRefreshHeader.getView().setTranslationY(Math.max(spinner, 0));
        }
        if (mRefreshFooter.getSpinnerStyle() != SpinnerStyle.Scale) {
            mRefreshFooter.getView().setTranslationY(Math.min(spinner, 0));
        }
        invalidate();
        if (spinner > 0 || oldSpinner > 0) {
            int offset = Math.max(spinner, 0);
            float percent = 1f * offset / mHeaderHeight;
            int extend = getHeaderExtendHeight();
            if (dragging) {
                mRefreshHeader.onPullingDown(percent, offset, mHeaderHeight, extend);
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onHeaderPulling(mRefreshHeader, percent, offset, mHeaderHeight, extend);
                }
            } else {
                mRefreshHeader.onReleasing(percent, offset, mHeaderHeight, extend);
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onHeaderReleasing(mRefreshHeader, percent, offset, mHeaderHeight, extend);
                }
            }
        }
        if (spinner < 0 || oldSpinner < 0) {
            int offset = Math.max(-spinner, 0);
            float percent = 1f * offset / mFooterHeight;
            int extend = getFooterExtendHeight();
            if (dragging) {
                mRefreshFooter.onPullingUp(percent, offset, mFooterHeight, extend);
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onFooterPulling(mRefreshFooter, percent, offset, mFooterHeight, extend);
                }
            } else {
                mRefreshFooter.onPullReleasing(percent, offset, mFooterHeight, extend);
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onFooterReleasing(mRefreshFooter, percent, offset, mFooterHeight, extend);
                }
            }
        }
    }

    private void animSpinner(int endSpinner, final Runnable onEnd) {
        if (mReboundAnimator != null) {
            mReboundAnimator.cancel();
        }
        mReboundAnimator = ValueAnimator.ofInt(mSpinner, endSpinner);
        mReboundAnimator.setDuration(mReboundDuration);
        mReboundAnimator.setInterpolator(new DecelerateInterpolator());
        mReboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mReboundAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mReboundAnimator = null;
                if (!canceled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mReboundAnimator.start();
    }

    private void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        mRefreshHeader.onStateChanged(this, oldState, state);
        mRefreshFooter.onStateChanged(this, oldState, state);
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onStateChanged(this, oldState, state);
        }
    }

    private void setStateRefreshing() {
        mLastRefreshingTime = System.currentTimeMillis();
        notifyStateChanged(RefreshState.Refreshing);
        mRefreshHeader.onStartAnimator(this, mHeaderHeight, getHeaderExtendHeight());
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onHeaderStartAnimator(mRefreshHeader, mHeaderHeight, getHeaderExtendHeight());
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onRefresh(this);
        }
    }

    private void setStateLoading() {
        mLastLoadingTime = System.currentTimeMillis();
        notifyStateChanged(RefreshState.Loading);
        mRefreshFooter.onStartAnimator(this, mFooterHeight, getFooterExtendHeight());
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onFooterStartAnimator(mRefreshFooter, mFooterHeight, getFooterExtendHeight());
            mOnMultiPurposeListener.onLoadmore(this);
        }
    }

    //</editor-fold>

    //<editor-fold desc="RefreshLayout">

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    /** Ends the refresh, keeping the refreshing header shown for at least a second. */
    @Override
    public SmartRefreshLayout finishRefresh() {
        int delayed = Math.max(0, 1000 - (int) (System.currentTimeMillis() - mLastRefreshingTime));
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                int startDelay = mRefreshHeader.onFinish(SmartRefreshLayout.this, true);
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onHeaderFinish(mRefreshHeader, true);
                }
                notifyStateChanged(RefreshState.RefreshFinish);
                postSpinnerBack(startDelay);
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    /** Ends the loading, keeping the loading footer shown for at least a second. */
    @Override
    public SmartRefreshLayout finishLoadmore(final boolean success) {
        int delayed = Math.max(0, 1000 - (int) (System.currentTimeMillis() - mLastLoadingTime));
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Loading) {
                    return;
                }
                int startDelay = mRefreshFooter.onFinish(SmartRefreshLayout.this, success);
                if (mOnMultiPurposeListener != null) {
                    mOnMultiPurposeListener.onFooterFinish(mRefreshFooter, success);
                }
                notifyStateChanged(RefreshState.LoadFinish);
                postSpinnerBack(startDelay);
            }
        }, delayed);
        return this;
    }

    private void postSpinnerBack(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animSpinner(0, new Runnable() {
                    @Override
                    public void run() {
                        notifyStateChanged(RefreshState.None);
                    }
                });
            }
        }, delayed);
    }

    //</editor-fold>

    //<editor-fold desc="LayoutParams">

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        /**
         * Only set from code in this stub. The constructor taking attrs reads none of the
         * library's layout attributes into backgroundColor or spinnerStyle, and the layout never
         * uses either field. The library reads both and applies them to the header or footer.
         */
        public int backgroundColor = 0;
        public SpinnerStyle spinnerStyle = null;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    //</editor-fold>

    /** The header and footer used when the layout names none: a progress wheel, turning while not idle. */
    private static class DefaultSpinner extends FrameLayout implements RefreshHeader, RefreshFooter {
        private final ProgressBar progress;

        DefaultSpinner(Context context) {
            super(context);
            progress = new ProgressBar(context);
            progress.setIndeterminate(true);
            progress.setVisibility(INVISIBLE);
            int size = (int) (30 * context.getResources().getDisplayMetrics().density);
            addView(progress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            return SpinnerStyle.Translate;
        }

        @Override
        public void setPrimaryColors(int... colors) {
        }

        @Override
        public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        }

        @Override
        public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        }

        @Override
        public int onFinish(RefreshLayout layout, boolean success) {
            return 0;
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public void onPullingDown(float percent, int offset, int headHeight, int extendHeight) {
        }

        @Override
        public void onReleasing(float percent, int offset, int headHeight, int extendHeight) {
        }

        @Override
        public void onPullingUp(float percent, int offset, int footerHeight, int extendHeight) {
        }

        @Override
        public void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight) {
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            progress.setVisibility(newState == RefreshState.None ? INVISIBLE : VISIBLE);
        }
    }
}
