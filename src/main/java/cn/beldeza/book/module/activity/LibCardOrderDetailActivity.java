/*
 * Shows a library card order screen with bound fields for owner, deposit, delivery and guardian
 * details. initView only stores the context, so those views keep whatever the layout gives them.
 * Back finishes the screen, and pay opens a CardPayPopup built on this activity. Edit opens
 * LibCardHandleActivity and keeps this screen open, and the payed-ok button has no action.
 */
package cn.beldeza.book.module.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.activity.LibCardHandle.LibCardHandleActivity;
import cn.beldeza.book.widget.view.CardPayPopup;

public class LibCardOrderDetailActivity extends BaseSimpleActivity implements View.OnClickListener{
	/**
	 * Holds this activity, set in initView, and createPayDialog casts it to Activity.
	 */
	private Context context;
	@BindView(R.id.llBack)
	LinearLayout llBack;
	@BindView(R.id.btn_pay)
	Button btnPay;
	@BindView(R.id.btn_edit)
	Button btnEdit;

	@BindView(R.id.tv_unpay_state)
	TextView tvUnpayState;

	@BindView(R.id.ll_unpay_btn)
	LinearLayout llUnpayBtn;
	@BindView(R.id.tvOwnerName)
	TextView tvOwnerName;
	@BindView(R.id.tvOwnerSchool)
	TextView tvOwnerSchool;
	@BindView(R.id.tvIDCardNO)
	TextView tvIDCardNO;
	@BindView(R.id.tvDeposit)
	TextView tvDeposit;
	@BindView(R.id.tv_lib_name)
	TextView tvLibName;
	@BindView(R.id.tv_pay_success_state)
	TextView tvPaySuccessState;
	@BindView(R.id.btn_payed_ok)
	Button btnPayedOk;
	@BindView(R.id.llDeliveryType)
	LinearLayout llDeliveryType;
	@BindView(R.id.tvExpress)
	TextView tvExpress;
	@BindView(R.id.tvReceiverName)
	TextView tvReceiverName;
	@BindView(R.id.tvReceiverPhone)
	TextView tvReceiverPhone;
	@BindView(R.id.tvAddr)
	TextView tvAddr;
	@BindView(R.id.imgCertificates)
	ImageView imgCertificates;
	@BindView(R.id.tvGuardianName)
	TextView tvGuardianName;
	@BindView(R.id.tvGuardianPhone)
	TextView tvGuardianPhone;

	@Override
	public int getLayoutId() {
		return R.layout.activity_lib_card_order_detail;
	}

	@Override
	public void initView() {
		// No data is loaded or written into the bound views here.
		this.context = this;
	}

	@OnClick({R.id.llBack, R.id.btn_pay, R.id.btn_edit, R.id.btn_payed_ok})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.llBack:
				finish();
				break;
			case R.id.btn_pay:
				// A new popup is built on every tap of the pay button.
				CardPayPopup cardPayPopup = createPayDialog();
				cardPayPopup.showPopupWindow();
				break;
			case R.id.btn_edit:
				// Unlike the bind result screen, this does not finish after starting
				// LibCardHandleActivity, so Back returns here.
				Intent intent = new Intent();
				intent.setClass(context,LibCardHandleActivity.class);
				context.startActivity(intent);
				break;
			// Taps on this button reach the switch but do nothing.
			case R.id.btn_payed_ok:
				break;
		}
	}
	@Override
	public void onClick(View v) {

	}
	/**
	 * 创建支付弹窗actionView
	 * @return CardPayPopup
	 */
	public CardPayPopup createPayDialog(){
		// The cast holds because context is this activity, as long as initView has already run.
		return new CardPayPopup((Activity) context);
	}
}
