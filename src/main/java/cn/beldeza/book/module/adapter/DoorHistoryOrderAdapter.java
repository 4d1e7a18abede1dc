/*
 * Binds each door order to a card with library name, order date, status label, a strip of book
 * covers and footer buttons. bindOrder looks up the row's views and stores most of them in fields.
 * It then calls setupBookList and updateOrderState, which read those fields, so both act on the
 * row being bound and must run after the lookups. A tap on a cover is forwarded as a click on the
 * row's book area.
 */
package cn.beldeza.book.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.DoorHistoryOrder;
import cn.beldeza.book.utils.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DoorHistoryOrderAdapter extends BaseQuickAdapter<DoorHistoryOrder.DataBean.ItemListBean, BaseViewHolder> {
    /**
     * Views of the row currently being bound. They are reassigned on every bindOrder call and
     * refer to that row only until the next call.
     */
    private RecyclerView rvBook;
    private ImageView ivCircular;
    private TextView tvOrderState;
    private Button btnCancelOrder;
    private Button btnPay;
    private Button btnLogistics;
    private Button btnDelOrder;
    private Button btnWaybill;
    private Button btnLogisticsInfo;
    private ImageView ivDoubt;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DoorHistoryOrder.DataBean.ItemListBean borrowOrderHistoryBean) {
        bindOrder(baseViewHolder, borrowOrderHistoryBean);
    }

    /**
     * Keeps the given list itself as the data, swapping a null list for a new empty one.
     */
    public DoorHistoryOrderAdapter(@LayoutRes int layoutResId, @Nullable List<DoorHistoryOrder.DataBean.ItemListBean> data) {
        super(layoutResId, data);
        if (data == null) {
            this.mData = new ArrayList<>();
        } else {
            this.mData = data;
        }
    }

    /**
     * Replaces the whole list with the given one, not a copy, or with a new empty list for null,
     * then redraws every row.
     */
    public void replaceData(@Nullable List<DoorHistoryOrder.DataBean.ItemListBean> data) {
        if (data == null) {
            this.mData = new ArrayList<>();
        } else {
            this.mData = data;
        }
        notifyDataSetChanged();
    }

    protected void bindOrder(BaseViewHolder holder, DoorHistoryOrder.DataBean.ItemListBean order) {
        TextView tvOrderLibName = holder.getView(R.id.tv_title_lib);
        rvBook = holder.getView(R.id.rv_book_detail);
        tvOrderState = holder.getView(R.id.tv_order_state);
        ivCircular = holder.getView(R.id.iv_circular);
        TextView tvDate = holder.getView(R.id.tv_footer_date);
        btnCancelOrder = holder.getView(R.id.btn_footer_cancel_order);
        btnPay = holder.getView(R.id.btn_footer_pay);
        btnLogistics = holder.getView(R.id.btn_footer_logistics);
        btnDelOrder = holder.getView(R.id.btn_footer_del_order);
        btnWaybill = holder.getView(R.id.btn_waybill_order);
        btnLogisticsInfo = holder.getView(R.id.btn_logistic_information);
        ivDoubt = holder.getView(R.id.iv_doubt);
        // Rows are recycled, so every footer button and the doubt icon are hidden first.
        // updateOrderState then shows only those that fit the current status.
        btnCancelOrder.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        btnLogistics.setVisibility(View.GONE);
        btnDelOrder.setVisibility(View.GONE);
        btnWaybill.setVisibility(View.GONE);
        btnLogisticsInfo.setVisibility(View.GONE);
        ivDoubt.setVisibility(View.GONE);
        final List<DoorHistoryOrder.DataBean.ItemListBean.BooksBean> books = order.books;
        // This runs after rvBook is assigned above, because setupBookList attaches a new cover
        // adapter to that field.
        setupBookList(books, holder);
        if (books != null) {
            holder.setText(R.id.tv_title_amount, "(" + order.books.size() + ")");
            // The circular marker shows only when the order has more than four books: five books
            // show it, four or fewer hide it. When books is null, neither the count nor the marker
            // is set.
            if (books.size()>4){
                for (int i = 0; i < 4; i++) {
                    ivCircular.setVisibility(View.VISIBLE);
                }
            }else {
                ivCircular.setVisibility(View.GONE);
            }
        }
        tvOrderLibName.setText(order.name);
        // order_date must hold a whole number that Long.parseLong accepts. A null or non-numeric
        // value throws NumberFormatException.
        tvDate.setText("" + CommonUtils.formatDate(Long.parseLong(order.order_date)));
        updateOrderState(order.order_status);
        holder.addOnClickListener(R.id.ll_borrow_order_title);
        holder.addOnClickListener(R.id.btn_footer_cancel_order);
        holder.addOnClickListener(R.id.btn_footer_pay);
        holder.addOnClickListener(R.id.btn_footer_logistics);
        holder.addOnClickListener(R.id.btn_footer_del_order);
        holder.addOnClickListener(R.id.iv_doubt);
        holder.addOnClickListener(R.id.btn_waybill_order);
        holder.addOnClickListener(R.id.btn_logistic_information);
        holder.addOnClickListener(R.id.ll_borrow_order_book);
        holder.addOnClickListener(R.id.iv_doubt);
    }

    /**
     * Sets the status label and reveals the footer buttons for that status, using the views stored
     * in the fields. A status outside the four cases leaves every button hidden.
     */
    private void updateOrderState(int order_status) {
        switch (order_status) {
            case DoorHistoryOrder.TypePendPay://待付款
                tvOrderState.setText("待付款");
                btnPay.setVisibility(View.VISIBLE);
                btnCancelOrder.setVisibility(View.VISIBLE);
                break;
            case DoorHistoryOrder.TypePendSend://待揽件
                tvOrderState.setText("待揽件");
                btnWaybill.setVisibility(View.VISIBLE);
                btnLogisticsInfo.setVisibility(View.VISIBLE);
                break;
            case DoorHistoryOrder.TypeTakeing:
                tvOrderState.setText("运输中");
                btnLogisticsInfo.setVisibility(View.VISIBLE);
                break;
            case DoorHistoryOrder.TypeAlrdyOk://还书成功
                tvOrderState.setText("还书成功");
                ivDoubt.setVisibility(View.VISIBLE);
                btnDelOrder.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void setupBookList(List<DoorHistoryOrder.DataBean.ItemListBean.BooksBean> data, final BaseViewHolder holder) {
        DoorOrderBookAdapter adapter = new DoorOrderBookAdapter(R.layout.item_image, data);
        // Returning false from canScrollHorizontally keeps the cover strip from scrolling on its
        // own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rvBook.setLayoutManager(layoutManager);
        rvBook.setAdapter(adapter);
        //子item点击传递
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter bookAdapter, View view, int position) {
                View borrowBook = holder.getView(R.id.ll_borrow_order_book);
                borrowBook.performClick();
            }
        });
    }
}
