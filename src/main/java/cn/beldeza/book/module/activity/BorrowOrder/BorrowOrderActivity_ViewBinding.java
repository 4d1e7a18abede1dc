/*
 * Binds each of the eight view fields of BorrowOrderActivity to the layout view with the matching
 * id. No click handlers are set here, because the activity attaches its back listener itself.
 * unbind clears all eight fields and releases the activity, and a second call throws.
 */
package cn.beldeza.book.module.activity.BorrowOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class BorrowOrderActivity_ViewBinding implements Unbinder {
    private BorrowOrderActivity target;

    @UiThread
    public BorrowOrderActivity_ViewBinding(BorrowOrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so the layout must contain all eight ids with these types.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
        target.tabMain = Utils.findRequiredViewAsType(source, R.id.tabMain, "field 'tabMain'", TabLayout.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
        target.llMsg = Utils.findRequiredViewAsType(source, R.id.llMsg, "field 'llMsg'", LinearLayout.class);
        target.imgMsg = Utils.findRequiredViewAsType(source, R.id.imgMsg, "field 'imgMsg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BorrowOrderActivity target = this.target;
        // Clearing target first makes any repeat call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnBack = null;
        target.llBack = null;
        target.llTitle = null;
        target.tabMain = null;
        target.vpMain = null;
        target.llMsg = null;
        target.imgMsg = null;
    }
}
