/*
 * Connects each WalletActivity view field to its layout id and sends taps on five views to the
 * single onViewClicked, which tells them apart by id. The constructor must run after the layout is
 * inflated. unbind nulls every field and removes each listener, and it may be called only once.
 */
package cn.beldeza.book.module.activity.Wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    /**
     * One reference is kept for each clickable view, so unbind can remove exactly the listeners it
     * added.
     */
    private View llBackView;
    private View llWalletDetailView;
    private View btnAddMoneyView;
    private View llIntegralView;
    private View btnOpenVIPView;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;

        View view;
        // Found once as a plain View and then cast, so the field and the listener share one
        // instance; the quoted text names both the field and the method in any missing-view error.
        view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // Passes the tapped view through, because onViewClicked switches on its id. Debouncing
        // means a rapid double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are bound by type without listeners, and a missing id or wrong type
        // throws at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llWalletDetail, "field 'llWalletDetail' and method 'onViewClicked'");
        target.llWalletDetail = Utils.castView(view, R.id.llWalletDetail, "field 'llWalletDetail'", LinearLayout.class);
        llWalletDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnAddMoney, "field 'btnAddMoney' and method 'onViewClicked'");
        target.btnAddMoney = Utils.castView(view, R.id.btnAddMoney, "field 'btnAddMoney'", Button.class);
        btnAddMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llWalletMoney, llopenVIP and llRoot are bound here, but WalletActivity's shown code
        // never reads them.
        target.llWalletMoney = Utils.findRequiredViewAsType(source, R.id.llWalletMoney, "field 'llWalletMoney'", LinearLayout.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llIntegral, "field 'llIntegral' and method 'onViewClicked'");
        target.llIntegral = Utils.castView(view, R.id.llIntegral, "field 'llIntegral'", LinearLayout.class);
        llIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOpenVIP, "field 'btnOpenVIP' and method 'onViewClicked'");
        target.btnOpenVIP = Utils.castView(view, R.id.btnOpenVIP, "field 'btnOpenVIP'", Button.class);
        btnOpenVIPView = view;
        // The VIP button gets a listener like the others, even though its branch in onViewClicked
        // does nothing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llopenVIP = Utils.findRequiredViewAsType(source, R.id.llopenVIP, "field 'llopenVIP'", LinearLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        // target is nulled before any field is cleared, so a repeated unbind throws at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.llWalletDetail = null;
        target.tvMoney = null;
        target.btnAddMoney = null;
        target.llWalletMoney = null;
        target.tvIntegral = null;
        target.llIntegral = null;
        target.btnOpenVIP = null;
        target.llopenVIP = null;
        target.llRoot = null;

        // Detaching these listeners drops their reference to the activity, so the views no longer
        // keep it reachable.
        llBackView.setOnClickListener(null);
        llBackView = null;
        llWalletDetailView.setOnClickListener(null);
        llWalletDetailView = null;
        btnAddMoneyView.setOnClickListener(null);
        btnAddMoneyView = null;
        llIntegralView.setOnClickListener(null);
        llIntegralView = null;
        btnOpenVIPView.setOnClickListener(null);
        btnOpenVIPView = null;
    }
}
