// Replacement for SmartRefreshLayout 1.0.x (not served by any registry): what headers and footers have in common.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public interface RefreshInternal extends OnStateChangedListener {
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(@ColorInt int... colors);

    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** @return how long (ms) the finished state stays shown before the spinner goes back */
    int onFinish(RefreshLayout layout, boolean success);

    boolean isSupportHorizontalDrag();
}
