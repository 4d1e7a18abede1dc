/*
 * Binds the activity's annotated view fields to views found in the inflated layout and clears them
 * again on unbind. The constructor looks up each id in source and stores the view in target;
 * unbind nulls the same fields. Unbind can run only once, because it drops its reference to
 * target.
 */
package cn.beldeza.book.module.activity.DeliveryType;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class DeliveryTypeActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null means the bindings are already cleared.
     */
    private DeliveryTypeActivity target;

    @UiThread
    public DeliveryTypeActivity_ViewBinding(DeliveryTypeActivity target, View source) {
        this.target = target;

        // Fails with an exception naming the quoted field when the id is missing or the view has
        // another type, so every id here must exist in the layout.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", LinearLayout.class);

        target.spDeliveryType = Utils.findRequiredViewAsType(source, R.id.spDeliveryType, "field 'spDeliveryType'", Spinner.class);
        target.llDeliveryType = Utils.findRequiredViewAsType(source, R.id.llDeliveryType, "field 'llDeliveryType'", LinearLayout.class);

        target.llDeliverySel = Utils.findRequiredViewAsType(source, R.id.llDeliverySel, "field 'llDeliverySel'", LinearLayout.class);
        target.spArea = Utils.findRequiredViewAsType(source, R.id.spArea, "field 'spArea'", Spinner.class);
        target.llSelAddr = Utils.findRequiredViewAsType(source, R.id.llSelAddr, "field 'llSelAddr'", LinearLayout.class);

        target.rvBookStack = Utils.findRequiredViewAsType(source, R.id.rvBookStack, "field 'rvBookStack'", RecyclerView.class);
        target.llBookStack = Utils.findRequiredViewAsType(source, R.id.llBookStack, "field 'llBookStack'", LinearLayout.class);

        target.rvAddr = Utils.findRequiredViewAsType(source, R.id.rvAddr, "field 'rvAddr'", RecyclerView.class);
        target.llAddr = Utils.findRequiredViewAsType(source, R.id.llAddr, "field 'llAddr'", LinearLayout.class);

        target.btnAddAddr = Utils.findRequiredViewAsType(source, R.id.btnAddAddr, "field 'btnAddAddr'", Button.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // vSplite is typed as plain View, so only its presence is checked, not its type.
        target.vSplite = Utils.findRequiredView(source, R.id.vSplite, "field 'vSplite'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DeliveryTypeActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.llLocation = null;

        target.spDeliveryType = null;
        target.llDeliveryType = null;

        target.llDeliverySel = null;
        target.spArea = null;
        target.llSelAddr = null;

        target.rvBookStack = null;
        target.llBookStack = null;

        target.rvAddr = null;
        target.llAddr = null;

        target.btnAddAddr = null;
        target.tvTitle = null;
        target.vSplite = null;
    }
}
