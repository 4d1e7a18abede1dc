/*
 * Displays one order fetched by the id passed in the launching intent. initView asks the presenter
 * to load it, and results come back through the contract's show methods, which fill the status
 * header, the address block, the order's book list and a four-column grid of further books looked
 * up from the order's ISBNs. showOrder stores the order that the pay and logistics handlers later
 * read, so those handlers depend on it having run first. The logisticsRequested flag separates a
 * user's tap from the automatic logistics load, so only a tap opens the tracking screen. EventBus
 * events reload the order after payment or a refresh request.
 */
package cn.beldeza.book.module.activity.DoorOrderDdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.gsonbean.DoorHistoryOrder;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.LogisticInfo.LogisticInfoActivity;
import cn.beldeza.book.module.activity.LogisticsInformationActivity;
import cn.beldeza.book.module.adapter.BookPicNameAdapter;
import cn.beldeza.book.module.adapter.SendOrderDetailAdapter;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.LogisticInfo;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.CommonUtils;
import cn.beldeza.book.widget.view.BasePopups;
import cn.beldeza.book.widget.view.MessageDialog;
import cn.beldeza.book.widget.view.PayDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorOrderDetailActivity extends BaseActivity
		implements DoorOrderDetailContract.DoorOrderDetailView {
	@BindView(R.id.btnBack)
	ImageView btnBack;
	@BindView(R.id.llBack)
	LinearLayout llBack;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.llTitle)
	RelativeLayout llTitle;
	@BindView(R.id.tv_borrow_order_state)
	TextView tvBorrowOrderState;
	@BindView(R.id.tv_borrow_order_hint)
	TextView tvBorrowOrderHint;
	@BindView(R.id.ll_order_state)
	LinearLayout llOrderState;
	@BindView(R.id.tv_pay_money)
	TextView tvPayMoney;
	@BindView(R.id.btn_pay)
	Button btnPay;
	@BindView(R.id.ll_borrow_order_pend_pay)
	LinearLayout llBorrowOrderPendPay;
	@BindView(R.id.btn_logistic_information)
	Button btnLogisticInformation;
	@BindView(R.id.ll_return_logis)
	RelativeLayout llReturnLogis;
	@BindView(R.id.tv_send_name)
	TextView tvSendName;
	@BindView(R.id.tv_delivery_address)
	TextView tvDeliveryAddress;
	@BindView(R.id.tv_title_lib)
	TextView tvTitleLib;
	@BindView(R.id.tv_title_amount)
	TextView tvTitleAmount;
	@BindView(R.id.tvOrderState)
	TextView tvOrderState;
	@BindView(R.id.tv_title_pend_accept)
	TextView tvTitlePendAccept;
	@BindView(R.id.tv_title_pend_pay)
	TextView tvTitlePendPay;
	@BindView(R.id.tv_title_already_accept)
	TextView tvTitleAlreadyAccept;
	@BindView(R.id.tv_title_sending)
	TextView tvTitleSending;
	@BindView(R.id.tv_title_pend_take)
	TextView tvTitlePendTake;
	@BindView(R.id.tv_title_already_borrow)
	TextView tvTitleAlreadyBorrow;
	@BindView(R.id.tv_title_finish_borrow)
	TextView tvTitleFinishBorrow;
	@BindView(R.id.tv_title_order_close)
	TextView tvTitleOrderClose;
	@BindView(R.id.ll_borrow_order_title)
	LinearLayout llBorrowOrderTitle;
	@BindView(R.id.rv_order)
	RecyclerView rvOrder;
	@BindView(R.id.tv_send_order_no)
	TextView tvSendOrderNo;
	@BindView(R.id.tv_logistics_no)
	TextView tvLogisticsNo;
	@BindView(R.id.tv_order_create_time)
	TextView tvOrderCreateTime;
	@BindView(R.id.rvProbablyBook)
	RecyclerView rvProbablyBook;
	@BindView(R.id.slv_order)
	ScrollView slvOrder;
	@BindView(R.id.ll_mode)
	LinearLayout llMode;
	@BindView(R.id.tv_logistics_text)
	TextView tvLogisticsText;
	@BindView(R.id.tv_phone)
	TextView tvPhone;
	/**
	 * Latest order delivered by showOrder; onClick, the payment dialog and the pay-success event
	 * all read it.
	 */
	DoorHistoryOrder.DataBean.ItemBean order;
	private List<DoorHistoryOrder.DataBean.ItemBean.BooksBean> books;
	private SendOrderDetailAdapter orderAdapter;
	private BookPicNameAdapter bookAdapter;
	private List<Book> probableBooks;
	private List<LogisticInfo> logisticInfos;
	private String orderId;
	private Context context;
	private PayDialog paymentDialog;
	/**
	 * Set only by a tap on the logistics button; while false, logistics results update the text
	 * line but do not open the tracking screen.
	 */
	private boolean logisticsRequested = false;
	/**
	 * Filled from the last non-empty logistics result and forwarded to the tracking screen.
	 */
	private String logisticNo = "";
	private String logisticCompany = "";
	/**
	 * Opens the detail screen for the tapped grid book, keyed by its ISBN; position indexes
	 * probableBooks, so that list must be the one the adapter currently shows.
	 */
	private BaseQuickAdapter.OnItemChildClickListener bookClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
		@Override
		public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
			Intent intent = new Intent();
			intent.setClass(context, BookDetailActivity.class);
			intent.putExtra("isbn", probableBooks.get(position).getIsbn());
			startActivityForResult(intent, 10000);
		}
	};

	@Override
	public BasePresenter createPresenter() {
		return createDetailPresenter();
	}

	/**
	 * Returns the concrete type; the rest of this class casts presenter back to it.
	 */
	public DoorOrderDetailPresenterImpl createDetailPresenter() {
		return new DoorOrderDetailPresenterImpl(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_take_door_order_detail;
	}

	@Override
	protected void initView() {
		context = this;
		// The loading view covers the scroll content until the presenter reports data or an error.
		showView(R.layout.view_loading, slvOrder, R.id.imgAnim, R.drawable.anim_loading_frame);
		orderId = getIntent().getStringExtra("orderId");
		// With no order id there is nothing to load, so the screen closes; the early return also
		// skips list setup and EventBus registration.
		if (orderId == null || orderId.length() <= 0) {
			finish();
			return;
		}
		// The lists must exist before the adapters below are built on them.
		if (books == null) {
			books = new ArrayList<>();
		}

		if (probableBooks == null) {
			probableBooks = new ArrayList<>();
		}
		((DoorOrderDetailPresenterImpl) presenter).loadOrder(orderId);
		// Stays disabled until showOrder reaches status 2, or a logistics reply or error arrives.
		btnLogisticInformation.setEnabled(false);
		setupOrderList();
		setupBookList();
		// Registered last; onDestroy unregisters.
		EventBus.getDefault().register(this);
	}

	private void setupBookList() {
		bookAdapter = new BookPicNameAdapter(R.layout.item_book, probableBooks);
		// The grid sits inside the ScrollView, so it lays out at full size and leaves scrolling to
		// the outer view.
		rvProbablyBook.setNestedScrollingEnabled(false);
		// Four books per row.
		GridLayoutManager manager = new GridLayoutManager(App.getContext(), 4);
		rvProbablyBook.setAdapter(bookAdapter);
		rvProbablyBook.setLayoutManager(manager);
		bookAdapter.setOnItemChildClickListener(bookClickListener);
	}

	private void setupOrderList() {
		orderAdapter = new SendOrderDetailAdapter(R.layout.item_borrow_order_book, books);
		// Vertical scrolling is off so the list is measured at full height and the page's
		// ScrollView does all scrolling.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		rvOrder.setLayoutManager(layoutManager);
		rvOrder.setAdapter(orderAdapter);
		orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Only the remark area reacts; it shows that book's remark text in a dialog.
				switch (view.getId()) {
					case R.id.llBookRemark:
						String remark = books.get(position).remark;
						MessageDialog messageDialog = new MessageDialog(context, remark);
						messageDialog.show();
						break;
				}
			}
		});
	}

	/**
	 * Reached through the debounced listeners that the ViewBinding class attaches.
	 */
	@OnClick({R.id.btnBack, R.id.btn_pay, R.id.btn_logistic_information})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnBack:
				finish();
				break;
			case R.id.btn_pay:
				createPaymentDialog().showPopupWindow();
				break;
			case R.id.btn_logistic_information:
				// Marks the next logistics reply as user-requested so showLogisticInfo navigates.
				logisticsRequested = true;
				// Status 2 opens the tracking screen directly with the order id; status 3 fetches
				// logistics first and navigation happens in showLogisticInfo; other statuses only
				// set the flag.
				if (order.status == 2) {
					Intent intent = new Intent(App.getContext(), LogisticsInformationActivity.class);
					intent.putExtra("order_id", order.order_id);
					startActivity(intent);
				} else if (order.status == 3) {
					((DoorOrderDetailPresenterImpl) presenter).loadLogistics(order.order_id);
				}
				break;
		}
	}

	// 21100 carries an order id to reload; 50000 closes the payment dialog and refreshes the order
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MsgEvent event) {
		// event.type selects the action; any other type is ignored.
		switch (event.type) {
			case MsgEvent.TAKEBOOKDOORORDERLISTREFRESH:
				// event.data is turned into the order id to reload.
				String s = event.data.toString();
				((DoorOrderDetailPresenterImpl) presenter).loadOrder(s);
				break;
			case MsgEvent.WX_PAY_SUCCESS:
				// paymentDialog is the one most recently built by createPaymentDialog.
				paymentDialog.dismiss();
				((DoorOrderDetailPresenterImpl) presenter).loadOrder(order.order_id);
				// Tells other subscribers the order was paid, passing the id from the intent.
				EventBus.getDefault().post(new MsgEvent(MsgEvent.TakeOrderPaySuc, orderId));
				break;
			default:
				break;
		}
	}

	/**
	 * Replaces the book list, then builds name-and-ISBN Book objects and asks the presenter for
	 * related books; two order books give the presenter a two-item list.
	 */
	@Override
	public void showOrderBooks(List<DoorHistoryOrder.DataBean.ItemBean.BooksBean> books) {
		this.books = books;
		if (this.books != null) {
			List<Book> list = new ArrayList<>();
			for (int i = 0; i < this.books.size(); i ++) {
				Book book = new Book();
				book.setBookName(this.books.get(i).book_name);
				book.setIsbn(this.books.get(i).isbn);
				list.add(book);
			}
			((DoorOrderDetailPresenterImpl) presenter).loadProbableBooks(list);
		}
		// The adapter is refreshed even when the list is null.
		orderAdapter.updateData(this.books);
	}

	/**
	 * Fills the address and number fields, then sets the status header: 1 shows the pay panel with
	 * its amount, 2 enables the logistics button, 3 and 4 start a logistics load. Other values
	 * leave the header as laid out.
	 */
	@Override
	public void showOrder(DoorHistoryOrder.DataBean.ItemBean order) {
		this.order = order;
		tvSendName.setText("" + order.user_name);
		tvPhone.setText("" + order.phone);
		tvDeliveryAddress.setText("" + order.send_address);
		tvSendOrderNo.setText("" + order.order_id);
		tvLogisticsNo.setText("" + order.post_id);
		tvOrderCreateTime.setText(CommonUtils.formatDateSlash(order.create_at));
		// Shows the count of books, zero when the list is null; three books put 3 between the
		// parentheses.
		tvTitleAmount.setText(order.books == null ? "（0本）" : ("（" + order.books.size() + "本）"));
		switch (order.status) {
			case 1:
				tvBorrowOrderState.setText("待付款");
				tvLogisticsText.setVisibility(View.GONE);
				llBorrowOrderPendPay.setVisibility(View.VISIBLE);
				// express is divided by 100.0; 1250 is shown as 12.5 after the currency sign.
				tvPayMoney.setText("￥" + order.express / 100.0);
				break;
			case 2:
				llOrderState.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.borrow_order_pend_take_book));
				tvBorrowOrderState.setText("待揽件");
				llBorrowOrderPendPay.setVisibility(View.GONE);
				tvLogisticsText.setVisibility(View.GONE);
				llReturnLogis.setVisibility(View.VISIBLE);
				btnLogisticInformation.setEnabled(true);
				break;
			// The load here uses the intent's order id; unless the user has tapped, the reply only
			// sets the latest status line.
			case 3:
				llOrderState.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.borrow_order_dispatching));
				tvBorrowOrderState.setText("运输中");
				llReturnLogis.setVisibility(View.VISIBLE);
				((DoorOrderDetailPresenterImpl) presenter).loadLogistics(orderId);
				break;
			case 4:
				llOrderState.setBackground(ContextCompat.getDrawable(App.getContext(), R.drawable.return_success));
				tvBorrowOrderState.setText("还书成功");
				tvBorrowOrderHint.setText("");
				((DoorOrderDetailPresenterImpl) presenter).loadLogistics(orderId);
				break;
		}
	}

	/**
	 * Swaps in the error layout with a retry button.
	 */
	@Override
	public void showNetError() {
		showViewWithRetry(R.layout.view_error_net, slvOrder, R.id.bt);
	}

	@Override
	public void showProbableBooks(List<Book> books) {
		// Keeps the field in step with the adapter so the grid click listener indexes the same
		// list.
		this.probableBooks = books;
		bookAdapter.replaceBooks(this.probableBooks);
	}


	/**
	 * Re-enables the button on every reply; a null or empty list stops here and keeps earlier
	 * values. Otherwise it stores the data, shows the first entry's description and opens the
	 * tracking screen only if the user asked.
	 */
	@Override
	public void showLogisticInfo(List<LogisticInfo> logisticInfos, String logisticNo, String logisticCompany) {
		btnLogisticInformation.setEnabled(true);
		if (logisticInfos == null || logisticInfos.size() <= 0)
			return;
		else {
			this.logisticInfos = logisticInfos;
			this.logisticCompany = logisticCompany;
			this.logisticNo = logisticNo;
			if (this.logisticInfos != null && this.logisticInfos.size() != 0) {
				tvLogisticsText.setText(this.logisticInfos.get(0).getDesc());
			}

			Intent intent = new Intent();
			intent.setClass(App.getContext(), LogisticInfoActivity.class);
			// The list is cast to Serializable so it can travel as an intent extra.
			intent.putExtra("logisticInfos", (Serializable) this.logisticInfos);
			intent.putExtra("logNO", this.logisticNo);
			intent.putExtra("logComlany", this.logisticCompany);
			if (logisticsRequested)
				startActivityForResult(intent, 10100);
		}
	}

	/**
	 * Only re-enables the button; the code and message are not shown.
	 */
	@Override
	public void onLogisticsError(int errorCode, String errorMessage) {
		btnLogisticInformation.setEnabled(true);
	}

	/**
	 * Builds a new dialog on each call with express divided by 100.0 and keeps it in paymentDialog
	 * so the pay-success event can dismiss it; order must already be set.
	 */
	public BasePopups.BasePopup createPaymentDialog() {
		paymentDialog = new PayDialog((Activity) context, false, order.express / 100.0,
				order.order_id, 1, new PayDialog.PayListener() {
			@Override
			public void onDismissed() {

			}

			// Reloads the order and posts the same event that the pay-success message posts.
			@Override
			public void onPaySuccess() {
				((DoorOrderDetailPresenterImpl) presenter).loadOrder(order.order_id);
				EventBus.getDefault().post(new MsgEvent(MsgEvent.TakeOrderPaySuc, orderId));
			}

			@Override
			public void onPayFailed(String errorMessage) {

			}
		});
		return paymentDialog;
	}

	/**
	 * Matches the registration at the end of initView.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
