/*
 * Shows the signed-in user's book bag: reserved books grouped by library in an expandable list,
 * with expired books in a list placed in its footer. The presenter calls onBagsLoaded, which keeps
 * a slim copy of every book in allAgencies and then moves books with no time left out of the live
 * agencies list into invalidBooks. A background thread posts a tick about once a second, and
 * refreshHandler counts down each live book on the UI thread, moving books that reach zero to the
 * expired list. Checking books is locked to one library through selectedLibraryId; submit passes
 * the checked books to the order screen, while delete, clear and long-press build request lists
 * for editBags. onBagsDeleted then removes the confirmed books, matched by bibno and library, from
 * all three lists.
 */
package cn.beldeza.book.module.fragment.bookbag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseFragment;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.module.activity.BindPhone.BindPhoneActivity;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.ConfirmOrder.ConfirmOrderActivity;
import cn.beldeza.book.module.activity.Login.LoginActivity;
import cn.beldeza.book.module.activity.Message.MessageActivity;
import cn.beldeza.book.module.adapter.BookBagAgencyAdapter;
import cn.beldeza.book.module.adapter.BookBagBookInvalidAdapter;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.BookAgency;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.DateUtils;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.view.ConfirmDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookBagFragment extends BaseFragment implements BookBagContract.BookBagView {
    /**
     * Group adapter; onBagsLoaded hands it the same list object held in agencies, so group
     * positions in the click listeners and the handler index both alike.
     */
    private BookBagAgencyAdapter bookAgencyAdapter;
    /**
     * Live, not yet expired books grouped by library; replaced by the presenter's list in
     * onBagsLoaded and then changed in place by the tick handler and deletions.
     */
    private List<BookAgency> agencies;
    /**
     * Expired books. invalidBookAdapter is built on this list object in initView, so it is only
     * cleared, added to or removed from, then the adapter is notified.
     */
    private List<Book> invalidBooks;
    private BookBagBookInvalidAdapter invalidBookAdapter;
    /**
     * Footer of the expired list holding the clear button; updateBagState shows it only while
     * invalidBooks has entries, and initView must create it before the first updateBagState.
     */
    private View clearInvalidView;
    private TextView clearInvalidButton;
    /**
     * Lives inside the footer view of elvBooks, not in the fragment layout.
     */
    private RecyclerView invalidRecycler;
    @BindView(R.id.tvUnreadFlag)
    TextView tvUnreadFlag;
    @BindView(R.id.rlMsg)
    RelativeLayout rlMsg;
    @BindView(R.id.rlMng)
    RelativeLayout rlMng;
    @BindView(R.id.elvBooks)
    ExpandableListView elvBooks;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.llSubmit)
    LinearLayout llSubmit;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.llNotify)
    LinearLayout llNotify;
    @BindView(R.id.llCloseNotify)
    LinearLayout llCloseNotify;
    @BindView(R.id.btn_borrow_book)
    TextView btnBorrowBook;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvMng)
    TextView tvMng;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.tvCheckedNum)
    TextView tvCheckedNum;
    @BindView(R.id.tvCheckedDelNum)
    TextView tvCheckedDelNum;
    @BindView(R.id.ll_bag_empty)
    LinearLayout llBagEmpty;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llLogin)
    LinearLayout llLogin;
    /**
     * Slim copy of every bag entry made in onBagsLoaded (isbn, libID, bibno, remainTime, library
     * id, city code). Expired books stay in it after leaving agencies, which is why clear and
     * long-press delete build their requests from it.
     */
    private List<BookAgency> allAgencies;
    /**
     * Library whose books are currently checked; empty means none, so every group can be chosen.
     * updateSelectedLibrary sets it and updateBagState empties it when no book is checked.
     */
    private String selectedLibraryId = "";
    // 1001: 普通模式, 1002: 编辑模式
    private int manageMode = 1001;

    /**
     * 记录提交状态的图书
     */
    private List<BookAgency> checkedAgencies;

    /**
     * One listener for every button and row; it dispatches on the clicked view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnSubmit:
                    // Submit needs a non-empty phone on the stored user; otherwise the user is
                    // sent to bind one first.
                    if (AppPrefs.getUser().getPhone().length() > 0) {
                        //选中的书籍
                        collectCheckedBooks();
                        Intent intent = new Intent();
                        intent.setClass(context, ConfirmOrderActivity.class);
                        // The list is the ArrayList made in collectCheckedBooks, so the cast to
                        // Serializable holds.
                        intent.putExtra("checked_books", (Serializable) checkedAgencies);
                        startActivityForResult(intent, 10000);
                    } else {
                        jumpTo(context, BindPhoneActivity.class);
                    }
                    break;
                case R.id.rlMng:
                    if (AppPrefs.isLogined()) {
                        // Flips the mode, e.g. 1001 becomes 1002, and updateBagState swaps the
                        // label and the bottom bars to match.
                        manageMode = manageMode == 1001 ? 1002 : 1001;
                        updateBagState();
                    } else {
                        jumpTo(context, LoginActivity.class);
                    }
                    break;
                case R.id.rlMsg:
                    if (AppPrefs.isLogined()) {
                        jumpTo(context, MessageActivity.class);
                        // Posts the same pair of events that onHiddenChanged posts when the
                        // fragment is hidden.
                        EventBus.getDefault().post(new MsgEvent(MsgEvent.BOOKDETAILTOBAG, ""));
                        EventBus.getDefault().post(new MsgEvent(MsgEvent.MUSEUMCOLLECTIONTOBAG, null));
                    } else {
                        jumpTo(context, LoginActivity.class);
                    }
                    break;
                case R.id.llCloseNotify:
                    // Closing the notice banner shows the divider line in its place.
                    llNotify.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    break;
                case R.id.btn_borrow_book:
                    EventBus.getDefault().post(new MsgEvent(MsgEvent.BAGTOMAIN, null));
                    break;
                case R.id.tvClear:
                    // Clear asks for confirmation, then sends every expired entry found in
                    // allAgencies for deletion in one editBags call.
                    new ConfirmDialog(context, "清空", "取消", null, "确定清空失效书籍？", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onOk() {
                            List<BookAgency> deleteBooks = collectExpiredBooks();
                            String userId = "";
                            String libraryCode = "";
                            if (AppPrefs.isLogined()) {
                                userId = AppPrefs.getUser().getId();
                            }
                            // With no city chosen the fixed code "3701" is sent; the delete and
                            // long-press paths use the same fallback.
                            if (AppPrefs.getCurCheckedCity() == null) {
                                libraryCode = "3701";
                            } else {
                                libraryCode = AppPrefs.getCurCheckedCity().getCode();
                            }
                            ((BookBagPresenterImpl) presenter).editBags(libraryCode, userId, deleteBooks);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                    break;
                // Delete sends the books checked in the selected library; with nothing selected,
                // checkedAgencies is empty.
                case R.id.btnDelete:
                    //选中的书籍
                    collectCheckedBooks();
                    //发起删除操作
                    String userId = "";
                    String libraryCode = "";
                    if (AppPrefs.isLogined()) {
                        userId = AppPrefs.getUser().getId();
                    }
                    if (AppPrefs.getCurCheckedCity() == null) {
                        libraryCode = "3701";
                    } else {
                        libraryCode = AppPrefs.getCurCheckedCity().getCode();
                    }
                    ((BookBagPresenterImpl) presenter).editBags(libraryCode, userId, checkedAgencies);
                    break;
                case R.id.llLogin:
                    jumpTo(context, LoginActivity.class);
                    break;
            }
        }
    };

    /**
     * Tapping a library header toggles the header and sets each of its books to the header's new
     * state. Returning true marks the click handled, so the list does not expand or collapse the
     * group.
     */
    private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
            // A header from a library other than the locked one is ignored without a message,
            // unlike a book row.
            if (isGroupSelectable(i)) {
                BookAgency agency = agencies.get(i);
                agency.setChecked(!agency.isChecked());
                if (agency.getBooks() != null && agency.getBooks().size() > 0) {
                    for (int j = 0; j < agency.getBooks().size(); j++) {
                        agency.getBooks().get(j).setChecked(agency.isChecked());
                    }
                }
                bookAgencyAdapter.notifyDataSetChanged();
                // The lock is recomputed before updateBagState so the counts and bars match the
                // new checks; unchecking the last book frees the lock.
                updateSelectedLibrary();
                updateBagState();
            }
            return true;
        }
    };

    /**
     * Tapping a book toggles just that book, then updateGroupChecked keeps the header box in step
     * with its books.
     */
    private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
            if (isGroupSelectable(i)) {
                Book book = agencies.get(i).getBooks().get(i1);
                book.setChecked(!book.isChecked());
                bookAgencyAdapter.notifyDataSetChanged();
                //复选框与组联动处理
                updateGroupChecked(i);
                updateSelectedLibrary();
                updateBagState();
            } else {
                ToastUtils.show("不同图书馆不能同时选择提交");
            }
            return false;
        }
    };

    /**
     * Tapping an expired book's cover or info opens its detail screen by ISBN.
     */
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
            switch (view.getId()) {
                case R.id.imgBookPic:
                case R.id.llBookInfo:
                    Intent intent = new Intent();
                    intent.setClass(context, BookDetailActivity.class);
                    intent.putExtra("isbn", invalidBooks.get(position).getIsbn());
                    startActivityForResult(intent, 11100);
                    break;
            }
        }
    };

    /**
     * Long-pressing an expired book offers to delete only that book; buildDeleteList finds its
     * library entry in allAgencies.
     */
    private BaseQuickAdapter.OnItemChildLongClickListener itemChildLongClickListener = new BaseQuickAdapter.OnItemChildLongClickListener() {
        @Override
        public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
            switch (view.getId()) {
                case R.id.imgBookPic:
                case R.id.llBookInfo:
                    new ConfirmDialog(context, "删除", "取消", null, "确定删除该书？", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onOk() {
                            List<BookAgency> deleteBooks = buildDeleteList(invalidBooks.get(position).getBibno(), invalidBooks.get(position).getLibID(), invalidBooks.get(position).getIsbn());
                            //发起删除操作
                            String userId = "";
                            String libraryCode = "";
                            if (AppPrefs.isLogined()) {
                                userId = AppPrefs.getUser().getId();
                            }
                            if (AppPrefs.getCurCheckedCity() == null) {
                                libraryCode = "3701";
                            } else {
                                libraryCode = AppPrefs.getCurCheckedCity().getCode();
                            }
                            ((BookBagPresenterImpl) presenter).editBags(libraryCode, userId, deleteBooks);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                    break;
            }
            return false;
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // Other methods cast presenter to BookBagPresenterImpl, which holds because this returns
        // that type.
        return newPresenter();
    }

    private RefreshThread refreshThread;
    /**
     * Loop condition of RefreshThread.
     */
    private boolean stopped = false;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. That lets each tick change the lists and adapters directly.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (agencies == null) {
                return;
            }
            if (msg.what == 1) {
                // Walks groups and books from the end, so removing the book at j or the group at i
                // does not shift entries still to be visited.
                for (int i = agencies.size() - 1; i >= 0; i--) {
                    for (int j = agencies.get(i).getBooks().size() - 1; j >= 0; j--) {
                        //处理剩余时间
                        long remainTime = agencies.get(i).getBooks().get(j).getRemainTime();
                        // Each tick shows the current value and stores one less. E.g. 1800 is
                        // shown formatted, 1799 is stored, and once it reaches 0 the next tick
                        // moves the book to the expired list.
                        if (remainTime > 0) {
                            String timeStr = DateUtils.formatDuration(remainTime);
                            agencies.get(i).getBooks().get(j).setRemainTimeShow(timeStr);
                            agencies.get(i).getBooks().get(j).setRemainTime(remainTime - 1);
                            bookAgencyAdapter.notifyDataSetChanged();
                        } else {
                            invalidBooks.add(agencies.get(i).getBooks().get(j));
                            //将购物车中，失效的书籍变成时间为0的书籍，方便传至后台，删除借阅记录
                            if (allAgencies != null && allAgencies.size() > 0) {
                                boolean shouldBreak = false;
                                for (int k = 0; k < allAgencies.size(); k++) {
                                    if (allAgencies.get(k).getBooks() != null && allAgencies.get(k).getBooks().size() > 0) {
                                        for (int l = 0; l < allAgencies.get(k).getBooks().size(); l++) {
                                            // The cache is searched by ISBN and library, and only
                                            // the first match is zeroed.
                                            if (agencies.get(i).getBooks().get(j).getIsbn().equals(allAgencies.get(k).getBooks().get(l).getIsbn()) &&
                                                    agencies.get(i).getBooks().get(j).getLibID().equals(allAgencies.get(k).getBooks().get(l).getLibID())) {
                                                allAgencies.get(k).getBooks().get(l).setRemainTime(0);
                                                shouldBreak = true;
                                                break;
                                            }
                                        }
                                        if (shouldBreak) {
                                            break;
                                        }
                                    }
                                }
                            }
                            agencies.get(i).getBooks().remove(j);
                            bookAgencyAdapter.notifyDataSetChanged();
                            invalidBookAdapter.notifyDataSetChanged();
                        }
                        // A library left with no live books is dropped from the group list.
                        if (agencies.get(i).getBooks() == null || agencies.get(i).getBooks().size() <= 0) {
                            bookAgencyAdapter.notifyDataSetChanged();
                            agencies.remove(i);
                        }
                    }
                }
                // Runs on every tick of type 1, so counts and empty-state views follow
                // expirations.
                updateBagState();
            }
        }
    };

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public BookBagFragment() {
    }

    public static BookBagFragment newInstance() {
        return new BookBagFragment();
    }

    protected BookBagPresenterImpl newPresenter() {
        return new BookBagPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_bag;
    }

    /**
     * Builds both lists and their footers, shows login or content, and starts the countdown
     * thread.
     */
    @Override
    protected void initView() {
        // The offline view is shown, but setup goes on so the lists and listeners exist when
        // onRetry runs.
        if (!isNetworkAvailable()) {
            showViewWithRetry(R.layout.view_error_net, llAll, R.id.bt);
        }
        // The footer is added before setAdapter, which ListView required on older platform
        // versions.
        View view = LayoutInflater.from(context).inflate(R.layout.view_book_bag_footer, null, false);
        invalidRecycler = (RecyclerView) view.findViewById(R.id.rvInvalid);
        clearInvalidView = LayoutInflater.from(context).inflate(R.layout.view_book_bag_clear_invalid, null, false);
        clearInvalidButton = (TextView) clearInvalidView.findViewById(R.id.tvClear);
        tvTip.setText(Html.fromHtml("小提示：为了方便其他读者借阅，添加到书包的书籍将为你保留<font" +
                " color='#FF0000'>30:00</font>哦，请尽快把它们借走吧！"));
        //实例化勾选列表适配器并绑定ExpandableListView
        agencies = new ArrayList<>();
        bookAgencyAdapter = new BookBagAgencyAdapter(context, agencies, true);
        elvBooks.addFooterView(view);
        elvBooks.setAdapter(bookAgencyAdapter);

        //失效书籍
        invalidBooks = new ArrayList<>();
        invalidBookAdapter = new BookBagBookInvalidAdapter(R.layout.item_invalid_book_bag_book, invalidBooks);
        invalidBookAdapter.addFooterView(clearInvalidView);

        // Vertical scrolling is off, so the nested expired list does not scroll on its own and the
        // outer list scrolls instead.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        invalidRecycler.setLayoutManager(layoutManager);
        invalidRecycler.setAdapter(invalidBookAdapter);
        // Must come after clearInvalidView is inflated, since updateBagState changes its
        // visibility.
        updateBagState();
        updateUnreadFlag(tvUnreadFlag);
        if (AppPrefs.isLogined()) {
            llContent.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            //查询用户的书包信息
            ((BookBagPresenterImpl) presenter).queryBagInfos();
        } else {
            llContent.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
        }
        //剩余时间处理线程
        refreshThread = new RefreshThread();
        refreshThread.start();
        // Listeners are bound last, once the views and adapters they use exist.
        bindListeners();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            EventBus.getDefault().post(new MsgEvent(MsgEvent.BOOKDETAILTOBAG, ""));
            EventBus.getDefault().post(new MsgEvent(MsgEvent.MUSEUMCOLLECTIONTOBAG, null));
        }
    }

    private void bindListeners() {
        elvBooks.setOnGroupClickListener(groupClickListener);
        llLogin.setOnClickListener(clickListener);
        elvBooks.setOnChildClickListener(childClickListener);
        btnSubmit.setOnClickListener(clickListener);
        rlMsg.setOnClickListener(clickListener);
        llCloseNotify.setOnClickListener(clickListener);
        btnBorrowBook.setOnClickListener(clickListener);
        tvTip.setOnClickListener(clickListener);
        rlMng.setOnClickListener(clickListener);
        clearInvalidButton.setOnClickListener(clickListener);
        btnDelete.setOnClickListener(clickListener);
        invalidBookAdapter.setOnItemChildClickListener(itemChildClickListener);
        invalidBookAdapter.setOnItemChildLongClickListener(itemChildLongClickListener);
    }

    /**
     * 控制几个元素的显示隐藏
     */
    private void updateBagState() {
        if ((agencies == null || agencies.size() <= 0) && (invalidBooks == null || invalidBooks.size() <= 0)) {
            //购物车空
            elvBooks.setVisibility(View.GONE);
            llBagEmpty.setVisibility(View.VISIBLE);
        } else {
            elvBooks.setVisibility(View.VISIBLE);
            llBagEmpty.setVisibility(View.GONE);
        }
        if (invalidBooks == null || invalidBooks.size() <= 0) {
            clearInvalidView.setVisibility(View.GONE);
        } else {
            clearInvalidView.setVisibility(View.VISIBLE);
        }
        //统计勾选的书籍数量
        int checkCount = 0;
        if (agencies != null && agencies.size() > 0) {
            for (int i = 0; i < agencies.size(); i++) {
                if (agencies.get(i).getBooks() != null && agencies.get(i).getBooks().size() > 0) {
                    for (int j = 0; j < agencies.get(i).getBooks().size(); j++) {
                        if (agencies.get(i).getBooks().get(j).isChecked()) {
                            checkCount++;
                        }
                    }
                }
            }
        }
        if (checkCount > 0) {
            llSubmit.setVisibility(View.VISIBLE);
            tvCheckedNum.setText(checkCount + "");
            tvCheckedDelNum.setText(checkCount + "");
        } else {
            llSubmit.setVisibility(View.GONE);
            tvCheckedDelNum.setText("0");
            // Nothing is checked, so the one-library lock is released.
            selectedLibraryId = "";
        }

        switch (manageMode) {
            case 1001:
                tvMng.setText("编辑");
                llDelete.setVisibility(View.GONE);
                break;
            case 1002:
                tvMng.setText("完成");
                llDelete.setVisibility(View.VISIBLE);
                llSubmit.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 过滤掉失效的书籍
     */
    private void filterExpiredBooks() {
        if (invalidBooks == null) {
            invalidBooks = new ArrayList<>();
        }
        if (agencies != null) {
            invalidBooks.clear();
            for (int i = agencies.size() - 1; i >= 0; i--) {
                if (agencies.get(i).getBooks() != null && agencies.get(i).getBooks().size() > 0) {
                    for (int j = agencies.get(i).getBooks().size() - 1; j >= 0; j--) {
                        if (agencies.get(i).getBooks().get(j).getRemainTime() <= 0) {
                            invalidBooks.add(agencies.get(i).getBooks().get(j));
                            invalidBooks.get(invalidBooks.size() - 1).setBookAgency(new BookAgency());
                            invalidBooks.get(invalidBooks.size() - 1).getBookAgency().setLibraryId(agencies.get(i).getLibraryId());
                            agencies.get(i).getBooks().remove(j);
                        }
                    }
                    if (agencies.get(i).getBooks().size() <= 0) {
                        agencies.remove(i);
                    }
                }
            }
        }
    }

    /**
     * False when there are no groups; true while nothing is locked; otherwise true only when the
     * group's library id equals the lock.
     */
    private boolean isGroupSelectable(int groupPosition) {
        if (agencies != null && agencies.size() > 0) {
            if (selectedLibraryId == null || selectedLibraryId.length() <= 0) {
                return true;
            } else {
                return agencies.get(groupPosition).getLibraryId().equals(selectedLibraryId);
            }
        } else {
            return false;
        }
    }

    /**
     * Finds the first cached entry with this ISBN and library and returns a one-library, one-book
     * request built from it, with bibno taken from the caller. It returns an empty list when no
     * cached entry matches.
     */
    private List<BookAgency> buildDeleteList(String bibno, String libraryId, String isbn) {
        List<BookAgency> list = new ArrayList<>();
        if (allAgencies != null && allAgencies.size() > 0) {
            for (int i = 0; i < allAgencies.size(); i++) {
                if (allAgencies.get(i).getBooks() != null && allAgencies.get(i).getBooks().size() > 0) {
                    List<Book> tempBooks = new ArrayList<>();
                    for (int j = 0; j < allAgencies.get(i).getBooks().size(); j++) {
                        if (allAgencies.get(i).getBooks().get(j).getIsbn().equals(isbn) &&
                                allAgencies.get(i).getBooks().get(j).getLibID().equals(libraryId)) {
                            Book book = new Book();
                            book.setIsbn(isbn);
                            book.setLibID(libraryId);
                            book.setBibno(bibno);
                            tempBooks.add(book);
                            break;
                        }
                    }
                    if (tempBooks.size() > 0) {
                        BookAgency agency = new BookAgency();
                        agency.setLibraryId(allAgencies.get(i).getLibraryId());
                        agency.setBooks(tempBooks);
                        agency.setCityCode(allAgencies.get(i).getCityCode());
                        list.add(agency);
                        return list;
                    }
                }
            }
        }
        return list;
    }

    /**
     * 收集所有的失效书籍，做删除处理
     */
    private List<BookAgency> collectExpiredBooks() {
        List<BookAgency> list = new ArrayList<>();
        //首先要有数据
        if (allAgencies != null && allAgencies.size() > 0) {
            List<Book> tempBooks;
            //遍历所有希望借阅的图书，也就是没有被删除的购物车
            for (int i = 0; i < allAgencies.size(); i++) {
                tempBooks = new ArrayList<>();
                //确定有希望借阅的书籍
                if (allAgencies.get(i).getBooks() != null && allAgencies.get(i).getBooks().size() > 0) {
                    //开始挑选失效的书籍，并装进准备好的list
                    for (int j = 0; j < allAgencies.get(i).getBooks().size(); j++) {
                        if (allAgencies.get(i).getBooks().get(j).getRemainTime() <= 0) {
                            Book book = new Book();
                            book.setIsbn(allAgencies.get(i).getBooks().get(j).getIsbn());
                            book.setLibID(allAgencies.get(i).getBooks().get(j).getLibID());
                            book.setBibno(allAgencies.get(i).getBooks().get(j).getBibno());
                            tempBooks.add(book);
                        }
                    }
                    if (tempBooks.size() > 0) {
                        //最终要返回的对象
                        BookAgency agency = new BookAgency();
                        agency.setLibraryId(allAgencies.get(i).getLibraryId());
                        agency.setCityCode(allAgencies.get(i).getCityCode());
                        agency.setBooks(tempBooks);
                        list.add(agency);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Locks to the library of the first checked book in group order; e.g. with no checks in group
     * 0 and one in group 1, group 1's library id is used.
     */
    private void updateSelectedLibrary() {
        selectedLibraryId = "";
        //循环检查agencies中有没有被勾选的书籍，设置他们的图书馆id
        if (agencies != null && agencies.size() > 0) {
            boolean exit = false;
            for (int i = 0; i < agencies.size(); i++) {
                if (agencies.get(i).getBooks() != null && agencies.get(i).getBooks().size() > 0) {
                    for (int j = 0; j < agencies.get(i).getBooks().size(); j++) {
                        if (agencies.get(i).getBooks().get(j).isChecked()) {
                            selectedLibraryId = agencies.get(i).getLibraryId();
                            exit = true;
                            break;
                        }
                    }
                    if (exit) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * 收集选中的书籍
     */
    private void collectCheckedBooks() {
        List<BookAgency> localList = new ArrayList<>();
        if (selectedLibraryId != null && selectedLibraryId.length() > 0 && agencies != null && agencies.size() > 0) {
            for (int i = 0; i < agencies.size(); i++) {
                if (agencies.get(i).getLibraryId().equals(selectedLibraryId) && agencies.get(i).getBooks() != null && agencies.get(i).getBooks().size() > 0) {
                    BookAgency agency = new BookAgency();
                    List<Book> books2 = new ArrayList<>();
                    for (int j = 0; j < agencies.get(i).getBooks().size(); j++) {
                        if (agencies.get(i).getBooks().get(j).isChecked()) {
                            books2.add(agencies.get(i).getBooks().get(j));
                        }
                    }
                    agency.setBooks(books2);
                    agency.setLibraryId(agencies.get(i).getLibraryId());
                    agency.setCityCode(agencies.get(i).getCityCode());
                    agency.setName(agencies.get(i).getName());
                    localList.add(agency);
                    break;
                }
            }
        }
        // Reassigned on every call, so with no library selected the list is empty.
        checkedAgencies = localList;
    }

    /**
     * 图书复选框发生变化时，同时变化对应的图书馆复选框
     */
    private void updateGroupChecked(int groupPosition) {
        int checkCount = 0;
        if (agencies != null && agencies.size() > 0) {
            if (agencies.get(groupPosition).getBooks() != null && agencies.get(groupPosition).getBooks().size() > 0) {
                for (int j = 0; j < agencies.get(groupPosition).getBooks().size(); j++) {
                    if (agencies.get(groupPosition).getBooks().get(j).isChecked()) {
                        checkCount++;
                    }
                }
                if (checkCount >= agencies.get(groupPosition).getBooks().size()) {
                    agencies.get(groupPosition).setChecked(true);
                } else {
                    agencies.get(groupPosition).setChecked(false);
                }
                bookAgencyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 书籍信息加载完毕
     */
    @Override
    public void onBagsLoaded(List<BookAgency> agencies) {
        if (agencies != null) {
            //先缓存一份所有的信息到一个变量
            if (allAgencies == null) {
                allAgencies = new ArrayList<>();
            }
            // The cache is filled before filterExpiredBooks runs, because the filter removes
            // expired books from these same lists and the cache must still hold them.
            allAgencies.clear();
            for (int i = 0; i < agencies.size(); i++) {
                List<Book> books = new ArrayList<>();
                for (int j = 0; j < agencies.get(i).getBooks().size(); j++) {
                    Book book = new Book();
                    book.setIsbn(agencies.get(i).getBooks().get(j).getIsbn());
                    book.setLibID(agencies.get(i).getBooks().get(j).getLibID());
                    book.setBibno(agencies.get(i).getBooks().get(j).getBibno());
                    book.setRemainTime(agencies.get(i).getBooks().get(j).getRemainTime());
                    books.add(book);
                }
                BookAgency agency = new BookAgency();
                agency.setLibraryId(agencies.get(i).getLibraryId());
                agency.setCityCode(agencies.get(i).getCityCode());
                agency.setBooks(books);
                allAgencies.add(agency);
            }
            //将查询的书籍信息刷新到控件中
            this.agencies = agencies;
            filterExpiredBooks();
            bookAgencyAdapter.setAgencies(this.agencies);
            invalidBookAdapter.notifyDataSetChanged();
            //默认全部展开
            for (int i = 0; i < bookAgencyAdapter.getGroupCount(); i++) {
                elvBooks.expandGroup(i);
            }
            updateBagState();
        }
    }

    /**
     * 书籍删除成功
     */
    @Override
    public void onBagsDeleted(List<BookAgency> agencies) {
        if (agencies != null && agencies.size() > 0) {
            for (int i = 0; i < agencies.size(); i++) {
                if (agencies.get(i).getBooks() != null && agencies.get(i).getBooks().size() > 0) {
                    for (int j = 0; j < agencies.get(i).getBooks().size(); j++) {
                        Book book = agencies.get(i).getBooks().get(j);
                        //首先删除失效区的图书
                        if (invalidBooks == null) {
                            invalidBooks = new ArrayList<>();
                        }
                        for (int k = invalidBooks.size() - 1; k >= 0; k--) {
                            if (invalidBooks.get(k).getBibno().equals(book.getBibno()) && invalidBooks.get(k).getLibID().equals(book.getLibID())) {
                                invalidBooks.remove(k);
                            }
                        }
                        //首先删除正常期数据中的数据
                        if (this.agencies == null) {
                            this.agencies = new ArrayList<>();
                        }
                        for (int k = this.agencies.size() - 1; k >= 0; k--) {
                            for (int l = this.agencies.get(k).getBooks().size() - 1; l >= 0; l--) {
                                if (this.agencies.get(k).getBooks().get(l).getBibno().equals(book.getBibno()) && this.agencies.get(k).getBooks().get(l).getLibID().equals(book.getLibID())) {
                                    this.agencies.get(k).getBooks().remove(l);
                                }
                            }
                            if (this.agencies.get(k).getBooks() == null || this.agencies.get(k).getBooks().size() <= 0) {
                                this.agencies.remove(k);
                            }
                        }
                        //更新所有的图书缓存
                        if (allAgencies == null) {
                            allAgencies = new ArrayList<>();
                        }
                        for (int k = allAgencies.size() - 1; k >= 0; k--) {
                            for (int l = allAgencies.get(k).getBooks().size() - 1; l >= 0; l--) {
                                if (allAgencies.get(k).getBooks().get(l).getBibno().equals(book.getBibno()) && allAgencies.get(k).getBooks().get(l).getLibID().equals(book.getLibID())) {
                                    allAgencies.get(k).getBooks().remove(l);
                                }
                            }
                            if (allAgencies.get(k).getBooks() == null || allAgencies.get(k).getBooks().size() <= 0) {
                                allAgencies.remove(k);
                            }
                        }
                    }
                }
            }
            bookAgencyAdapter.notifyDataSetChanged();
            invalidBookAdapter.notifyDataSetChanged();
            updateBagState();
        }
    }

    /**
     * 错误
     */
    @Override
    public void onError(int code, String msg) {
        Toast.makeText(context, "删除书籍失败", Toast.LENGTH_SHORT).show();
        updateBagState();
    }

    /**
     * Runs on the main thread. Login, bag changes, a submitted order and a city switch all reload
     * the bag; logout only swaps in the login prompt and leaves the lists as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        switch (event.type) {
            case MsgEvent.LoginSuccess:
                llContent.setVisibility(View.VISIBLE);
                llLogin.setVisibility(View.GONE);
                //查询书包信息
                ((BookBagPresenterImpl) presenter).queryBagInfos();
                break;
            case MsgEvent.LogoutSuccess:
                llContent.setVisibility(View.GONE);
                llLogin.setVisibility(View.VISIBLE);
                break;
            case MsgEvent.BAG_NOTIFYDATACHANGE:
                //查询用户购物车
                ((BookBagPresenterImpl) presenter).queryBagInfos();
                break;
            case MsgEvent.SubmitBorrowOrderSuc:
                //查询用户购物车
                ((BookBagPresenterImpl) presenter).queryBagInfos();
                break;
            case MsgEvent.SwitchCity:
                //查询用户购物车
                ((BookBagPresenterImpl) presenter).queryBagInfos();
                break;
            case MsgEvent.MsgUnreadNum:
                updateUnreadFlag(tvUnreadFlag);
                break;
            default:
                break;
        }
    }

    /**
     * Registered here and unregistered in onDestroy, so events reach the fragment for the same
     * span.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // The interrupt ends RefreshThread through its sleep, and removing queued ticks stops the
        // handler from touching views after they are gone.
        if (refreshThread != null) {
            refreshThread.interrupt();
        }
        refreshHandler.removeMessages(1);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the loading view, puts the offline view back if there is still no network, and reloads
     * the bag when signed in.
     */
    @Override
    public void onRetry() {
        showView(R.layout.view_loading, llAll, R.id.imgAnim, R.drawable.anim_loading_frame);
        updateBagState();
        if (!isNetworkAvailable()) {
            showViewWithRetry(R.layout.view_error_net, llAll, R.id.bt);
        }
        if (AppPrefs.isLogined()) {
            llContent.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            ((BookBagPresenterImpl) presenter).queryBagInfos();
        } else {
            llContent.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置是否有新消息，更新未读标签UI
     */
    private void updateUnreadFlag(View view) {
        // The badge shows only while AppConfig.downloadState is above zero.
        view.setVisibility(AppConfig.downloadState > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Posts a tick with what 1 to refreshHandler about once a second while stopped is false. An
     * interrupted sleep ends the thread.
     */
    private class RefreshThread extends Thread {
        @Override
        public void run() {
            // An interrupt that arrives between sleeps still ends the loop, because the next sleep
            // throws at once while the interrupted flag is set.
            while (!stopped) {
                Message msg = Message.obtain();
                msg.what = 1;
                refreshHandler.sendMessage(msg);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
