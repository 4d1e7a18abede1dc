/*
 * Shows a paged list of orders of one type in a RecyclerView and sends each row's buttons to
 * detail, cancel, pay, delete, waybill and logistics actions. The fragment owns the orders list.
 * The presenter reads it through getOrders, appends each fetched page and hands it back through
 * showOrders, which also swaps the empty view and sets the load-more state. Cancel and delete
 * record removingOrderId first, so the presenter's success callback can drop that row through
 * removeCurrentOrder. Payment events arriving over EventBus update a row's status or reload the
 * list; the fragment registers in initView and unregisters in onDestroy.
 */
package cn.beldeza.book.module.fragment.DoorHistoryOrder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.beldeza.book.gsonbean.DoorHistoryOrder;
import cn.beldeza.book.module.activity.DoorOrderDdetail.DoorOrderDetailActivity;
import cn.beldeza.book.module.activity.LogisticInfo.LogisticInfoActivity;
import cn.beldeza.book.module.activity.LogisticsInformationActivity;
import cn.beldeza.book.module.adapter.DoorHistoryOrderAdapter;
import cn.beldeza.book.module.bean.LogisticInfo;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.widget.view.BasePopups;
import cn.beldeza.book.widget.view.LocationDialog;
import cn.beldeza.book.widget.view.LogisticsPopup;
import cn.beldeza.book.widget.view.PayDialog;
import cn.beldeza.book.widget.view.WaybillInfoPopup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view side of the contract; the presenter comes from createPresenter and is cast
 * to DoorHistoryPresenterImpl wherever it is called.
 */
public class DoorHistoryFragment extends BaseFragment implements DoorHistoryContract.DoorHistoryView {

    @BindView(R.id.rv_borrow)
    RecyclerView rvBorrow;
    @BindView(R.id.ll_no_order)
    LinearLayout llNoOrder;


    private DoorHistoryOrderAdapter adapter;
    /**
     * One list shared with the adapter and the presenter. Edits made in place here appear after
     * the next replaceData, and showOrders may swap in the list the presenter returns.
     */
    private List<DoorHistoryOrder.DataBean.ItemListBean> orders = new ArrayList<>();
    /**
     * Most recent payment dialog, kept so a WX_PAY_SUCCESS event can dismiss it; null until the
     * pay button is first pressed.
     */
    private PayDialog expressDialog;
    /**
     * Order id chosen by the cancel button. The confirm callback reads this field when it fires,
     * not the id at click time, so a later cancel click changes what is sent.
     */
    private String orderId;
    private String logNo = "";    //物流服务商订单号
    private String logCompany = "";  //物流服务商
    /**
     * Filled only by showLogistics with a non-empty list and passed on to the logistics activity.
     */
    private List<LogisticInfo> logisticInfos;
    /**
     * Set on every item child click.
     */
    private int selectedPosition = 0;  //当前选择的position
    /**
     * removeCurrentOrder matches rows against this id, not against anything in the server
     * response.
     */
    private String removingOrderId;

    /**
     * Passed unchanged to every loadOrders call: the first load, load-more, retry and the reload
     * after payment.
     */
    private int orderType;   //我的订单接口类型

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_door_history;
    }

    public DoorHistoryFragment() {
    }

    /**
     * Also stores orderType in the arguments bundle, so when the framework recreates the fragment
     * through the no-argument constructor, setArguments restores it.
     */
    public DoorHistoryFragment(int orderType) {
        this.orderType = orderType;
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        setArguments(args);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The current field value is the default, so a bundle lacking the key leaves orderType
        // unchanged; a null bundle is ignored.
        if (args != null) orderType = args.getInt("orderType", orderType);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy. EventBus throws if the same subscriber
        // registers twice, so initView must not run again before onDestroy.
        EventBus.getDefault().register(this);
        // The loading view covers the list until the presenter reports orders, an empty result or
        // a network error.
        showView(R.layout.view_loading, rvBorrow, R.id.imgAnim, R.drawable.anim_loading_frame);
        if (orders == null) {
            orders = new ArrayList<>();
        }
        ((DoorHistoryPresenterImpl) presenter).loadOrders(orderType);
        // The adapter wraps the fragment's own list instance, which is the one the presenter later
        // reads through getOrders.
        adapter = new DoorHistoryOrderAdapter(R.layout.item_history_order, orders);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvBorrow.setLayoutManager(manager);
        rvBorrow.setAdapter(adapter);
        adapter.setOnItemChildClickListener(itemChildClickListener);
        // Scrolling to the end requests another page; the presenter's page counter decides which
        // one.
        adapter.setOnLoadMoreListener(loadMoreListener, rvBorrow);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the handler can touch the adapter and
     * dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        switch (event.type) {
            // On WX_PAY_SUCCESS the payment dialog closes and the list is requested again; the
            // presenter appends that result to the rows already held.
            case MsgEvent.WX_PAY_SUCCESS:  //刷新订单列表
                if (expressDialog != null) {
                    expressDialog.dismiss();
                }
                showView(R.layout.view_loading, rvBorrow, R.id.imgAnim, R.drawable.anim_loading_frame);
                ((DoorHistoryPresenterImpl) presenter).loadOrders(orderType);
                break;
            // Marks the first row with the posted id as status 2 and refreshes. An empty id, such
            // as the one showExpressDialog posts, skips the loop because that path has already
            // updated its row.
            case MsgEvent.TakeOrderPaySuc:  //支付成功后更改status为已支付
                String orderId = event.data.toString();
                if (orderId != null && orderId.length() > 0) {
                    for (int i = 0; i < orders.size(); i++) {
                        if (orderId.equals(orders.get(i).order_id)) {
                            orders.get(i).order_status = 2;
                            adapter.replaceData(orders);
                            break;
                        }
                    }
                }
                break;
            // Marks the matching row as status 3, refreshes, and fetches its logistics; the
            // logistics screen opens through showLogistics only when entries come back.
            case MsgEvent.TAKEBOOKDOORORDERLISTREFRESH://去查询物流信息
                // Reuses the local orderId declared in the previous case, which shadows the field
                // of the same name.
                orderId = event.data.toString();
                for (int i = 0; i < orders.size(); i++) {
                    if (orderId.equals(orders.get(i).order_id)) {
                        orders.get(i).order_status = 3;
                        adapter.replaceData(orders);
                        ((DoorHistoryPresenterImpl) presenter).loadLogistics(orderId);
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    public BasePopups.BasePopup showExpressDialog(final int position) {
        // express is divided by 100.0 for the dialog amount, so a value of 1250 becomes 12.5.
        expressDialog = new PayDialog((Activity) context, false, orders.get(position).express / 100.0,
                orders.get(position).order_id, 1, new PayDialog.PayListener() {
            @Override
            public void onDismissed() {
            }

            @Override
            public void onPaySuccess() {
                // position was captured when the dialog was built, so this updates whichever row
                // sits at that index when payment succeeds.
                orders.get(position).order_status = 2;
                adapter.replaceData(orders);
                // Posts TakeOrderPaySuc with empty data. This fragment's own handler ignores it,
                // while other subscribers still receive it.
                EventBus.getDefault().post(new MsgEvent(MsgEvent.TakeOrderPaySuc, ""));
            }

            @Override
            public void onPayFailed(String message) {
            }
        });
        return expressDialog;
    }

    /**
     * Kept in a field so the confirm listener, which is created before the dialog is assigned, can
     * dismiss it.
     */
    private LocationDialog cancelDialog;

    BaseQuickAdapter.OnItemChildClickListener itemChildClickListener =
            new BaseQuickAdapter.OnItemChildClickListener() {

                @Override
                public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {

                    // Recorded before the switch.
                    selectedPosition = position;
                    switch (view.getId()) {


                        // Both the book area and the title area open the detail screen for the
                        // row's order.
                        case R.id.ll_borrow_order_book: //进入相应详情
                        case R.id.ll_borrow_order_title: //进入相应详情
                            final Intent intent = new Intent(App.getContext(), DoorOrderDetailActivity.class);
                            intent.putExtra("orderId", orders.get(position).order_id);
                            startActivity(intent);
                            break;

                        case R.id.btn_footer_cancel_order: //取消订单
                            orderId = orders.get(position).order_id;
                            cancelDialog = new LocationDialog(context, "您确定取消订单吗?", new LocationDialog.ConfirmListener() {
                                @Override
                                public void onResult(Dialog dialog, boolean confirmed) {
                                    // Only a confirmed result sends the request and dismisses the
                                    // dialog; a declined result does nothing here.
                                    if (confirmed){
                                        // Recorded right before sending, so the success callback's
                                        // removeCurrentOrder finds this row.
                                        removingOrderId = orderId;
                                        ((DoorHistoryPresenterImpl) presenter).cancelOrder(orderId);
                                        cancelDialog.dismiss();
                                    }
                                }
                            });
                            cancelDialog.show();
                            break;

                        case R.id.btn_footer_pay:   //支付
                            showExpressDialog(position).showPopupWindow();
                            break;

                        case R.id.btn_footer_logistics:  //联系物流

                            new LogisticsPopup(getActivity(), "iiiiii").showPopupWindow();


                            break;

                        case R.id.btn_footer_del_order:  //删除订单
                            // Deleting sends at once without a confirmation dialog, after
                            // recording the id for removeCurrentOrder.
                            removingOrderId = orders.get(position).order_id;
                            ((DoorHistoryPresenterImpl) presenter).deleteOrder(orders.get(position).order_id);
                            break;

                        case R.id.btn_waybill_order:  //运单
                            // Passes the row's recv_name, lib_phone and lib_address to the waybill
                            // popup.
                            new WaybillInfoPopup(getActivity(), orders.get(position).recv_name, orders.get(position).lib_phone, orders.get(position).lib_address).showPopupWindow();
                            break;

                        case R.id.btn_logistic_information:  //物流信息
                            // Status 2 opens the logistics screen with only the order id. Status 3
                            // fetches entries first and opens LogisticInfoActivity only if some
                            // exist. Any other status does nothing.
                            if (orders.get(position).order_status == 2) {//支付成功
                                Intent logisticsIntent = new Intent(context, LogisticsInformationActivity.class);
                                logisticsIntent.putExtra("order_id", orders.get(position).order_id);
                                startActivity(logisticsIntent);
                            }else if (orders.get(position).order_status == 3){
                                ((DoorHistoryPresenterImpl) presenter).loadLogistics(orders.get(position).order_id);
                            }
                            break;

                        default:
                            break;
                    }
                }
            };
    /**
     * Each load-more request uses the same orderType; which page is fetched is decided in the
     * presenter.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            ((DoorHistoryPresenterImpl) presenter).loadOrders(orderType);
        }
    };

    @Override
    public List<DoorHistoryOrder.DataBean.ItemListBean> getOrders() {
        return orders;
    }

    @Override
    public void showOrders(List<DoorHistoryOrder.DataBean.ItemListBean> orders, boolean noMore) {
        this.orders = orders;
        adapter.replaceData(this.orders);
        rvBorrow.setVisibility(View.VISIBLE);
        llNoOrder.setVisibility(View.GONE);
        if (noMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showNetError() {
        // onRetry below reloads with the current orderType.
        showViewWithRetry(R.layout.view_error_net, rvBorrow, R.id.bt);
    }

    @Override
    public void showEmpty() {
        // Hides the list rather than clearing it, so rows already held stay in orders.
        rvBorrow.setVisibility(View.GONE);
        llNoOrder.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeCurrentOrder() {
        // Removes the row whose cancel or delete request was sent last. Removing
        // the last row switches to the empty view.
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).order_id != null && orders.get(i).order_id.equals(removingOrderId)) {
                orders.remove(i);
                break;
            }
        }
        adapter.replaceData(orders);
        if (orders.size() == 0) {
            showEmpty();
        }
    }


    @Override
    public void showLogistics(List<LogisticInfo> logisticInfos, String logNo, String company) {
        if (logisticInfos != null && logisticInfos.size() > 0) {
            this.logisticInfos = logisticInfos;
            this.logCompany = company;
            this.logNo = logNo;
            Intent intent = new Intent();
            intent.setClass(App.getContext(), LogisticInfoActivity.class);
            intent.putExtra("logisticInfos", (Serializable) this.logisticInfos);
            intent.putExtra("logNO", this.logNo);
            intent.putExtra("logComlany", this.logCompany);
            startActivityForResult(intent, 10100);
        }
    }

    @Override
    public void showError(int status, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRetry() {
        // Reloads with the same orderType after the base class handles the retry.
        super.onRetry();
        ((DoorHistoryPresenterImpl) presenter).loadOrders(orderType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initView, so events stop once the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Passes this fragment as the view. createPresenter returns this object, which is why the
     * casts to DoorHistoryPresenterImpl elsewhere hold.
     */
    public DoorHistoryPresenterImpl newPresenter() {
        return new DoorHistoryPresenterImpl(this);
    }
}
