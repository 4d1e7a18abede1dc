/*
 * Connects NewShelvesActivity's five view fields to views found by id in a source view, and clears
 * them again on unbind. Each lookup uses findRequiredViewAsType, which fails if the id is absent
 * or the view is of another type, quoting the field description in its message.
 */
package cn.beldeza.book.module.activity.NewShelves;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class NewShelvesActivity_ViewBinding implements Unbinder {
    private NewShelvesActivity target;

    /**
     * Must run on the UI thread; all five fields are set before the constructor returns.
     */
    @UiThread
    public NewShelvesActivity_ViewBinding(NewShelvesActivity target, View source) {
        this.target = target;

        target.rvNewShelves = Utils.findRequiredViewAsType(source, R.id.rvNewShelves, "field 'rvNewShelves'", RecyclerView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind hits the null check and
        // throws instead of running twice.
        NewShelvesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNewShelves = null;
        target.llBack = null;
        target.llRoot = null;
        target.tvTitle = null;
        target.btnBack = null;
    }
}
