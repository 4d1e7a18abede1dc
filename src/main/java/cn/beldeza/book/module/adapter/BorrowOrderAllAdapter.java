/*
 * Renders borrow orders as cards: a library title with a book count, a strip of book covers, a
 * state label and a footer of action buttons chosen by the order's state code. Orders without a
 * library or without books get a hidden row. The action buttons and the title and book areas
 * report taps through BaseQuickAdapter's child click listeners. Taps on any cover are forwarded to
 * the book area, so the host sees one kind of event.
 */
package cn.beldeza.book.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.Order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BorrowOrderAllAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    /**
     * A null list is replaced by an empty one. The context supplies colors and the inner cover
     * list's layout manager.
     */
    public BorrowOrderAllAdapter(@LayoutRes int layoutResId, @Nullable List<Order> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
    }
    Context context;
    /**
     * This field is shared across rows and reassigned on every bind, so it refers to the state
     * view of whichever row was bound last.
     */
    private TextView stateText;

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        bindOrder(helper, item);
    }

    protected void bindOrder(final BaseViewHolder helper, final Order item) {
        // A null order returns early, leaving the row's previous content and visibility as they
        // were.
        if (item == null) {
            return;
        }
        // Orders with no agency or an empty book list are skipped, and their row is hidden.
        if (item.getBookAgency() != null && item.getBookAgency().getBooks() != null && item.getBookAgency().getBooks().size() > 0) {
            // The row is set back to visible because a recycled row may have been hidden for an
            // earlier order without books.
            helper.itemView.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title_lib, item.getBookAgency().getName());

            helper.addOnClickListener(R.id.ll_borrow_order_title);

            helper.addOnClickListener(R.id.ll_borrow_order_book);


            helper.addOnClickListener(R.id.btn_footer_cancel_order);
            helper.addOnClickListener(R.id.btn_footer_pay);
            helper.addOnClickListener(R.id.btn_footer_logistics);
            helper.addOnClickListener(R.id.btn_footer_take_num);
            helper.addOnClickListener(R.id.btn_footer_take_door);
            helper.addOnClickListener(R.id.btn_footer_del_order);
            stateText = helper.getView(R.id.tv_order_state);
            stateText.setVisibility(View.VISIBLE);
            // Shows the count of books in the agency. For example, three books give "  (3)本".
            helper.setText(R.id.tv_title_amount, "  (" + item.getBookAgency().getBooks().size() + ")本");

            RecyclerView recyclerView = helper.getView(R.id.rv_book_detail);
            ImageView imageView = helper.getView(R.id.iv_circular);
            final List<Book> dataSource = item.getBookAgency().getBooks();
            // More than four books, for example five, shows the iv_circular marker. Four or fewer
            // hide it.
            if(dataSource.size() > 4)  {
                for(int i = 0 ; i < 4 ; i++){
                    imageView.setVisibility(View.VISIBLE);
                }
            }else{
                imageView.setVisibility(View.GONE);
            }
            // A new cover adapter is created on each bind for this order's book list.
            BorrowOrderBookAdapter orderBookAdapter = new BorrowOrderBookAdapter(R.layout.item_image, dataSource);

            // Horizontal scrolling is turned off, so the user cannot scroll the cover strip.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    //禁止滑动
                    return false;
                }
            });
            recyclerView.setAdapter(orderBookAdapter);

            orderBookAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Forwards a cover tap to the book area's click, which fires the outer
                    // adapter's child click for ll_borrow_order_book.
                    helper.getView(R.id.ll_borrow_order_book).performClick();
                }
            });


            LinearLayout llOrderTitle = helper.getView(R.id.ll_borrow_order_title);

            //设置footer
            helper.setText(R.id.tv_footer_date, item.getCreateDate());
            Button btnCancelOrder = helper.getView(R.id.btn_footer_cancel_order);
            Button btnPay = helper.getView(R.id.btn_footer_pay);
            Button btnLogistics = helper.getView(R.id.btn_footer_logistics);

            Button btnTakeBookByNum = helper.getView(R.id.btn_footer_take_num);
            Button btnTakeBookByDoor = helper.getView(R.id.btn_footer_take_door);
            Button btnDelOrderHistory = helper.getView(R.id.btn_footer_del_order);

            // Every footer button is hidden first, so a recycled row shows only the buttons that
            // its current state turns on below.
            btnCancelOrder.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            btnLogistics.setVisibility(View.GONE);
            btnTakeBookByNum.setVisibility(View.GONE);
            btnTakeBookByDoor.setVisibility(View.GONE);
            btnDelOrderHistory.setVisibility(View.GONE);
            btnCancelOrder.setVisibility(View.GONE);


            // 0 shows cancel and pay. 1 shows cancel only. 2 shows no button. 3 shows logistics,
            // plus take-by-code when a fetch code exists. 4 shows logistics and delete. 10, 11, 12
            // and 20 show delete only. Any other code shows 未知 in gray.
            // btn_footer_take_door is never made visible here.
            switch (item.getState()) {
                case 0:
                    stateText.setText("待付款");
                    stateText.setTextColor(ContextCompat.getColor(context, R.color.txt_orange));
                    //待付款
                    btnCancelOrder.setVisibility(View.VISIBLE);
                    btnPay.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    stateText.setText("待确认");
                    stateText.setTextColor(ContextCompat.getColor(context, R.color.txt_blue));
                    //待确认
                    btnCancelOrder.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    stateText.setText("已受理");
                    stateText.setTextColor(ContextCompat.getColor(context, R.color.txt_blue));
                    //已受理
                    break;
                case 3:
                    stateText.setText("待收件");
                    stateText.setTextColor(ContextCompat.getColor(context, R.color.txt_blue));
                    btnLogistics.setVisibility(View.VISIBLE);

                    // A non-empty fetch code also relabels the order as 待取件, keeping the blue
                    // color set just above.
                    if (item.getFetchCode() != null && item.getFetchCode().length() > 0) {
                        btnTakeBookByNum.setVisibility(View.VISIBLE);
                        stateText.setText("待取件");
                    }
                    //显示待取件
                    break;
                case 4:
                    stateText.setText("借阅成功");
                    stateText.setTextColor(ContextCompat.getColor(context, R.color.txt_blue));
                    btnDelOrderHistory.setVisibility(View.VISIBLE);
                    btnLogistics.setVisibility(View.VISIBLE);

                    //借阅成功
                    break;

                // Codes 10 and 11 share the same closed label and delete button.
                case 10:
                case 11:
                    stateText.setText("订单关闭");
                    stateText.setTextColor(ContextCompat.getColor(context, R.color.txt_gray_2));
                    //已关闭
                    btnDelOrderHistory.setVisibility(View.VISIBLE);

                    break;
                case 12:
                    stateText.setText("超时取回");
                    stateText.setTextColor(ContextCompat.getColor(context, R.color.txt_gray_2));
                    btnDelOrderHistory.setVisibility(View.VISIBLE);

                    break;
                case 20:
                    stateText.setText("已退款");
                    stateText.setTextColor(ContextCompat.getColor(context, R.color.txt_gray_2));
                    btnDelOrderHistory.setVisibility(View.VISIBLE);

                    break;
                // No footer button appears for an unknown code, because every button was hidden
                // before the switch.
                default:
                    stateText.setText("未知");
                    stateText.setTextColor(ContextCompat.getColor(context, R.color.txt_gray_2));
                    break;
            }
        } else {
            helper.itemView.setVisibility(View.GONE);
        }

    }
}
