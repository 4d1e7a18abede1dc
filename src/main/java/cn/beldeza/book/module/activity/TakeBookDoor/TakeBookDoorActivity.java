/*
 * Shows the user's borrowed books grouped by library in an expandable list, lets the user tick
 * books from a single library, and sends that selection to the door-pickup order screen. The
 * presenter fills the agencies list and calls back through showBooks, showEmpty, showRenewed or
 * showError. The click listeners flip checked flags on those same BookAgency and Book objects,
 * then recompute checkedLibraryId and the checked count. A static Handler accepts renew requests
 * as messages, and an EventBus subscription reloads the list after a pickup order is paid.
 */
package cn.beldeza.book.module.activity.TakeBookDoor;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.activity.TakeBookDoorOrder.TakeBookDoorOrderActivity;
import cn.beldeza.book.module.activity.TakeDoorHistoryOrder.TakeDoorHistoryOrderActivity;
import cn.beldeza.book.module.adapter.TakeBookDoorAdapter;
import cn.beldeza.book.module.bean.Area;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.BookAgency;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.ProvinceList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上门取书。
 */
public class TakeBookDoorActivity extends BaseActivity implements TakeBookDoorContract.TakeBookDoorView {


    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.elvBooks)
    ExpandableListView elvBooks;
    @BindView(R.id.tvCheckedNum)
    TextView tvCheckedNum;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.llSubmit)
    LinearLayout llSubmit;
    @BindView(R.id.btn_history_order)
    Button btnHistorryOrder;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private Context context;
    private TakeBookDoorAdapter adapter;
    /**
     * Holds one BookAgency per library, each with its books. This is the same list handed to the
     * adapter and to the presenter's loadBooks, so the presenter fills it in place.
     */
    private List<BookAgency> agencies;   // 全部图书馆列表
    /**
     * Built only by buildCheckedAgencies when submitting. It holds at most one agency, carrying
     * only its checked books.
     */
    private List<BookAgency> checkedAgencies;  // 提交时，用户选中的书籍。
    /**
     * Library of the first checked book found, or empty when nothing is checked. While it is
     * non-empty, only that library's group and children react to clicks.
     */
    private String checkedLibraryId = "";

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public TakeBookDoorPresenter newPresenter() {
        return new TakeBookDoorPresenter(this);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_book_door;
    }

    @Override
    protected void initView() {

        // Saved for toasts shown later from listeners and presenter callbacks.
        context = this;

        showView(R.layout.view_loading, elvBooks, R.id.imgAnim, R.drawable.anim_loading_frame);

        // Created before the adapter so that the adapter and the presenter share this one list
        // object.
        agencies = new ArrayList<>();


        // ExpandableList的适配器。
        adapter = new TakeBookDoorAdapter(context, agencies, true);
        elvBooks.setAdapter(adapter);

        // The list is still empty here, so this hides the submit bar until the user checks a book.
        updateCheckedCount();

        // Registered before the first load, so a payment event that arrives while loading is still
        // received.
        EventBus.getDefault().register(this);
        ((TakeBookDoorPresenter) presenter).loadBooks(agencies);

        // Listeners are bound after the adapter is set, and they read agencies directly.
        bindListeners();

        initHandler();
    }

    /**
     * Public and static so code outside this activity can post renew requests to it. It is cleared
     * in onDestroy only if it still points at this instance's handler.
     */
    public static Handler uiHandler;
    private Handler ownHandler;
    private void initHandler() {
        uiHandler= ownHandler= new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 续借。
                    case 1000:
                        // Message 1000 carries the group position in arg1 and the book's child
                        // index in arg2. Both are resolved against the current agencies list, and
                        // the pair selects the Book and the libraryId sent to renewBook.
                        int bookGroup = msg.arg1;  // groupPosition;
                        int bookIndex = msg.arg2;
                        ((TakeBookDoorPresenter) presenter).renewBook(
                                agencies.get(bookGroup).getBooks().get(bookIndex),
                                agencies.get(bookGroup).getLibraryId()
                        );
                        break;
                    default:
                        break;
                }
            }
        };
    }



    @OnClick({R.id.llBack, R.id.btnSubmit, R.id.btn_history_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:

                finish();

                break;
            case R.id.btnSubmit:
                // Must run before the next line, which reads the first agency's city code to look
                // up areas where pickup is open.
                buildCheckedAgencies();  // 把选中的书籍加入到checkedAgencies中。

                List<Area> openedAreas = ProvinceList.getOpendAreas(checkedAgencies.get(0).getCityCode());

                // Opens the order screen only when that city has at least one opened area;
                // otherwise the user sees a toast and stays on this screen.
                if (openedAreas != null && openedAreas.size() > 0) {
                    Intent mIntent = new Intent(App.getContext(), TakeBookDoorOrderActivity.class);
                    // The cast to Serializable relies on the runtime list being an ArrayList,
                    // which is what buildCheckedAgencies creates.
                    mIntent.putExtra("DoorBook", (Serializable) checkedAgencies); // 把所有选中的书籍传入到订单（取书）界面。
                    startActivityForResult(mIntent, 101);
                } else {
                    Toast.makeText(context, "该城市暂无任何区县开通“上门取书”业务", Toast.LENGTH_SHORT).show();


                }

                break;
            // 查看"历史订单"。
            case R.id.btn_history_order:
                Intent mIntent = new Intent(App.getContext(), TakeDoorHistoryOrderActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * ExpandableListView的事件监听。
     */
    private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Group只能是可选择的状态才响应点击事件。
            if (isSelectable(groupPosition)) {
                BookAgency checkedAgency = agencies.get(groupPosition);

                checkedAgency.setChecked(!checkedAgency.isChecked()); // 反选
                adapter.notifyDataSetChanged();


                if (checkedAgency.getBooks() != null && checkedAgency.getBooks().size() > 0) {
                    for (int i = 0; i < checkedAgency.getBooks().size(); i++) {
                        checkedAgency.getBooks().get(i).setChecked(checkedAgency.isChecked());
                    }
                }
                updateCheckedLibrary(); // 重新记录选中的书所在的图书馆。
                updateCheckedCount();
            }
            // Returning true consumes the click, so ExpandableListView does not collapse or expand
            // the group on tap; groups stay as showBooks expanded them.
            return true;
        }
    };

    /**
     * 点击Child时进行的事件。
     */
    private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Unlike a group tap, a child tap flips only that book and leaves the group's own
            // checked flag as it was.
            if (isSelectable(groupPosition)) {
                BookAgency checkedAgency = agencies.get(groupPosition);
                Book checkedBook = agencies.get(groupPosition).getBooks().get(childPosition);

                checkedBook.setChecked(!checkedBook.isChecked());
                adapter.notifyDataSetChanged();

                updateCheckedLibrary();
                updateCheckedCount();

            }
            // Returning false leaves the click unhandled for any further default processing.
            return false;
        }
    };



    private void bindListeners() {
        elvBooks.setOnGroupClickListener(groupClickListener);
        elvBooks.setOnChildClickListener(childClickListener);
    }



    /**
     * 判断该图书馆分组是否可以被用户选中。
     *
     * @param groupPosition 图书馆分组的位置。
     * @return true：可选中；false：不可选。
     */
    private boolean isSelectable(int groupPosition) {
        // With no data loaded, nothing is selectable.
        if (agencies == null || agencies.size() <= 0) {
            return false;
        }

        // An empty id means nothing is checked yet, so any library may be chosen. Otherwise, with
        // library A checked, taps on library B's group or books are ignored until every A book is
        // unchecked again.
        if (checkedLibraryId == null || checkedLibraryId.length() <= 0) {
            return true;
        } else {
            return agencies.get(groupPosition).getLibraryId().equals(checkedLibraryId);
        }
    }



    /**
     * 更新checkedLibraryId，即用户选中的是哪个图书馆的图书。
     */
    private void updateCheckedLibrary() {
        // The id is rebuilt from scratch on each call, so unchecking the last checked book leaves
        // it empty and every group becomes selectable again.
        checkedLibraryId = "";  // 首先清空。

        if (agencies != null && agencies.size() > 0) {

            // The labelled break exits both loops at the first checked book, because all checked
            // books belong to one library.
            outer:
            for (int i = 0; i < agencies.size(); i++) {
                if (agencies.get(i).getBooks() != null && agencies.get(i).getBooks().size() > 0) {
                    for (int j = 0; j < agencies.get(i).getBooks().size(); j++) {
                        // 找到一本被选中的书籍，记录其所在图书馆的id。之所以这样做是因为选中的书不能跨馆借。
                        if (agencies.get(i).getBooks().get(j).isChecked()) {
                            checkedLibraryId = agencies.get(i).getLibraryId();
                            break outer;
                        }
                    }
                }
            }
        }
    }


    /**
     * eventbus事件的接收方法。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        // After a paid pickup order, pageNo is reset to 1 so loadBooks clears the list before
        // refilling it with the server's current state.
        switch (event.type) {
            case MsgEvent.TakeOrderPaySuc:

                ((TakeBookDoorPresenter) presenter).pageNo=1;
                ((TakeBookDoorPresenter) presenter).loadBooks(agencies);  // 为了显示最新的状态。
                break;
        }
    }







    /**
     * 从所有的书籍中，封装出用户选中的书籍。
     */
    private void buildCheckedAgencies() {
        List<BookAgency> mCheckedBooks = new ArrayList<>();  // 放置用户选中的书籍。

        // When nothing is checked, checkedAgencies keeps whatever value it held before.
        if (checkedLibraryId != null && checkedLibraryId.length() > 0 && agencies != null && agencies.size() > 0) {
            for (int i = 0; i < agencies.size(); i++) {
                if (agencies.get(i).getLibraryId().equals(checkedLibraryId)
                        && agencies.get(i).getBooks() != null && agencies.get(i).getBooks().size() > 0) {
                    // A fresh agency is built rather than reusing the list entry, so the order
                    // screen receives only the checked books together with the name, library id
                    // and city code.
                    BookAgency mBookAgency = new BookAgency();
                    List<Book> books = new ArrayList<>();
                    for (int j = 0; j < agencies.get(i).getBooks().size(); j++) {
                        if (agencies.get(i).getBooks().get(j).isChecked()) {
                            books.add(agencies.get(i).getBooks().get(j));   // 将选中的某本书籍，放入books中。

                        }
                    }

                    mBookAgency.setBooks(books);  // 将该图书馆下的多本书，放入到mBookAgeny中。

                    mBookAgency.setLibraryId(agencies.get(i).getLibraryId());
                    mBookAgency.setName(agencies.get(i).getName());
                    mBookAgency.setCityCode(agencies.get(i).getCityCode());

                    mCheckedBooks.add(mBookAgency); // 将一个mBookAgency放入mCheckedBooks。

                    Log.d("mCheckedBooks", "===  " + mBookAgency.toString());

                    // Only one library can hold checked books, so the search stops at the first
                    // matching library.
                    break;
                }
            }

            checkedAgencies = mCheckedBooks; // 赋值
        }
    }




    @Override
    public void showBooks(List<BookAgency> agencies) {
        loadManager.showContent();
        // Normally this is the same list object passed to loadBooks and given to the adapter, so
        // the notify call below redraws the filled data.
        this.agencies = agencies;
        adapter.notifyDataSetChanged();

        // 默认展开所有图书馆列表
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            elvBooks.expandGroup(i);  // 展开此列表施加于所有的书籍。
        }
    }




    @Override
    public void showEmpty() {

        // Swaps the whole content area for the empty layout. Nothing here switches it back when a
        // later load returns books.
        llEmpty.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);

    }



    @Override
    public void showRenewed(Book renewBook) {

        // Matches on book id. The break leaves only the inner loop, so a matching book in another
        // library is updated as well.
        if (agencies != null) {
            for (int i = 0; i < agencies.size(); i++) {
                if (agencies.get(i).getBooks() != null) {
                    for (int j = 0; j < agencies.get(i).getBooks().size(); j++) {
                        if (renewBook.getBookId().equals(agencies.get(i).getBooks().get(j).getBookId())) {
                            // The status and the new end date are written onto the Book objects
                            // held in agencies, so the adapter shows the renewed state without a
                            // reload.
                            agencies.get(i).getBooks().get(j).setBookStatus(6);
                            agencies.get(i).getBooks().get(j).setEndDate(renewBook.getEndDate());
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }

    }

    @Override
    public void showError(int code, String msg) {
        Toast.makeText(context, code + ":" + msg, Toast.LENGTH_SHORT).show();
    }




    /**
     * 更新已选中书籍的数量。
     */
    private void updateCheckedCount() {
        // Counts checked books across all libraries. For example, 2 ticked books in one library
        // show "2" and make the submit bar visible.
        int count = 0;
        if (agencies != null && agencies.size() > 0) {
            for (int i = 0; i < agencies.size(); i++) {
                if (agencies.get(i).getBooks() != null && agencies.get(i).getBooks().size() > 0) {
                    for (int j = 0; j < agencies.get(i).getBooks().size(); j++) {
                        if (agencies.get(i).getBooks().get(j).isChecked()) {
                            count++;
                        }
                    }
                }
            }
        }

        // 存在被选中的书籍。才显示对应的布局。
        if (count > 0) {
            llSubmit.setVisibility(View.VISIBLE);
            tvCheckedNum.setText("" + count);
        } else {// 不存在，则隐藏布局
            llSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads with the presenter's current pageNo. The list is cleared before refilling only when
     * pageNo is still 1.
     */
    @Override
    public void onRetry() {
        ((TakeBookDoorPresenter) presenter).loadBooks(agencies);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus keeps no reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
        if (ownHandler != null) {
            // A null token removes every pending message and callback on this handler.
            ownHandler.removeCallbacksAndMessages(null);
            // A newer instance may already have replaced the static handler, and that handler must
            // be left in place.
            if (uiHandler == ownHandler) {
                uiHandler = null;
            }
        }
    }
}
