package com.scwang.smartrefresh.layout.c;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.h;

/**
 * 普通布局作为SmartRefresh的Header的包装类
 */
public class c implements e {
    private View a;
    private com.scwang.smartrefresh.layout.b.c b;

    public c(View wrapper) {
        a = wrapper;
        // Tags the view under the hash of the marker string, so a(View) can later tell views
        // wrapped by this class from others.
        a.setTag("TAG_REFRESH_HEADER_WRAPPER".hashCode(),"TAG_REFRESH_HEADER_WRAPPER");
    }

    public static boolean a(View view) {
        return "TAG_REFRESH_HEADER_WRAPPER".equals(view.getTag("TAG_REFRESH_HEADER_WRAPPER".hashCode()));
    }

    @NonNull
    @Override
    public View getView() {
        return a;
    }

    @Override
    public int a(h layout, boolean success) {
        return 0;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    @NonNull
    @Override
    public com.scwang.smartrefresh.layout.b.c getSpinnerStyle() {
        // The style is resolved once and cached; later changes to the layout params are not picked
        // up.
        if (b != null) {
            return b;
        }
        ViewGroup.LayoutParams params = a.getLayoutParams();
        // A style set on SmartRefreshLayout.a params takes precedence over the height-based guess
        // below.
        if (params instanceof SmartRefreshLayout.a) {
            b = ((SmartRefreshLayout.a) params).b;
            if (b != null) {
                return b;
            }
        }
        // A match_parent height maps to Scale; any other height, or no params at all, maps to
        // Translate.
        if (params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            b = com.scwang.smartrefresh.layout.b.c.Scale;
        } else {
            b = com.scwang.smartrefresh.layout.b.c.Translate;
        }
        return b;
    }

    @Override
    public void a(g kernel, int height, int extendHeight) {
        ViewGroup.LayoutParams params = a.getLayoutParams();
        if (params instanceof SmartRefreshLayout.a) {
            // Only params of type SmartRefreshLayout.a pass their a value to the kernel; other
            // params send nothing.
            kernel.c(((SmartRefreshLayout.a) params).a);
        }
    }

    @Override
    public void a(float percent, int offset, int height) {

    }

    @Override
    public void a(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void b_(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void a(h layout, int height, int extendHeight) {

    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(h refreshLayout, com.scwang.smartrefresh.layout.b.b oldState, com.scwang.smartrefresh.layout.b.b newState) {
    }

}
