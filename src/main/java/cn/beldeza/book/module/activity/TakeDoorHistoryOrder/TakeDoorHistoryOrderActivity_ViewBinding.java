/*
 * Wires the door history activity's view fields to their layout ids and connects a tap on the back
 * area to its onClick; unbind reverses both steps. The constructor must run after the layout is
 * inflated, and unbind may be called only once.
 */
package cn.beldeza.book.module.activity.TakeDoorHistoryOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class TakeDoorHistoryOrderActivity_ViewBinding implements Unbinder {
    private TakeDoorHistoryOrderActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view instance.
     */
    private View llBackView;

    @UiThread
    public TakeDoorHistoryOrderActivity_ViewBinding(TakeDoorHistoryOrderActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
        View view;
        // Looked up once as a plain View, so the same instance fills the llBack field and receives
        // the click listener.
        view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // A debouncing listener, so a rapid double tap calls finish through onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
        target.tabMain = Utils.findRequiredViewAsType(source, R.id.tabMain, "field 'tabMain'", TabLayout.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeDoorHistoryOrderActivity target = this.target;
        // Clearing target before nulling the fields makes any second unbind fail with this
        // exception instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnBack = null;
        target.llBack = null;
        target.llTitle = null;
        target.tabMain = null;
        target.vpMain = null;

        // Removes the listener, which holds the activity, so the view no longer keeps the finished
        // activity reachable.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
