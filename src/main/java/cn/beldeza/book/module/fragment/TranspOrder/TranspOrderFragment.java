/*
 * Shows one type of order in a paged RecyclerView with a live countdown for each order, and passes
 * renew, take-number and cancel taps to TranspOrderPresenter. initView loads the first page and
 * starts CountdownThread, which posts a tick to timerHandler every second. Each tick decrements
 * every order's remaining time, refreshes its text and, for order type 1, drops orders whose time
 * has run out. The list is shared with the presenter through getOrderList and replaced by
 * showOrderList. onDestroy stops the thread and clears queued ticks.
 */
package cn.beldeza.book.module.fragment.TranspOrder;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseFragment;
import cn.beldeza.book.gsonbean.ShareStackMyBorrowBean;
import cn.beldeza.book.module.adapter.ShareStackMyBorrowAdapter;
import cn.beldeza.book.utils.DateUtils;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.view.CancelOrderDialog;
import cn.beldeza.book.widget.view.LocationDialog;
import cn.beldeza.book.widget.view.RenewOrderDialog;
import cn.beldeza.book.widget.view.TakeNumDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TranspOrderFragment extends BaseFragment implements TranspOrderContract.TranspOrderView {
    //当前页面类型
    private int orderType;
    private ShareStackMyBorrowAdapter orderAdapter;
    @BindView(R.id.rcvShareStackOrderList)
    RecyclerView rcvShareStackOrderList;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.llNoOrder)
    LinearLayout llNoOrder;
    /**
     * Starts as an empty list so the presenter and the timer have a list before the first page
     * arrives.
     */
    private List<ShareStackMyBorrowBean.DataBean.ItemListBean> orderList = new ArrayList<>();
    private String selectedOrderId;
    /**
     * Volatile so the running thread sees when initView or onDestroy replaces or clears it, which
     * ends its loop.
     */
    private volatile CountdownThread countdownThread;

    /**
     * Stores the order type in the field and in the arguments, so a rebuilt instance recovers it
     * through setArguments.
     */
    public TranspOrderFragment(int orderType) {
        this.orderType = orderType;
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        setArguments(args);
    }

    /**
     * Used when Android rebuilds the fragment; setArguments brings orderType back.
     */
    public TranspOrderFragment() {
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A missing key keeps the current orderType.
        if (args != null) orderType = args.getInt("orderType", orderType);
    }

    @Override
    protected TranspOrderPresenter createPresenter() {
        return new TranspOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transp_order;
    }

    @Override
    protected void initView() {

        showView(R.layout.view_loading, rcvShareStackOrderList, R.id.imgAnim, R.drawable.anim_loading_frame);
        if (orderList == null) {
            orderList = new ArrayList<>();
        }
        orderAdapter = new ShareStackMyBorrowAdapter(R.layout.item_share_my_borrow, orderList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rcvShareStackOrderList.setLayoutManager(manager);
        rcvShareStackOrderList.setAdapter(orderAdapter);
        //加载数据
        ((TranspOrderPresenter) presenter).loadOrders(orderType);
        //监听
        orderAdapter.setOnItemChildClickListener(itemChildClickListener);
        //加载更多的监听
        orderAdapter.setOnLoadMoreListener(loadMoreListener, rcvShareStackOrderList);
        //开启倒计时线程
        stopped = false;
        // stopped is cleared before the new thread starts; a leftover true would end its loop on
        // the first check.
        countdownThread = new CountdownThread();
        // Each initView starts a new thread. It loops until stopped is set or a newer thread replaces it.
        countdownThread.start();
    }

    @Override
    public List<ShareStackMyBorrowBean.DataBean.ItemListBean> getOrderList() {
        return orderList;
    }

    @Override
    public void showOrderList(List<ShareStackMyBorrowBean.DataBean.ItemListBean> orderList, boolean noMoreData) {
        this.orderList = orderList;
        orderAdapter.replaceBorrows(this.orderList);
        if (noMoreData) {
            orderAdapter.loadMoreEnd();
        } else {
            orderAdapter.loadMoreComplete();
        }
        //倒计时
        for (int i = 0; i < orderList.size(); i++) {
            // Formats every order's remaining time at once, so the text is filled before the first
            // timer tick.
            orderList.get(i).setRemainTimeShow(DateUtils.formatDuration(orderList.get(i).getRemainTime()));
        }
    }

    @Override
    public void showEmpty() {
        rcvShareStackOrderList.setVisibility(View.GONE);
        llNoOrder.setVisibility(View.VISIBLE);
        //不同标签显示不同文案
        switch (orderType) {
            case 1:
                tvText.setText("还没有待取的书籍哦");
                break;
            case 2:
                tvText.setText("还没有借阅成功的书籍哦");
                break;
            case 3:
                tvText.setText("还没有已经归还的书籍哦");
                break;
        }
    }

    @Override
    public void showErrorToast() {
        ToastUtils.show("出错了，请稍后再试");
    }

    @Override
    public void showMessageDialog(String message) {
        // Shows the presenter's message; the listener closes the dialog only on confirm.
        new TakeNumDialog(context, R.style.dialog, message, new LocationDialog.ConfirmListener() {
            @Override
            public void onResult(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    @Override
    public void onCancelSuccess(int position) {
        //取消成功,从列表移除该条
        orderList.remove(position);
        // position is the index found when the cancel was confirmed; removing that entry and
        // refreshing keeps the adapter in step with the list.
        orderAdapter.replaceBorrows(orderList);
        ToastUtils.show("取消成功");
        // The empty view appears only when the last order is removed while the presenter's pageNo
        // is still 1.
        if (orderList.size() == 0 && ((TranspOrderPresenter) presenter).pageNo == 1) {
            showEmpty();
        }
    }

    @Override
    public void onCancelFailed() {
        ToastUtils.show("取消失败");
    }

    @Override
    public void reloadOrders() {
        ((TranspOrderPresenter) presenter).loadOrders(orderType);
    }

    @Override
    public void onRenewFailed() {
        ToastUtils.show("续借失败");
    }

    /**
     * The selected renew target is kept in fields because the confirm dialog reads them after the
     * click handler has returned.
     */
    private String selectedBkCode;
    private RenewOrderDialog confirmDialog;
    private int selectedPosition;

    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
            // Renew asks for confirmation first, take-number calls the presenter at once with the
            // order's cab_order_id, and cancel confirms through its own dialog.
            switch (view.getId()) {
                //点击续借按钮
                case R.id.btn_book_renew:
                    selectedPosition = position;
                    selectedOrderId = orderList.get(position).getOrder_id();
                    selectedBkCode = orderList.get(position).getBk_code();
                    // The dialog is kept in confirmDialog so its own listener can dismiss it after
                    // sending the renew.
                    confirmDialog = new RenewOrderDialog(context, R.style.dialog, true, new LocationDialog.ConfirmListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                ((TranspOrderPresenter) presenter).renewOrder(selectedOrderId, selectedBkCode);
                                confirmDialog.dismiss();
                            }
                        }
                    });
                    confirmDialog.show();
                    break;
                //点击取码按钮
                case R.id.btn_footer_take_num:
                    ((TranspOrderPresenter) presenter).takeNumber(orderList.get(position).getCab_order_id());
                    break;
                //点击取消按钮
                case R.id.btn_cancel_borrow:
                    // The order id is taken at click time; its current position is looked up
                    // once the user confirms. Both choices dismiss the dialog.
                    final String cancelOrderId = orderList.get(position).getOrder_id();
                    new CancelOrderDialog(context, R.style.dialog, new LocationDialog.ConfirmListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // Stays -1 when the order is gone, for example removed by the
                                // timer while the dialog was open; then no cancel is sent.
                                int current = -1;
                                for (int i = 0; i < orderList.size(); i++) {
                                    if (TextUtils.equals(cancelOrderId, orderList.get(i).getOrder_id())) {
                                        current = i;
                                        break;
                                    }
                                }
                                if (current >= 0) {
                                    ((TranspOrderPresenter) presenter).cancelOrder(cancelOrderId, current);
                                }
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).show();
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting stopped and clearing countdownThread both end the thread's loop; removing queued
        // what-1 messages keeps ticks already posted from touching the list.
        stopped = true;
        countdownThread = null;
        timerHandler.removeMessages(1);
    }

    /**
     * Only the order type is passed; paging state such as pageNo sits in the presenter.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            ((TranspOrderPresenter) presenter).loadOrders(orderType);
        }
    };


    /**
     * Stop flag shared with CountdownThread, volatile so the loop sees the write made in
     * onDestroy.
     */
    private volatile boolean stopped = false;

    /**
     * 刷新界面的倒计时
     */
    private class CountdownThread extends Thread {
        @Override
        public void run() {
            // Checks both conditions on each pass, so a thread replaced by a newer initView exits
            // within about a second.
            while (!stopped && countdownThread == this) {
                // This thread only posts the tick; the list is changed inside timerHandler.
                Message msg = Message.obtain();
                msg.what = 1;
                timerHandler.sendMessage(msg);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Built with the no-argument constructor, so handleMessage runs on the Looper of the thread
     * that constructed the fragment.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (orderList == null) {
                return;
            }

            // 每秒刷新一次倒计时
            if (msg.what == 1) {
                for (int i = 0; i <= orderList.size() - 1; i++) {
                    int remainTime = orderList.get(i).getRemainTime();
                    // An order at 0 or below is removed only for type 1; for other types it stays
                    // and is reformatted below.
                    if (remainTime <= 0) {
                        if (orderType == 1) {
                            orderList.remove(i);
                            orderAdapter.replaceBorrows(orderList);
                            // Stepping back keeps i on the order that shifted into the removed
                            // slot, so none is skipped.
                            i--;
                            continue;
                        }
                    } else {
                        // Worked case: remainTime 65 shows the text for 65, then stores 64; the
                        // loop below rewrites the text for 64, so the visible value drops by one
                        // each tick.
                        String remainTimeStr = DateUtils.formatDuration(remainTime);
                        orderList.get(i).setRemainTimeShow(remainTimeStr);
                        orderList.get(i).setRemainTime(remainTime - 1);
                        orderAdapter.replaceBorrows(orderList);
                    }
                }
                // Reformats every item again without changing the load-more state.
                for (int i = 0; i < orderList.size(); i++) {
                    orderList.get(i).setRemainTimeShow(DateUtils.formatDuration(orderList.get(i).getRemainTime()));
                }
                orderAdapter.replaceBorrows(orderList);
            }
        }
    };
}
