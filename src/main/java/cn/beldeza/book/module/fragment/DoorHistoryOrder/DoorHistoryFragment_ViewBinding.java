/*
 * Looks up the list and empty-state views by id in the inflated layout and assigns them to the
 * fragment's fields, then sets those fields to null on unbind. findRequiredViewAsType throws if an
 * id is missing or the view has another type.
 */
package cn.beldeza.book.module.fragment.DoorHistoryOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class DoorHistoryFragment_ViewBinding implements Unbinder {
    private DoorHistoryFragment target;


    @UiThread
    public DoorHistoryFragment_ViewBinding(DoorHistoryFragment target, View source) {
        this.target = target;

        target.rvBorrow = Utils.findRequiredViewAsType(source, R.id.rv_borrow, "field 'rvBorrow'", RecyclerView.class);
        target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoorHistoryFragment target = this.target;
        // A second unbind throws because the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBorrow = null;
        target.llNoOrder =null;
    }
}
