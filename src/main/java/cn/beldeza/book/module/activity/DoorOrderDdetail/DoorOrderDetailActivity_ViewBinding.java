/*
 * Connects the detail screen's fields to the views in its layout and routes taps on the back, pay
 * and logistics buttons to its onClick. The constructor looks up every field by view id, failing
 * at once if a required view is absent or of another type, and keeps the three clickable views so
 * unbind can detach their listeners. unbind clears every field and listener, and a binding can be
 * unbound once only.
 */
package cn.beldeza.book.module.activity.DoorOrderDdetail;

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

/**
 * Holds the activity whose fields it fills until unbind runs.
 */
public class DoorOrderDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Nulled by unbind; a second unbind sees null and throws.
	 */
	private DoorOrderDetailActivity target;

	/**
	 * Kept only so unbind can remove the click listener set in the constructor.
	 */
	private View view2131689687;

	private View view2131689790;

	private View view2131689796;

	/**
	 * Marked for the main thread; source is the root view searched for each id.
	 */
	@UiThread
	public DoorOrderDetailActivity_ViewBinding(final DoorOrderDetailActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws with the quoted description if the id is missing or the
		// view is not a TextView.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		// Looked up as a plain View first because the same reference is cast into the field and
		// also given a listener.
		view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
		target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
		view2131689687 = view;
		// The debouncing listener ignores further clicks until a re-enable posted to the main
		// thread runs, then forwards to the activity's onClick, which switches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
		target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
		target.tvBorrowOrderState = Utils.findRequiredViewAsType(source, R.id.tv_borrow_order_state, "field 'tvBorrowOrderState'", TextView.class);
		target.tvBorrowOrderHint = Utils.findRequiredViewAsType(source, R.id.tv_borrow_order_hint, "field 'tvBorrowOrderHint'", TextView.class);
		target.llOrderState = Utils.findRequiredViewAsType(source, R.id.ll_order_state, "field 'llOrderState'", LinearLayout.class);
		target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
		// Same pattern as the back button: field, stored reference and forwarding listener.
		view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
		target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
		view2131689790 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.llBorrowOrderPendPay = Utils.findRequiredViewAsType(source, R.id.ll_borrow_order_pend_pay, "field 'llBorrowOrderPendPay'", LinearLayout.class);
		// Third clickable view; its listener also forwards to onClick.
		view = Utils.findRequiredView(source, R.id.btn_logistic_information, "field 'btnLogisticInformation' and method 'onClick'");
		target.btnLogisticInformation = Utils.castView(view, R.id.btn_logistic_information, "field 'btnLogisticInformation'", Button.class);
		view2131689796 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The remaining fields are plain lookups with no listener.
		target.llReturnLogis = Utils.findRequiredViewAsType(source, R.id.ll_return_logis, "field 'llReturnLogis'", RelativeLayout.class);
		target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'tvSendName'", TextView.class);
		target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
		target.tvTitleLib = Utils.findRequiredViewAsType(source, R.id.tv_title_lib, "field 'tvTitleLib'", TextView.class);
		target.tvTitleAmount = Utils.findRequiredViewAsType(source, R.id.tv_title_amount, "field 'tvTitleAmount'", TextView.class);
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
		target.tvSendOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_send_order_no, "field 'tvSendOrderNo'", TextView.class);
		target.tvLogisticsNo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_no, "field 'tvLogisticsNo'", TextView.class);
		target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
		target.rvProbablyBook = Utils.findRequiredViewAsType(source, R.id.rvProbablyBook, "field 'rvProbablyBook'", RecyclerView.class);
		target.slvOrder = Utils.findRequiredViewAsType(source, R.id.slv_order, "field 'slvOrder'", ScrollView.class);
		target.llMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'llMode'", LinearLayout.class);
		target.tvLogisticsText = Utils.findRequiredViewAsType(source, R.id.tv_logistics_text, "field 'tvLogisticsText'", TextView.class);
		target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
	}

	/**
	 * Clears the target's fields so the views can be released, then detaches the three listeners.
	 */
	@Override
	@CallSuper
	public void unbind() {
		DoorOrderDetailActivity target = this.target;
		// Guards against a second unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.btnBack = null;
		target.llBack = null;
		target.llTitle = null;
		target.tvBorrowOrderState = null;
		target.tvBorrowOrderHint = null;
		target.llOrderState = null;
		target.tvPayMoney = null;
		target.btnPay = null;
		target.llBorrowOrderPendPay = null;
		target.btnLogisticInformation = null;
		target.llReturnLogis = null;
		target.tvSendName = null;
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
		target.tvSendOrderNo = null;
		target.tvLogisticsNo = null;
		target.tvOrderCreateTime = null;
		target.rvProbablyBook = null;
		target.slvOrder = null;
		target.llMode = null;
		target.tvLogisticsText = null;
		target.tvPhone = null;

		// The stored references are needed here because the target's fields were already nulled
		// above.
		view2131689687.setOnClickListener(null);
		view2131689687 = null;
		view2131689790.setOnClickListener(null);
		view2131689790 = null;
		view2131689796.setOnClickListener(null);
		view2131689796 = null;
	}
}
