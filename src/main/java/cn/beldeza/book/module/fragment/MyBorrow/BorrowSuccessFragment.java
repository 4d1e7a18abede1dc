/*
 * Shows one tab of the user's library borrows in a paged RecyclerView and passes user actions to
 * BorrowSuccessPresenter. initView builds the list and adapter, then asks the presenter for the
 * first page. The presenter appends into the same list it gets from getBorrowList and hands it
 * back through showBorrowList, and scrolling to the end asks for further pages. The renew and
 * return buttons call the presenter, and its success callbacks find the item by book_id and change
 * its status in place. Item taps and borrow-again both open the book detail screen by ISBN.
 */
package cn.beldeza.book.module.fragment.MyBorrow;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseFragment;
import cn.beldeza.book.gsonbean.MyBorrowBean;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.adapter.MyBorrowAdapter;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.view.LocationDialog;
import cn.beldeza.book.widget.view.RenewOrderDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BorrowSuccessFragment extends BaseFragment implements BorrowSuccessContract.BorrowView {

    @BindView(R.id.rv_borrow)
    RecyclerView rvBorrow;
    @BindView(R.id.ll_no_borrow_book)
    LinearLayout llNoBorrowBook;
    //借阅列表
    private List<MyBorrowBean.DataBean.ItemListBean> borrowList;
    //标签
    private int page;
    //借阅界面adapter
    private MyBorrowAdapter borrowAdapter;
    //被点击的对象
    private MyBorrowBean.DataBean.ItemListBean selectedBorrow;
    @BindView(R.id.tvText)
    TextView tvText;
    //续借对话框
    private RenewOrderDialog renewDialog;
    /**
     * Stores the tab number both in the field and in the arguments bundle, so a rebuilt instance
     * gets it back through setArguments.
     */
    public BorrowSuccessFragment(int page) {
        this.page = page;
        Bundle args = new Bundle();
        args.putInt("page", page);
        setArguments(args);
    }

    /**
     * Used when Android rebuilds the fragment; setArguments brings the tab number back.
     */
    public BorrowSuccessFragment() {
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A bundle without a "page" key keeps the current value, so the plain constructor leaves
        // page at 0.
        if (args != null) page = args.getInt("page", page);
    }

    @Override
    protected BorrowSuccessPresenter createPresenter() {
        return new BorrowSuccessPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_borrow_success;
    }

    @Override
    protected void initView() {
        //进度条
        showView(R.layout.view_loading, rvBorrow, R.id.imgAnim, R.drawable.anim_loading_frame);
        // The list is created only once, so the adapter, the presenter's getBorrowList and
        // showBorrowList all work on this one list object.
        if (borrowList == null) {
            borrowList = new ArrayList<>();
        }
        //recycleview
        borrowAdapter = new MyBorrowAdapter(R.layout.item_my_borrow, borrowList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvBorrow.setLayoutManager(manager);
        rvBorrow.setAdapter(borrowAdapter);
        //加载数据
        ((BorrowSuccessPresenter) presenter).loadBorrowList(page);
        //监听
        borrowAdapter.setOnItemChildClickListener(itemChildClickListener);
        //加载更多的监听
        borrowAdapter.setOnLoadMoreListener(loadMoreListener, rvBorrow);
        //item监听
        borrowAdapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public List<MyBorrowBean.DataBean.ItemListBean> getBorrowList() {
        return borrowList;
    }

    @Override
    public void showBorrowList(List<MyBorrowBean.DataBean.ItemListBean> borrowList, boolean noMoreData) {
        this.borrowList = borrowList;
        borrowAdapter.updateData(this.borrowList);
        // True ends load-more, so the adapter stops asking for pages; false only finishes the
        // current load, so the next scroll to the end requests another page.
        if (noMoreData){
            borrowAdapter.loadMoreEnd();
        }else {
            borrowAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showEmpty() {
        rvBorrow.setVisibility(View.GONE);
        llNoBorrowBook.setVisibility(View.VISIBLE);
        //一标签显示已归还的文案
        if (page == 1){
            // Only tab 1 changes the text; other tabs keep the text set in the layout.
            tvText.setText("还没有已归还的图书哦");
        }
    }

    @Override
    public void showNetError() {
        // Replaces the list area with an error layout that has a retry button, R.id.bt; onRetry
        // below reloads the same tab.
        showViewWithRetry(R.layout.view_error_net, rvBorrow, R.id.bt);
    }

    @Override
    public void onRetry() {
        ((BorrowSuccessPresenter) presenter).loadBorrowList(page);
    }

    @Override
    public void showRenewFailed() {
        ToastUtils.show("续借失败...");
    }

    @Override
    public void onReturnSuccess(String name, String bookId) {
        ToastUtils.show("还书成功");
        //修改状态
        for (int i = 0; i < borrowList.size(); i++) {
            // Every entry whose book_id matches gets status 7, and the adapter is refreshed from
            // the same list.
            if (borrowList.get(i).book_id.equals(bookId)) {
                borrowList.get(i).book_status = 7;
            }
            borrowAdapter.updateData(borrowList);
        }
    }

    @Override
    public void showReturnFailed() {
        ToastUtils.show("还书失败");
    }

    @Override
    public void onRenewSuccess(MyBorrowBean.DataBean.ItemListBean itemListBean) {
        for (int i = 0; i < borrowList.size(); i++) {
            // Matches by book_id rather than by object, then sets status 6 and copies the new end
            // date the presenter sent back.
            if (borrowList.get(i).book_id.equals(itemListBean.book_id)) {
                borrowList.get(i).book_status = 6;
                borrowList.get(i).end_date = itemListBean.end_date;
            }
            borrowAdapter.updateData(borrowList);
        }
    }

    /**
     * Passes the tab number, not a page number; the presenter tracks which page comes next.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            ((BorrowSuccessPresenter) presenter).loadBorrowList(page);
        }
    };


    BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Remembers the tapped entry and opens its detail screen, keyed by ISBN.
            selectedBorrow = borrowList.get(position);
            Intent intent = new Intent(App.getContext(), BookDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isbn", selectedBorrow.isbn);
            startActivity(intent);
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            // The tapped entry is kept in a field because the renew dialog's callback reads it
            // later, when the user confirms; return is sent at once, with no dialog.
            selectedBorrow = borrowList.get(position);
            switch (view.getId()) {
                //点击续借按钮
                case R.id.btn_book_renew:
                    renewDialog = new RenewOrderDialog(context, R.style.dialog,false, new LocationDialog.ConfirmListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean confirm) {
                            // Only a confirm sends the renew request and closes the dialog; any
                            // other result does nothing here.
                            if (confirm){
                                ((BorrowSuccessPresenter) presenter).renewBook(selectedBorrow);
                                renewDialog.dismiss();
                            }
                        }
                    });
                    renewDialog.show();

                    break;
                //点击还书按钮
                case R.id.btn_book_back_lib:
                    ((BorrowSuccessPresenter) presenter).returnBook(selectedBorrow);

                    break;

                //点击再借一次按钮
                case R.id.btn_borrow_again:
                    // Borrow-again opens the same detail screen as an item tap, keyed by the
                    // entry's ISBN.
                    Intent intent = new Intent(App.getContext(), BookDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isbn", selectedBorrow.isbn);
                    startActivity(intent);
                    break;
            }
        }
    };
}
