/*
 * Shows one borrow order in detail: a state banner, the payment, delivery and pickup panels, the
 * ordered books, and a grid of other books that may be borrowed. initView takes the order passed
 * in the launch intent and renders it at once. After the views are attached, it asks the presenter
 * for the full order detail and its logistics. The presenter answers through the view callbacks
 * below, which store results in fields and re-render. A fresh order detail triggers a third
 * request for suggested books. Payment goes through a PayDialog or the WX_PAY_SUCCESS EventBus
 * event; either path reloads the order and posts that it was paid.
 */
package cn.beldeza.book.module.activity.BorrowOrderDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.LogisticInfo.LogisticInfoActivity;
import cn.beldeza.book.module.activity.Message.MessageActivity;
import cn.beldeza.book.module.adapter.BookPicNameAdapter;
import cn.beldeza.book.module.adapter.BorrowOrderDetailAdapter;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.LogisticInfo;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.Order;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.CommonUtils;
import cn.beldeza.book.widget.view.BasePopups;
import cn.beldeza.book.widget.view.GridSpacingEdgeItemDecoration;
import cn.beldeza.book.widget.view.MessageDialog;
import cn.beldeza.book.widget.view.PayDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract's view callbacks, which the presenter, built with this activity, calls
 * with results or errors for the detail, logistics and suggested-book requests.
 */
public class BorrowOrderDetailActivity extends BaseActivity implements BorrowOrderDetailContract.BorrowOrderDetailView {

    @BindView(R.id.imgMsg)
    ImageView imgMsg;
    @BindView(R.id.llMsg)
    LinearLayout llMsg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.slv_order)
    ScrollView slvOrder;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    @BindView(R.id.ll_order_state)
    LinearLayout llOrderState;
    @BindView(R.id.tvOrderState)
    TextView tvOrderState;
    @BindView(R.id.ll_borrow_order_pend_pay)
    LinearLayout llBorrowOrderPendPay;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_borrow_order_hint)
    TextView tvBorrowOrderHint;
    @BindView(R.id.ll_borrow_order_title)
    LinearLayout llBorrowOrderTitle;
    @BindView(R.id.tv_title_lib)
    TextView tvTitleLib;
    @BindView(R.id.tv_title_amount)
    TextView tvTitleAmount;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.ll_book_detail)
    LinearLayout llBookDetail;
    @BindView(R.id.tv_title_pend_pay)
    TextView tvTitlePendPay;
    @BindView(R.id.tv_title_pend_accept)
    TextView tvTitlePendAccept;
    @BindView(R.id.tv_title_already_accept)
    TextView tvTitleAlreadyAccept;
    @BindView(R.id.tv_title_pend_take)
    TextView tvTitlePendTake;
    @BindView(R.id.tv_title_sending)
    TextView tvTitleSending;
    @BindView(R.id.tv_title_already_borrow)
    TextView tvTitleAlreadyBorrow;
    @BindView(R.id.tv_title_finish_borrow)
    TextView tvTitleFinishBorrow;
    @BindView(R.id.tv_title_order_close)
    TextView tvTitleOrderClose;
    @BindView(R.id.tv_borrow_order_state)
    TextView tvBorrowOrderState;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_send_way)
    TextView tvSendWay;
    @BindView(R.id.ll_borrow_order_pend_dispatching_door)
    LinearLayout llBorrowOrderPendDispatchingDoor;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.tv_borrow_order_no)
    TextView tvBorrowOrderNo;
    @BindView(R.id.tv_logistics_no)
    TextView tvLogisticsNo;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_dispatching_address)
    TextView tvDispatchingAddress;
    @BindView(R.id.btn_logistic_information)
    Button btnLogisticInformation;
    @BindView(R.id.tv_take_num)
    TextView tvTakeNum;
    @BindView(R.id.btn_scan_to_take)
    Button btnScanToTake;
    @BindView(R.id.rvProbablyBook)
    RecyclerView rvProbablyBook;
    @BindView(R.id.ll_borrow_order_pend_take_book)
    LinearLayout llBorrowOrderPendTakeBook;
    /**
     * Same object as the activity, set in initView; used as the context for dialogs, toasts and
     * resources.
     */
    private Context context;
    /**
     * Logistics entries from the last non-empty logistics response; while null, a tap on the
     * logistics button shows logisticError instead of opening the list.
     */
    private List<LogisticInfo> logisticInfos;
    private Order order;
    /**
     * Message from the last logistics failure; stays empty until showLogisticError runs.
     */
    private String logisticError = "";
    /**
     * Tracking number and carrier passed on to LogisticInfoActivity; set only together with
     * logisticInfos.
     */
    private String logisticNo = "", logisticCompany = "";
    private BookPicNameAdapter probablyBookAdapter;
    private BorrowOrderDetailAdapter orderBookAdapter;
    /**
     * Replaced wholesale by showProbablyBooks; the grid click listener indexes whatever list this
     * field holds at click time.
     */
    private List<Book> probablyBooks = new ArrayList<>();
    private List<Book> orderBooks = new ArrayList<>();
    private PayDialog payDialog;
    /**
     * Id of the logged-in user, or empty when nobody is logged in; sent with every order-detail
     * request.
     */
    private String userId = "";

    /**
     * Hands the base class a BorrowOrderDetailPresenterImpl; every presenter call in this class
     * casts presenter to that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public BorrowOrderDetailPresenterImpl newPresenter() {
        return new BorrowOrderDetailPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_order_detail;
    }

    /**
     * Steps run in a fixed order: the adapters and listeners must exist before showOrder fills
     * them, and the network loads are posted so they start later on the UI thread.
     */
    @Override
    protected void initView() {
        //注册eventbus
        EventBus.getDefault().register(this);
        context = this;
        // The order may be absent; then only the lists are set up and no request is made, since
        // every load needs order.getId().
        if (getIntent() != null && getIntent().getExtras() != null) {
            order = (Order) getIntent().getExtras().getSerializable("order");
        }
        userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "";
        //订单，可借书籍
        orderBookAdapter = new BorrowOrderDetailAdapter(R.layout.item_borrow_order_book, orderBooks);
        // The order list never scrolls by itself; all its rows are laid out inside slvOrder, which
        // does the scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvOrder.setLayoutManager(layoutManager);
        rvOrder.setAdapter(orderBookAdapter);
        rvOrder.setFocusable(false);

        probablyBookAdapter = new BookPicNameAdapter(R.layout.item_book, probablyBooks);
        // Four columns; the decoration gets the same span count so its spacing matches the grid.
        GridLayoutManager manager = new GridLayoutManager(App.getContext(), 4);
        GridSpacingEdgeItemDecoration itemDecoration = new GridSpacingEdgeItemDecoration(4, 32, false);
        rvProbablyBook.setLayoutManager(manager);
        rvProbablyBook.setNestedScrollingEnabled(false);
        rvProbablyBook.addItemDecoration(itemDecoration);
        rvProbablyBook.setAdapter(probablyBookAdapter);
        rvProbablyBook.setFocusable(false);
        setListeners();
        slvOrder.smoothScrollTo(0, 20);
        if (order != null) {
            // Posting defers both requests and the loading view until llTitle's queue runs them,
            // after the showOrder call below has already drawn the intent's order.
            llTitle.post(new Runnable() {
                @Override
                public void run() {
                    //加载物流信息
                    ((BorrowOrderDetailPresenterImpl) presenter).loadOrderDetail(userId, order.getId());
                    ((BorrowOrderDetailPresenterImpl) presenter).loadLogisticInfo(order.getId());
                    showView(R.layout.view_loading, slvOrder, R.id.imgAnim, R.drawable.anim_loading_frame);
                    // Disabled until showLogisticInfo or showLogisticError answers, so the button
                    // cannot be tapped while the logistics result is still unknown.
                    btnLogisticInformation.setEnabled(false);
                }
            });

        }
        // Renders the order from the intent immediately; showOrderDetail redraws it when the
        // server copy arrives.
        showOrder();
    }

    private void setListeners() {
        orderBookAdapter.setOnItemChildClickListener(orderBookClickListener);
        probablyBookAdapter.setOnItemChildClickListener(probablyBookClickListener);
    }

    /**
     * Child clicks in the ordered-books list: the remark area opens that book's remark in a
     * dialog, and the renew button only shows a toast.
     */
    private BaseQuickAdapter.OnItemChildClickListener orderBookClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.llBookRemark:
                    // Indexes the order's own book list, which is the same list showOrder hands to
                    // the adapter, so position matches the tapped row.
                    String bookRemark = order.getBookAgency().getBooks().get(position).getBookRemark();
                    new MessageDialog(context, bookRemark).show();
                    break;
                case R.id.btn_book_renew:
                    Toast.makeText(context, "续借", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Any child click in the suggestion grid opens that book's detail screen, identified by its
     * ISBN.
     */
    private BaseQuickAdapter.OnItemChildClickListener probablyBookClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent();
            intent.setClass(context, BookDetailActivity.class);
            intent.putExtra("isbn", probablyBooks.get(position).getIsbn());
            startActivityForResult(intent, 10000);
        }
    };

    /**
     * Back closes the screen, the message icon opens messages, pay shows the pay popup, and the
     * logistics button opens the logistics list.
     */
    @OnClick({R.id.llBack, R.id.llMsg, R.id.btn_pay, R.id.btn_logistic_information})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.llMsg:
                jumpTo(MessageActivity.class);
                break;
            case R.id.btn_pay:
                showPayDialog().showPopupWindow();
                break;
            case R.id.btn_logistic_information:
                // Opens the list only when a non-empty logistics response was stored; otherwise
                // the last logistics error text is toasted.
                if (logisticInfos != null && logisticInfos.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(context, LogisticInfoActivity.class);
                    intent.putExtra("logisticInfos", (Serializable) logisticInfos);
                    intent.putExtra("way", order.getWay());
                    intent.putExtra("logNO", logisticNo);
                    intent.putExtra("logComlany", logisticCompany);
                    startActivityForResult(intent,10100);
                } else {
                    Toast.makeText(context, logisticError, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Handles the order-detail response. The returned order replaces the current one only if it
     * has an agency with at least one book; otherwise the screen keeps the earlier order. An
     * accepted order is redrawn and its books are sent to the presenter to load suggestions.
     */
    @Override
    public void showOrderDetail(Order order) {
        // Called before the checks, so it runs for every response, usable or not.
        showError();
        if (order != null && order.getBookAgency() != null && order.getBookAgency().getBooks() != null && order.getBookAgency().getBooks().size() > 0) {
            this.order = order;
            showOrder();
            //可能借的书籍
            ((BorrowOrderDetailPresenterImpl) presenter).loadProbablyBooks(this.order.getBookAgency().getBooks());
        }
    }

    @Override
    public void showOrderDetailError(int code, String message) {
        showError();
    }

    /**
     * Re-enables the button whatever the payload. Data is kept only when the list is non-empty,
     * and the first entry's description becomes the dispatching address; a reply with three
     * entries shows entry 0 here and stores all three for the list screen.
     */
    @Override
    public void showLogisticInfo(List<LogisticInfo> logisticInfos, String logisticNo, String logisticCompany) {
        btnLogisticInformation.setEnabled(true);
        if (logisticInfos != null && logisticInfos.size() > 0) {
            this.logisticInfos = logisticInfos;
            this.logisticCompany = logisticCompany;
            this.logisticNo = logisticNo;
            tvDispatchingAddress.setText(this.logisticInfos.get(0).getDesc());
        }
    }

    /**
     * Unlocks the button and keeps the message for the toast shown on the next tap.
     */
    @Override
    public void showLogisticError(int code, String error) {
        btnLogisticInformation.setEnabled(true);
        this.logisticError = error;
    }

    @Override
    public void showProbablyBooks(List<Book> books) {
        // The field is repointed rather than filled, so later grid clicks read positions from this
        // new list.
        this.probablyBooks = books;
        probablyBookAdapter.replaceBooks(probablyBooks);
    }

    @Override
    public void showProbablyBooksError(int code, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps order.getState() to the banner, state text, hint, and which optional panels appear. It
     * runs more than once: initView calls it with the intent's order, and showOrderDetail calls it
     * again with the server's order.
     */
    private void showOrder() {
        if (order != null) {
            // The three optional panels are hidden first, so a panel shown for an earlier state
            // does not linger after a re-render. Each case below turns back on only the panels it
            // needs.
            llBorrowOrderPendPay.setVisibility(View.GONE);
            llBorrowOrderPendDispatchingDoor.setVisibility(View.GONE);
            llBorrowOrderPendTakeBook.setVisibility(View.GONE);
            // States without a case, such as 5, leave the banner, state text and hint as they
            // were.
            switch (order.getState()) {
                case 0: //待支付
                    llOrderState.setBackgroundDrawable(getResources().getDrawable(R.drawable.borrow_order_pend_pay));
                    tvBorrowOrderState.setText(context.getResources().getString(R.string.txt_borrow_order_pend_pay));
                    tvBorrowOrderHint.setText(context.getResources().getString(R.string.txt_borrow_order_pend_pay_hint));
                    llBorrowOrderPendPay.setVisibility(View.VISIBLE);
                    // The three charges are summed and divided by 100.0. For example, express 500,
                    // pledge 3000 and other 0 give 3500 / 100.0 = 35.0, which formatDecimal
                    // receives with 2 before "¥\t" is prefixed.
                    tvPayMoney.setText("¥\t" + CommonUtils.formatDecimal((order.getExpress() + order.getPledge() + order.getOther()) / 100.0, 2));
                    break;
                case 1:
                    //待接单
                    llOrderState.setBackgroundDrawable(getResources().getDrawable(R.drawable.borrow_order_pend_accept));
                    tvBorrowOrderState.setText(context.getResources().getString(R.string.txt_borrow_order_pend_accept));
                    tvBorrowOrderHint.setText(context.getResources().getString(R.string.txt_borrow_order_pend_accept_hint));
                    break;
                case 2:
                    //已接单
                    llOrderState.setBackgroundDrawable(getResources().getDrawable(R.drawable.borrow_order_accepted));
                    tvBorrowOrderState.setText(context.getResources().getString(R.string.txt_borrow_order_accepted));
                    tvBorrowOrderHint.setText(context.getResources().getString(R.string.txt_borrow_order_accepted_hint));
                    break;
                case 3:
                    //待取书
                    llOrderState.setBackgroundDrawable(getResources().getDrawable(R.drawable.borrow_order_pend_take_book));
                    // Way 2 always gets the gather text; for any other way, the text depends on
                    // whether a fetch code exists.
                    if (order.getWay() == 2) {//送货上门
                        tvBorrowOrderState.setText(context.getResources().getString(R.string.txt_borrow_order_pend_gather_book));
                    } else { //自提
                        // A non-empty fetch code shows the pickup panel with tvTakeNum and the
                        // scan button; a null or empty code falls back to the gather text.
                        if (order.getFetchCode() != null && order.getFetchCode().length() > 0) {
                            tvBorrowOrderState.setText(context.getResources().getString(R.string.txt_borrow_order_pend_take_book));
                            llBorrowOrderPendTakeBook.setVisibility(View.VISIBLE);
                        } else {
                            tvBorrowOrderState.setText(context.getResources().getString(R.string.txt_borrow_order_pend_gather_book));
                        }
                    }
                    // The delivery panel is shown in state 3 for every delivery way, and again in
                    // state 4.
                    llBorrowOrderPendDispatchingDoor.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    //已经借阅
                    llOrderState.setBackgroundDrawable(getResources().getDrawable(R.drawable.borrow_order_borrowed));
                    tvBorrowOrderState.setText(context.getResources().getString(R.string.txt_borrow_order_borrow_complete));
                    tvBorrowOrderHint.setText(context.getResources().getString(R.string.txt_borrow_order_borrow_complete_hint));
                    llBorrowOrderPendDispatchingDoor.setVisibility(View.VISIBLE);
                    break;
                case 10:
                case 11:
                    //关闭
                    llOrderState.setBackgroundDrawable(getResources().getDrawable(R.drawable.borrow_order_closed));
                    tvBorrowOrderState.setText(context.getResources().getString(R.string.txt_borrow_order_borrow_close));
                    tvBorrowOrderHint.setText(context.getResources().getString(R.string.txt_borrow_order_borrow_close_hint));
                    break;
                case 12:
                    //超时
                    llOrderState.setBackgroundDrawable(getResources().getDrawable(R.drawable.borrow_order_closed));
                    tvBorrowOrderState.setText(context.getResources().getString(R.string.txt_borrow_order_borrow_time_out));
                    tvBorrowOrderHint.setText(context.getResources().getString(R.string.txt_borrow_order_borrow_time_out_hint));
                    break;
                case 20:
                    //订单已退押金
                    llOrderState.setBackgroundDrawable(getResources().getDrawable(R.drawable.borrow_order_closed));
                    tvBorrowOrderState.setText(context.getResources().getString(R.string.txt_borrow_order_borrow_refunded));
                    break;
            }
            // Runs after the switch, so the hint always ends up as the order's remark, replacing
            // any hint text the state case set.
            tvBorrowOrderHint.setText(order.getRemark());

            //收货人信息
            if (order.getReceiverContact() != null) {
                tvReceiverName.setText(order.getReceiverContact().getName());
                tvReceiverPhone.setText(order.getReceiverContact().getPhone());
            }
            // Ways 1 and 2 get their own labels; any other value shows the unknown-way text.
            if (order.getWay() == 1) { //自提
                tvSendWay.setText(context.getResources().getString(R.string.txt_borrow_order_way_stack));
            } else if (order.getWay() == 2) {//送货上门
                tvSendWay.setText(context.getResources().getString(R.string.txt_borrow_order_way_door));
            } else {
                tvSendWay.setText(context.getResources().getString(R.string.txt_borrow_order_way_unknow));
            }
            if (order.getReceiverAddr() != null) {
                tvDeliveryAddress.setText(order.getReceiverAddr().getAddr());
            }
            tvBorrowOrderNo.setText(order.getId());
            tvLogisticsNo.setText(order.getDeliveryId());
            //订单创建时间
            tvOrderCreateTime.setText(order.getCreateDate());
            tvTakeNum.setText(order.getFetchCode());
            //订单所属图书馆名称，与包含书籍，共xx本
            if (order.getBookAgency() != null) {
                tvTitleLib.setText(order.getBookAgency().getName());
                // The count and book rows are filled only when there is at least one book, so an
                // empty list leaves the previous count and rows in place. For example, three books
                // give "（3本）".
                if (order.getBookAgency() != null && order.getBookAgency().getBooks() != null && order.getBookAgency().getBooks().size() > 0) {
                    tvTitleAmount.setText("（" + order.getBookAgency().getBooks().size() + "本）");
                    //填充书籍信息
                    orderBookAdapter.replaceData(order.getBookAgency().getBooks());
                }
            }
        }
    }

    /**
     * Builds a new PayDialog on every call, stores it in payDialog for the EventBus handler to
     * dismiss, and returns it for the caller to show. The amount is the same charge sum divided by
     * 100.0 as on the pending-pay panel.
     */
    public BasePopups.BasePopup showPayDialog() {
        payDialog = new PayDialog((Activity) context, false, (order.getExpress() + order.getPledge() + order.getOther()) / 100.0, order.getId(), 0, new PayDialog.PayListener() {
            @Override
            public void onDismissed() {

            }

            // The screen is not updated locally. It reloads the order so the new state comes from
            // the server, shows the loading view meanwhile, and tells other subscribers that the
            // order was paid.
            @Override
            public void onPaySuccess() {
                //支付成功，界面更新,由后台反馈
                ((BorrowOrderDetailPresenterImpl) presenter).loadOrderDetail(userId, order.getId());
                showView(R.layout.view_loading, slvOrder, R.id.imgAnim, R.drawable.anim_loading_frame);
                // This activity also receives the posted event, but onEventMainThread has no case
                // for OrderPaySuc, so it does nothing here.
                EventBus.getDefault().post(new MsgEvent(MsgEvent.OrderPaySuc, order));
            }

            @Override
            public void onPayFailed(String errorMessage) {

            }
        });
        return payDialog;
    }

    @Override
    public void onRetry() {

    }

    /**
     * Unregisters the subscriber registered in initView, so EventBus stops delivering events to
     * this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it may touch views directly. The success case does what
     * onPaySuccess does and also closes the pay popup; the failure case only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        switch (event.type) {
            case MsgEvent.WX_PAY_SUCCESS://微信支付成功
                // payDialog is the dialog last built by showPayDialog.
                payDialog.dismiss();
                ((BorrowOrderDetailPresenterImpl) presenter).loadOrderDetail(userId, order.getId());
                showView(R.layout.view_loading, slvOrder, R.id.imgAnim, R.drawable.anim_loading_frame);
                EventBus.getDefault().post(new MsgEvent(MsgEvent.OrderPaySuc, order));
                Log.d("BorrowOerDetailActivity", "WX_PAY_SUCCESS");
                break;
            case MsgEvent.WX_PAY_FALSE://微信支付失败
                Log.d("BorrowOerDetailActivity", "WX_PAY_FALSE");
                break;
        }
    }
}
