/*
 * Adapts an arbitrary View so SmartRefreshLayout can use it as a refresh header. The constructor
 * marks the view with a keyed tag that the static a(View) checks, so callers can tell whether a
 * view is already wrapped. getSpinnerStyle chooses and caches how the header moves, and
 * onInitialized forwards a background color. The pull and animation callbacks are empty, so the
 * wrapped view only moves as the layout places it.
 */
package com.scwang.smartrefresh.layout.c;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 普通布局作为SmartRefresh的Header的包装类
 */
public class c implements RefreshHeader {
    private View a;
    private com.scwang.smartrefresh.layout.constant.SpinnerStyle b;

    public c(View wrapper) {
        a = wrapper;
        // Key and value both come from the same string, so a(View) can recognize the mark without
        // a reference to this wrapper.
        a.setTag("TAG_REFRESH_HEADER_WRAPPER".hashCode(),"TAG_REFRESH_HEADER_WRAPPER");
    }

    /**
     * True only when the view carries the exact string set by the constructor.
     */
    public static boolean a(View view) {
        return "TAG_REFRESH_HEADER_WRAPPER".equals(view.getTag("TAG_REFRESH_HEADER_WRAPPER".hashCode()));
    }

    @NonNull
    @Override
    public View getView() {
        return a;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Returns 0 and does no finishing work of its own.
        return 0;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    /**
     * The result is cached in b after the first non-null pick, so later layout param changes do
     * not alter it.
     */
    @NonNull
    @Override
    public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        if (b != null) {
            return b;
        }
        ViewGroup.LayoutParams params = a.getLayoutParams();
        // A style set on SmartRefreshLayout.LayoutParams takes precedence over the height-based guess
        // below.
        if (params instanceof SmartRefreshLayout.LayoutParams) {
            b = ((SmartRefreshLayout.LayoutParams) params).spinnerStyle;
            if (b != null) {
                return b;
            }
        }
        // A header whose height is MATCH_PARENT gets Scale; any other height or missing params
        // give Translate.
        if (params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            b = com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale;
        } else {
            b = com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate;
        }
        return b;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        ViewGroup.LayoutParams params = a.getLayoutParams();
        if (params instanceof SmartRefreshLayout.LayoutParams) {
            // Only params of type SmartRefreshLayout.LayoutParams pass their backgroundColor to the
            // kernel; other params send nothing.
            kernel.requestDrawBackgoundForHeader(((SmartRefreshLayout.LayoutParams) params).backgroundColor);
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is reported as unsupported, matching the empty onHorizontalDrag.
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, com.scwang.smartrefresh.layout.constant.RefreshState oldState, com.scwang.smartrefresh.layout.constant.RefreshState newState) {
    }

}
