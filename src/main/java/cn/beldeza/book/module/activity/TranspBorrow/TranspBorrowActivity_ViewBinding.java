/*
 * Wires the borrow activity's back area, tab layout and pager to their layout ids and routes back
 * taps to onClick; unbind clears the fields and detaches the listener. It must be constructed
 * after the layout is inflated and unbound only once.
 */
package cn.beldeza.book.module.activity.TranspBorrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class TranspBorrowActivity_ViewBinding implements Unbinder {
    private TranspBorrowActivity target;

    private View llBackView;

    @UiThread
    public TranspBorrowActivity_ViewBinding(TranspBorrowActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
        // Kept so unbind can remove the listener from the exact view that received it.
        llBackView = view;
        // The debouncing listener makes a rapid double tap trigger onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.tabMain = Utils.findRequiredViewAsType(source, R.id.tabMain, "field 'tabMain'", TabLayout.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TranspBorrowActivity target = this.target;
        // A second unbind throws here, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tabMain = null;
        target.vpMain = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
