/*
 * Shows one type of borrow orders in a paged list and, when that list is empty, a four-column grid
 * of suggested books. BorrowOrderPresenter loads the data and calls back through the View2
 * methods: showOrders swaps in the list, and updateEmptyView decides which block to show, asking
 * the presenter for suggestions when there are no orders. Type 0 loads in initView; other types
 * load the first time they become visible. Item buttons open detail, pay, logistics and pickup
 * screens or send cancel and delete edits, while EventBus messages from other screens patch order
 * states.
 */
package cn.beldeza.book.module.fragment.BorrowOrder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseFragment;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.BorrowOrderDetail.BorrowOrderDetailActivity;
import cn.beldeza.book.module.activity.LogisticInfo.LogisticInfoActivity;
import cn.beldeza.book.module.activity.TakeBookDoor.TakeBookDoorActivity;
import cn.beldeza.book.module.adapter.BookPicNameAdapter;
import cn.beldeza.book.module.adapter.BorrowOrderAllAdapter;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.LogisticInfo;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.Order;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.widget.view.BasePopups;
import cn.beldeza.book.widget.view.CancelOrderDialog;
import cn.beldeza.book.widget.view.DeleteOrderDialog;
import cn.beldeza.book.widget.view.GridSpacingEdgeItemDecoration;
import cn.beldeza.book.widget.view.LocationDialog;
import cn.beldeza.book.widget.view.PayDialog;
import cn.beldeza.book.widget.view.TakeNumDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the borrow orders of one type; suggests books when the list is empty.
 */
public class BorrowOrderFragment extends BaseFragment implements BorrowOrderContract.View2 {

    @BindView(R.id.rvBorrowOrder)
    RecyclerView rvBorrowOrder;
    @BindView(R.id.ll_borrow_order_empty)
    LinearLayout llBorrowOrderEmpty;
    @BindView(R.id.llNone)
    LinearLayout llNone;
    @BindView(R.id.rvProbablyBook)
    RecyclerView rvProbablyBook;
    /**
     * Order rows behind rvBorrowOrder. The handlers below index into this list by adapter
     * position, so it has to match what the adapter shows.
     */
    private BorrowOrderAllAdapter orderAdapter;
    private List<Order> orders = new ArrayList<>();
    private List<Book> probablyBooks = new ArrayList<>();
    private BookPicNameAdapter bookAdapter;
    /**
     * Order type passed to the presenter on every load; type 0 is loaded eagerly and other types
     * lazily.
     */
    private int type;
    /**
     * Cleared after the first lazy load, so making the tab visible again does not reload.
     */
    private boolean firstLoad = true;
    private List<LogisticInfo> logisticInfos;

    private String logisticNo = "";
    private String logisticCompany = "";
    private String userId;
    /**
     * Position of the order whose pay popup was opened last.
     */
    private int clickedPosition;
    private PayDialog payDialog;

    @Override
    protected BasePresenter createPresenter() {
        return getPresenter();
    }

    public BorrowOrderFragment() {

    }

    /**
     * Stores type both in the field and in the arguments bundle. A fragment recreated from those
     * arguments through the no-arg constructor gets the same type back via setArguments.
     */
    public BorrowOrderFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Falls back to the current type when the bundle has no "type" key.
        if (args != null) type = args.getInt("type", type);
    }

    /**
     * Returns the current presenter, or a new one bound to this view when none is set yet.
     */
    protected BorrowOrderPresenter getPresenter() {
        if (presenter == null) {
            return new BorrowOrderPresenter(this);
        }
        return (BorrowOrderPresenter) presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_borrow_order_list;
    }


    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Empty string when logged out; this value is sent with cancel and delete edits.
        userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "";

        if (orders == null) orders = new ArrayList<>();

        orderAdapter = new BorrowOrderAllAdapter(R.layout.item_borrow_order, orders, context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvBorrowOrder.setLayoutManager(manager);
        rvBorrowOrder.setAdapter(orderAdapter);

        bookAdapter = new BookPicNameAdapter(R.layout.item_book, probablyBooks);
        // The suggestion grid has four columns and does not scroll vertically by itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(App.getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        final GridSpacingEdgeItemDecoration decor = new GridSpacingEdgeItemDecoration(4, 32, false);
        rvProbablyBook.setLayoutManager(gridLayoutManager);
        rvProbablyBook.addItemDecoration(decor);

        rvProbablyBook.setAdapter(bookAdapter);
        // Keeps the suggestion grid from taking focus.
        rvProbablyBook.setFocusable(false);

        initListeners();

        // Type 0 loads here because setUserVisibleHint only loads other types.
        if (type == 0)
            ((BorrowOrderPresenter) presenter).loadOrders(type);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Lazy first load for non-zero types. The hint can arrive before initView, so the
        // presenter is created here when it is missing.
        if (isVisibleToUser && firstLoad && type != 0) {
            if (presenter == null) presenter = new BorrowOrderPresenter(this);
            ((BorrowOrderPresenter) presenter).loadOrders(type);
            firstLoad = false;
        }
    }

    private void initListeners() {

        orderAdapter.setOnItemChildClickListener(orderClickListener);

        orderAdapter.setOnLoadMoreListener(loadMoreListener, rvBorrowOrder);

        bookAdapter.setOnItemChildClickListener(bookClickListener);


    }

    /**
     * Each load-more request repeats loadOrders(type). The presenter keeps the page number, which
     * the WX_PAY_SUCCESS event resets to 1.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            ((BorrowOrderPresenter) presenter).loadOrders(type);
        }
    };

    /**
     * Dispatches clicks on order row children by view id. position is final, so dialog callbacks
     * act on the row that was clicked.
     */
    private BaseQuickAdapter.OnItemChildClickListener orderClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
            Order order;

            switch (view.getId()) {
                case R.id.ll_borrow_order_title:
                case R.id.ll_borrow_order_book:
                    // Opens the order detail screen with the Order as an extra, using request code
                    // 1005.
                    Intent intent = new Intent();
                    order = orders.get(position);
                    intent.setClass(context, BorrowOrderDetailActivity.class);
                    intent.putExtra("order", order);
                    startActivityForResult(intent, 1005);
                    break;
                case R.id.ll_book_item:
                    Intent intent2 = new Intent();
                    intent2.setClass(context, BookDetailActivity.class);
                    context.startActivity(intent2);
                    break;
                case R.id.btn_footer_cancel_order:
                    // The cancel is sent to the presenter, as editOrder with flag 0, only after
                    // the user confirms; either answer closes the dialog.
                    new CancelOrderDialog(context, R.style.dialog, new LocationDialog.ConfirmListener() {
                        @Override
                        public void onResult(Dialog dia, boolean result) {
                            if (result) {
                                dia.dismiss();
                                ((BorrowOrderPresenter) presenter).editOrder(userId, orders.get(position).getId(), 0);
                            } else {
                                dia.dismiss();
                            }
                        }
                    }).show();
                    break;
                case R.id.btn_footer_pay:
                    BasePopups.BasePopup payDialog = showPayDialog(position);
                    payDialog.showPopupWindow();
                    break;
                case R.id.btn_footer_logistics:
                    ((BorrowOrderPresenter) presenter).loadLogisticInfo(orders.get(position).getId());
                    break;
                case R.id.btn_footer_take_num:
                    // Shows the order's fetch code; confirming closes the dialog.
                    TakeNumDialog takeNumDialog = new TakeNumDialog(context, R.style.dialog, orders.get(position).getFetchCode(), new LocationDialog.ConfirmListener() {
                        @Override
                        public void onResult(Dialog dia, boolean result) {
                            if (result) {
                                dia.dismiss();
                            }
                        }
                    });
                    takeNumDialog.show();
                    break;
                case R.id.btn_footer_take_door:
                    jumpTo(context, TakeBookDoorActivity.class);
                    break;
                case R.id.btn_footer_del_order:
                    new DeleteOrderDialog(context, R.style.dialog, new LocationDialog.ConfirmListener() {
                        @Override
                        public void onResult(Dialog dia, boolean result) {
                            if (result) {
                                dia.dismiss();
                                // Delete uses flag 1 and covers the list with a loading view
                                // before the request goes out.
                                showView(R.layout.view_loading, rvBorrowOrder, R.id.imgAnim, R.drawable.anim_loading_frame);
                                ((BorrowOrderPresenter) presenter).editOrder(userId, orders.get(position).getId(), 1);
                            } else {
                                dia.dismiss();
                            }
                        }
                    }).show();
                    break;
            }

        }
    };

    /**
     * Opens book detail by ISBN for a suggested book, using request code 10000.
     */
    private BaseQuickAdapter.OnItemChildClickListener bookClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent();
            intent.setClass(context, BookDetailActivity.class);
            intent.putExtra("isbn", probablyBooks.get(position).getIsbn());
            startActivityForResult(intent, 10000);
        }
    };


    /**
     * Applies order changes broadcast by other screens, on the main thread. event.data holds an
     * Order for OrderPaySuc and an order id for cancel and delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        switch (event.type) {
            // On WX_PAY_SUCCESS the open pay popup is closed and the list reloads from page 1.
            case MsgEvent.WX_PAY_SUCCESS:
                if (payDialog != null) payDialog.dismiss();
                ((BorrowOrderPresenter) presenter).page = 1;
                ((BorrowOrderPresenter) presenter).loadOrders(type);
                break;
            case MsgEvent.OrderPaySuc:
                // Only the first order with a matching id is marked paid, with state 1.
                Order order = (Order) event.data;
                if (orders != null) {
                    for (int i = 0; i < orders.size(); i++) {
                        if (orders.get(i).getId().equals(order.getId())) {
                            orders.get(i).setState(1);
                            orderAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            case MsgEvent.OrderCancel:
                String orderId = event.data.toString();
                for (int i = 0; i < orders.size(); i++) {
                    if (orders.get(i).getId().equals(orderId)) {
                        // Cancelled orders stay in the list with state 10; the empty-view check
                        // still runs afterwards.
                        orders.get(i).setState(10);
                        break;
                    }
                }
                orderAdapter.notifyDataSetChanged();
                updateEmptyView();
                break;
            case MsgEvent.OrderDel:
                String orderId2 = event.data.toString();
                for (int i = 0; i < orders.size(); i++) {
                    if (orders.get(i).getId().equals(orderId2)) {
                        // The deleted order is removed, which may empty the list and bring up the
                        // suggestions.
                        orders.remove(i);
                        break;
                    }
                }
                orderAdapter.notifyDataSetChanged();
                updateEmptyView();
                showError();
                break;
        }
    }

    @Override
    public List<Order> getOrders() {
        return orders;
    }

    /**
     * Replaces the list reference with the presenter's list. loadEnd tells the adapter that no
     * further pages exist; otherwise the adapter is made ready for the next load-more.
     */
    @Override
    public void showOrders(List<Order> orders, boolean loadEnd) {
        this.orders = orders;
        orderAdapter.notifyDataSetChanged();
        if (loadEnd) orderAdapter.loadMoreEnd();
        else orderAdapter.loadMoreComplete();
        updateEmptyView();
    }

    @Override
    public void showLoadOrdersError(int errorCode, String message) {
        // Marks the load-more footer as failed so that page can be requested again.
        orderAdapter.loadMoreFail();
    }

    @Override
    public void showEditOrderError(int errorCode, String message) {
        // A network failure on an edit covers the list with a retry view, whose button leads to
        // onRetry.
        showViewWithRetry(R.layout.view_error_net, rvBorrowOrder, R.id.bt);
    }

    @Override
    public void showEditOrderFailure(int errorCode, String message) {
        // A failure reported by the server only shows its message.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProbableBooks(List<Book> books) {
        this.probablyBooks = books;
        bookAdapter.replaceBooks(probablyBooks);
    }

    @Override
    public void showProbableBooksError(int errorCode, String message) {
    }

    @Override
    public void showLogisticInfo(List<LogisticInfo> logisticInfos, String logNo, String logCompany) {
        // Empty logistics data opens nothing.
        if (logisticInfos == null || logisticInfos.size() <= 0) return;
        BorrowOrderFragment.this.logisticInfos = logisticInfos;
        logisticCompany = logCompany;
        logisticNo = logNo;
        Intent intent = new Intent();
        intent.setClass(context, LogisticInfoActivity.class);
        // The list is cast to Serializable for the extra, so its List implementation must be
        // serializable. The receiving screen has to read the keys logisticInfos, logNO and
        // logComlany exactly as spelled here.
        intent.putExtra("logisticInfos", (Serializable) BorrowOrderFragment.this.logisticInfos);
        intent.putExtra("logNO", logisticNo);
        intent.putExtra("logComlany", logisticCompany);
        startActivityForResult(intent, 10100);
    }

    @Override
    public void showLogisticError(int errorCode, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private void updateEmptyView() {
        // Posted to llNone so the check runs on the UI thread after pending updates. With no
        // orders it hides the list, shows llNone and asks for suggestions with a null argument;
        // otherwise it does the reverse.
        llNone.post(new Runnable() {
            @Override
            public void run() {
                if (orders == null || orders.size() <= 0) {
                    if (llNone != null) llNone.setVisibility(View.VISIBLE);
                    rvBorrowOrder.setVisibility(View.GONE);
                    ((BorrowOrderPresenter) presenter).loadProbableBooks(null);
                } else {
                    if (llNone != null) llNone.setVisibility(View.GONE);
                    rvBorrowOrder.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 显示支付框
     */
    public BasePopups.BasePopup showPayDialog(final int position) {
        // The amount is express plus pledge plus other, converted to double and divided by 100, so
        // 500 + 3000 + 0 gives 35.0. The popup is kept in payDialog so that WX_PAY_SUCCESS can
        // dismiss it.
        clickedPosition = position;
        payDialog = new PayDialog((Activity) context, false, ((double) (orders.get(position).getExpress() + orders.get(position).getPledge() + orders.get(position).getOther())) / 100, orders.get(position).getId(), 0, new PayDialog.PayListener() {
            @Override
            public void onPaySuccess() {
                // A success reported by the popup marks the row paid, state 1, without reloading.
                orders.get(position).setState(1);
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPayFailed(String message) {

            }

            @Override
            public void onDismissed() {

            }
        });

        return payDialog;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so this fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRetry() {
        ((BorrowOrderPresenter) presenter).loadOrders(type);
    }
}
