/*
 * Shows a confirmation after an order is placed and displays recommended books in a four-column
 * grid. The screen is entered with either an "orderId" extra or a serialized Order under "order1".
 * Which one arrived decides where the check-order button goes: DoorOrderDetailActivity with the
 * id, or BorrowOrderDetailActivity with the Order. Recommendations are requested from BookApi
 * using the order's books when present, and the grid is set up only when the parsed reply has code
 * 0. Back and the return-to-main button both open MainActivity and close this screen.
 */
package cn.beldeza.book.module.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.BorrowOrderDetail.BorrowOrderDetailActivity;
import cn.beldeza.book.module.activity.DoorOrderDdetail.DoorOrderDetailActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.adapter.BookPicNameAdapter;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.NetParseRet;
import cn.beldeza.book.module.bean.Order;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.net.ResponseParser;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.widget.view.GridSpacingEdgeItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import okhttp3.Call;

public class BagOrderSuccessActivity extends BaseSimpleActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_order_success)
    TextView tvOrderSuccess;
    @BindView(R.id.btn_check_order)
    Button btnCheckOrder;
    @BindView(R.id.btn_back_main)
    Button btnBackMain;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.rvProbablyBook)
    RecyclerView rvProbablyBook;
    /**
     * Replaced by each successful recommendation reply. The item click handler indexes into it by
     * adapter position.
     */
    private List<Book> probablyBooks;
    private BookPicNameAdapter probablyBookAdapter;
    private Context context;
    /**
     * Created on the first successful reply and reused afterwards.
     */
    private ResponseParser bookParser;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;

    /**
     * Set only when no orderId came in, so it is null in the orderId case.
     */
    Order order;
    String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bag_order_success;
    }

    @Override
    public void initView() {
        context = this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
            // The Order is read only when orderId is null or empty, so the two extras are never
            // both used.
            if (orderId == null || orderId.length() <= 0)
                order = (Order) getIntent().getExtras().getSerializable("order1");
        // If the order, its agency or its book list is missing, the request for recommendations is
        // made with a null book list instead.
        if (order != null && order.getBookAgency() != null && order.getBookAgency().getBooks() != null) {
            loadProbablyBooks(order.getBookAgency().getBooks());
        } else {
            loadProbablyBooks((List<Book>) null);
        }

    }
    /**
     * Opens BookDetailActivity for the tapped book's ISBN. The position comes from the adapter,
     * which was built on the same probablyBooks list.
     */
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Intent i = new Intent();
            i.setClass(context, BookDetailActivity.class);
            i.putExtra("isbn", probablyBooks.get(position).getIsbn());
            startActivityForResult(i, 10000);
        }
    };

    @OnClick({R.id.llBack, R.id.btn_back_main, R.id.btn_check_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                // Back sets fontSizeIndex to 2 while the main button sets it to 0; this value is
                // the only difference between the two exits.
                AppConfig.fontSizeIndex = 2;
                navigateTo(MainActivity.class);
                finish();
                break;
            case R.id.btn_check_order:
                // A non-empty orderId takes the id route; otherwise the Order object is passed.
                // For example, an entry with orderId "" goes to BorrowOrderDetailActivity.
                if (orderId != null && orderId.length() > 0) {
                    Intent i = new Intent();
                    i.setClass(context, DoorOrderDetailActivity.class);
                    i.putExtra("orderId", orderId);
                    startActivityForResult(i, 10111);
                    // Calling finish right after starting the detail screen removes this
                    // confirmation from the back stack.
                    finish();
                } else {
                    Intent i = new Intent();
                    i.setClass(context, BorrowOrderDetailActivity.class);
                    i.putExtra("order", order);
                    startActivityForResult(i, 11100);
                    finish();
                }

                break;
            case R.id.btn_back_main:
                AppConfig.fontSizeIndex = 0;
                navigateTo(MainActivity.class);
                finish();
                break;
        }
    }

    private void navigateTo(Class cls) {
        startActivity(new Intent(this, cls));
    }

    public void loadProbablyBooks(List<Book> distributeBooks) {
        // Sends the logged-in user's id, or "" when no one is logged in, plus the code of the city
        // currently checked in AppPrefs, or "" when none is set.
        BookApi.getProbablyBooks(AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "", distributeBooks,
                AppPrefs.getCurCheckedCity() == null ? "" : AppPrefs.getCurCheckedCity().getCode(),
                1, 8, new ResponseCallback() {

                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response rawResponse) {
                        Log.d("beldeza-probablybook", "" + response);
                        if (bookParser == null) {
                            bookParser = new ResponseParser();
                        }
                        // parseRecommendBooks returns a NetParseRet whose obj is cast to a book
                        // list before code is checked.
                        NetParseRet ret = bookParser.parseRecommendBooks(response);
                        List<Book> probablyBookList = (List<Book>) ret.obj;
                        if (ret.code == 0) {
                            probablyBooks = probablyBookList;
                            probablyBookAdapter = new BookPicNameAdapter(R.layout.item_book, probablyBooks);
                            // Four columns with vertical scrolling turned off, so the grid does
                            // not scroll by itself.
                            GridLayoutManager lm = new GridLayoutManager(App.getContext(), 4) {

                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            // Uses a span count of 4, which must agree with the layout manager's
                            // four columns, and a spacing of 32.
                            GridSpacingEdgeItemDecoration dv = new GridSpacingEdgeItemDecoration(4, 32, false);

                            rvProbablyBook.setLayoutManager(lm);
                            rvProbablyBook.addItemDecoration(dv);
                            rvProbablyBook.setAdapter(probablyBookAdapter);
                            rvProbablyBook.setFocusable(false);
                            // The listener is registered for child clicks, so it fires only for
                            // child views that the adapter registers as clickable.
                            probablyBookAdapter.setOnItemChildClickListener(itemChildClickListener);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, Call call, okhttp3.Response rawResponse) {
                        // Failures and request errors are only logged, and the grid stays unset.
                        Log.d("beldeza-probablybook", "" + errorMsg);
                    }

                    @Override
                    public void onRequestError(Call call, okhttp3.Response response, Exception e) {
                        Log.d("beldeza-probablybook", "" + e.toString());

                    }
                });
    }
}
