/*
 * Binds the views of the borrow-order detail screen from a source View into fields of the
 * activity, and routes clicks on four of them to the activity's onViewClicked. The constructor
 * looks up each view by resource id, and the lookup throws if a view is missing or of the wrong
 * type. The four clickable views are also kept in this object so unbind can detach their
 * listeners. unbind may run only once: it clears the activity's view fields and listeners, and a
 * second call throws IllegalStateException.
 */
package cn.beldeza.book.module.activity.BorrowOrderDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beldeza.book.R;

public class BorrowOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private BorrowOrderDetailActivity target;

    /**
     * The clickable views are held here as well as in the target's fields, so unbind can still
     * remove their listeners after it has nulled the target's fields.
     */
    private View llBackView;
    private View llMsgView;
    private View btnPayView;
    private View btnLogisticInformationView;

    /**
     * Must run on the UI thread; source is the view hierarchy in which every id below is searched.
     */
    @UiThread
    public BorrowOrderDetailActivity_ViewBinding(final BorrowOrderDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found untyped, cast into the target field, kept
        // for unbind, then given a click listener.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
        // The description string only feeds the exception message raised when the id is absent or
        // the cast fails.
        view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // The debouncing listener drops rapid repeat clicks; all four clickable views call the
        // same onViewClicked, which has to tell them apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgMsg = Utils.findRequiredViewAsType(source, R.id.imgMsg, "field 'imgMsg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llMsg, "field 'llMsg' and method 'onViewClicked'");
        target.llMsg = Utils.castView(view, R.id.llMsg, "field 'llMsg'", LinearLayout.class);
        llMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
        target.tvBorrowOrderState = Utils.findRequiredViewAsType(source, R.id.tv_borrow_order_state, "field 'tvBorrowOrderState'", TextView.class);
        target.tvBorrowOrderHint = Utils.findRequiredViewAsType(source, R.id.tv_borrow_order_hint, "field 'tvBorrowOrderHint'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        // Pay button: bound to a field and wired to the shared click handler like the back and
        // message rows.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBorrowOrderPendPay = Utils.findRequiredViewAsType(source, R.id.ll_borrow_order_pend_pay, "field 'llBorrowOrderPendPay'", LinearLayout.class);
        target.tvTakeNum = Utils.findRequiredViewAsType(source, R.id.tv_take_num, "field 'tvTakeNum'", TextView.class);
        // Bound as a field only; no click listener is attached here, so any click handling for it
        // has to be set up elsewhere.
        target.btnScanToTake = Utils.findRequiredViewAsType(source, R.id.btn_scan_to_take, "field 'btnScanToTake'", Button.class);
        target.llBorrowOrderPendTakeBook = Utils.findRequiredViewAsType(source, R.id.ll_borrow_order_pend_take_book, "field 'llBorrowOrderPendTakeBook'", LinearLayout.class);
        target.tvDispatchingAddress = Utils.findRequiredViewAsType(source, R.id.tv_dispatching_address, "field 'tvDispatchingAddress'", TextView.class);
        // Logistics button, the fourth and last view whose clicks go through onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_logistic_information, "field 'btnLogisticInformation' and method 'onViewClicked'");
        target.btnLogisticInformation = Utils.castView(view, R.id.btn_logistic_information, "field 'btnLogisticInformation'", Button.class);
        btnLogisticInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBorrowOrderPendDispatchingDoor = Utils.findRequiredViewAsType(source, R.id.ll_borrow_order_pend_dispatching_door, "field 'llBorrowOrderPendDispatchingDoor'", LinearLayout.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
        target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tvReceiverPhone'", TextView.class);
        target.tvSendWay = Utils.findRequiredViewAsType(source, R.id.tv_send_way, "field 'tvSendWay'", TextView.class);
        target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
        target.tvTitleLib = Utils.findRequiredViewAsType(source, R.id.tv_title_lib, "field 'tvTitleLib'", TextView.class);
        target.tvTitleAmount = Utils.findRequiredViewAsType(source, R.id.tv_title_amount, "field 'tvTitleAmount'", TextView.class);
        // The views from here down are looked up and stored without listeners; a missing id in the
        // layout still throws during construction.
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
        target.tvTitlePendAccept = Utils.findRequiredViewAsType(source, R.id.tv_title_pend_accept, "field 'tvTitlePendAccept'", TextView.class);
        target.tvTitlePendPay = Utils.findRequiredViewAsType(source, R.id.tv_title_pend_pay, "field 'tvTitlePendPay'", TextView.class);
        target.tvTitleAlreadyAccept = Utils.findRequiredViewAsType(source, R.id.tv_title_already_accept, "field 'tvTitleAlreadyAccept'", TextView.class);
        target.tvTitleSending = Utils.findRequiredViewAsType(source, R.id.tv_title_sending, "field 'tvTitleSending'", TextView.class);
        target.tvTitlePendTake = Utils.findRequiredViewAsType(source, R.id.tv_title_pend_take, "field 'tvTitlePendTake'", TextView.class);
        target.tvTitleAlreadyBorrow = Utils.findRequiredViewAsType(source, R.id.tv_title_already_borrow, "field 'tvTitleAlreadyBorrow'", TextView.class);
        target.tvTitleFinishBorrow = Utils.findRequiredViewAsType(source, R.id.tv_title_finish_borrow, "field 'tvTitleFinishBorrow'", TextView.class);
        target.tvTitleOrderClose = Utils.findRequiredViewAsType(source, R.id.tv_title_order_close, "field 'tvTitleOrderClose'", TextView.class);
        target.llBorrowOrderTitle = Utils.findRequiredViewAsType(source, R.id.ll_borrow_order_title, "field 'llBorrowOrderTitle'", LinearLayout.class);
        target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
        target.tvBorrowOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_borrow_order_no, "field 'tvBorrowOrderNo'", TextView.class);
        target.tvLogisticsNo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_no, "field 'tvLogisticsNo'", TextView.class);
        target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
        target.rvProbablyBook = Utils.findRequiredViewAsType(source, R.id.rvProbablyBook, "field 'rvProbablyBook'", RecyclerView.class);
        target.llBookDetail = Utils.findRequiredViewAsType(source, R.id.ll_book_detail, "field 'llBookDetail'", LinearLayout.class);
        target.llOrderState = Utils.findRequiredViewAsType(source, R.id.ll_order_state, "field 'llOrderState'", LinearLayout.class);
        target.slvOrder = Utils.findRequiredViewAsType(source, R.id.slv_order, "field 'slvOrder'", ScrollView.class);
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the target's fields can still be cleared after this.target is
        // nulled; the null check rejects a second call.
        BorrowOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views; code that reads
        // these fields after unbind gets null.
        target.tvTitle = null;
        target.btnBack = null;
        target.llBack = null;
        target.imgMsg = null;
        target.llMsg = null;
        target.llTitle = null;
        target.tvBorrowOrderState = null;
        target.tvBorrowOrderHint = null;
        target.tvPayMoney = null;
        target.btnPay = null;
        target.llBorrowOrderPendPay = null;
        target.tvTakeNum = null;
        target.btnScanToTake = null;
        target.llBorrowOrderPendTakeBook = null;
        target.tvDispatchingAddress = null;
        target.btnLogisticInformation = null;
        target.llBorrowOrderPendDispatchingDoor = null;
        target.tvReceiverName = null;
        target.tvReceiverPhone = null;
        target.tvSendWay = null;
        target.tvDeliveryAddress = null;
        target.tvTitleLib = null;
        target.tvTitleAmount = null;
        target.tvOrderState = null;
        target.tvTitlePendAccept = null;
        target.tvTitlePendPay = null;
        target.tvTitleAlreadyAccept = null;
        target.tvTitleSending = null;
        target.tvTitlePendTake = null;
        target.tvTitleAlreadyBorrow = null;
        target.tvTitleFinishBorrow = null;
        target.tvTitleOrderClose = null;
        target.llBorrowOrderTitle = null;
        target.rvOrder = null;
        target.tvBorrowOrderNo = null;
        target.tvLogisticsNo = null;
        target.tvOrderCreateTime = null;
        target.rvProbablyBook = null;
        target.llBookDetail = null;
        target.llOrderState = null;
        target.slvOrder = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the target activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
        llMsgView.setOnClickListener(null);
        llMsgView = null;
        btnPayView.setOnClickListener(null);
        btnPayView = null;
        btnLogisticInformationView.setOnClickListener(null);
        btnLogisticInformationView = null;
    }
}
