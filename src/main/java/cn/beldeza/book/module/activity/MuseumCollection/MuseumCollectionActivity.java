/*
 * Shows where the book passed in the launching Intent is held and lets the user put one copy of it
 * into the bag. initView reads the Book and asks the presenter for the collection. The presenter
 * answers through showBookAmount and showLibList, which fold every copy into one row per library
 * for the RecyclerView. Tapping a row's borrow button picks a copy and calls addBookToBag:
 * directly when that library has one copy, or through a popup when it has more. onBorrowSuccess or
 * onAddBagFailed then updates counts and button states, and the bag button posts the book on
 * EventBus and opens MainActivity.
 */
package cn.beldeza.book.module.activity.MuseumCollection;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.gsonbean.NetBookAndLibInfoBean;
import cn.beldeza.book.module.activity.BindPhone.BindPhoneActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.adapter.BorrowLibInfoAdapter;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.BagAnimUtils;
import cn.beldeza.book.widget.view.BookSelectPopup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MuseumCollectionActivity extends BaseActivity implements MuseumCollectionContract.MuseumCollectionView {

    @BindView(R.id.book_amount)
    TextView bookAmount;
    @BindView(R.id.btn_bag)
    Button btnBag;
    /**
     * One row per library: the first copy seen for each lib_no, carrying that library's summed
     * totals; this same list instance backs libAdapter.
     */
    List<NetBookAndLibInfoBean.DataBean.ItemListBean> libList;
    /**
     * Every copy from the last response, including copies that share a lib_no.
     */
    List<NetBookAndLibInfoBean.DataBean.ItemListBean> allItems;
    /**
     * Copies whose lib_no matches the tapped row; it is rebuilt on each borrow tap and handed to
     * the selection popup.
     */
    List<NetBookAndLibInfoBean.DataBean.ItemListBean> libItems;
    private Button clickedButton;
    /**
     * Window coordinates of the tapped borrow button, filled before the add request is sent so
     * that playFlyToBagAnim can start the flight from there.
     */
    private int[] buttonLocation;

    @BindView(R.id.iv_book_pic)
    ImageView ivBookPic;
    private Context context;
    private MuseumCollectionPresenterImpl presenter;
    private Book book;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.ll_no_book)
    LinearLayout llNoBook;
    @BindView(R.id.llRoot)
    RelativeLayout llRoot;
    private BookSelectPopup libChooseDialog;
    private int clickedPosition;
    private BorrowLibInfoAdapter libAdapter;
    /**
     * Index into libItems of the copy last sent to the bag; onBorrowSuccess decrements that copy's
     * aval_nums.
     */
    private int selectedIndex;
    private String TAG = "MuseumCollectionActivity";
    @BindView(R.id.rv_lib_info)
    RecyclerView rvLibInfo;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Keeps a typed reference so that initView, the click handler and onRetry can call loadLibInfo
     * and addBookToBag.
     */
    public MuseumCollectionPresenterImpl newPresenter() {
        presenter = new MuseumCollectionPresenterImpl(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_museum_collect;
    }


    @Override
    protected void initView() {
        // The loading overlay stays up until the presenter reports back; onRetry shows it again.
        showView(R.layout.view_loading, llRoot, R.id.imgAnim, R.drawable.anim_loading_frame);
        context = this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // If no serialized Book is stored under "BookDetail", nothing below runs: no request
            // is made and the list is never set up.
            book = (Book) getIntent().getExtras().getSerializable("BookDetail");
        }
        if (book != null) {
            presenter.loadLibInfo(book);

            // The lists are created only if still null, and before setupRecyclerView, so the
            // adapter and showLibList share one libList instance.
            if (libList == null) libList = new ArrayList<>();
            if (allItems == null) allItems = new ArrayList<>();
            if (libItems == null) libItems = new ArrayList<>();

            setupRecyclerView();

            if (book != null) {
                tvBookName.setText(book.getBookName());
                tvBookAuthor.setText(book.getAuthor());
                Glide.with(App.getContext()).load(book.getImagesUrl()).placeholder(R.drawable.book_no_pic).crossFade().into(ivBookPic);
            }
        }
    }

    private void setupRecyclerView() {
        libAdapter = new BorrowLibInfoAdapter(R.layout.item_lib_borrow, libList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLibInfo.setLayoutManager(manager);
        rvLibInfo.setAdapter(libAdapter);

        libAdapter.setOnItemChildClickListener(itemChildClickListener);
    }


    /**
     * Handles the borrow button inside each row; position is the row index in libList.
     */
    BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {

            switch (view.getId()) {
                case R.id.bt_can_borrow:
                    //添加到书包
                    clickedPosition = position;
                    // A user with no bound phone number is sent to BindPhoneActivity instead of
                    // adding anything.
                    if (AppPrefs.getUser().getPhone().length() > 0) {
                        libItems.clear();
                        String lib_no = libList.get(position).lib_no;
                        // Collects every copy held by the tapped library. For example, a lib_no
                        // with three copies in allItems gives libItems a size of three and opens
                        // the popup.
                        for (int i = 0; i < allItems.size(); i++) {
                            if (lib_no.equals(allItems.get(i).lib_no)) {
                                libItems.add(allItems.get(i));
                            }
                        }
                        // The location is taken now, while the row is on screen, because the
                        // animation only runs once the server answers.
                        clickedButton = (Button) adapter.getViewByPosition(rvLibInfo, position, R.id.bt_can_borrow);
                        buttonLocation = new int[2];
                        clickedButton.getLocationInWindow(buttonLocation);
                        // With a single copy the row's own item is sent. It is the same object as
                        // that copy, because showLibList keeps the first item of each library as
                        // the row.
                        if (libItems.size() == 1) {
                            selectedIndex = 0;
                            NetBookAndLibInfoBean.DataBean.ItemListBean item = libList.get(clickedPosition);
                            presenter.addBookToBag(item, book);
                            // The button stays disabled until a callback re-enables it, which
                            // blocks a second add from the same row.
                            libList.get(position).canAddBag = false;
                            libAdapter.notifyDataSetChanged();

                        } else {
                            libChooseDialog = new BookSelectPopup(MuseumCollectionActivity.this, new BookSelectPopup.BookSelectListener() {
                                @Override
                                public void onBookSelected(int position) {
                                    libChooseDialog.dismiss();
                                    selectedIndex = position;
                                    NetBookAndLibInfoBean.DataBean.ItemListBean item = libItems.get(position);
                                    presenter.addBookToBag(item, book);
                                    // libItems keeps the order of allItems, so index 0 is the
                                    // row's own object; choosing any other copy leaves the row's
                                    // button enabled.
                                    libItems.get(position).canAddBag = false;
                                    libAdapter.notifyDataSetChanged();
                                }
                            });
                            libChooseDialog.setItems(libItems);
                            libChooseDialog.showPopupWindow();
                        }
                    } else {
                        jumpTo(BindPhoneActivity.class);
                    }
                    break;
            }
        }
    };


    @OnClick({R.id.llBack, R.id.btn_bag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.btn_bag:
                // Event 1011 carries the book before MainActivity opens with fontSizeIndex 2.
                EventBus.getDefault().post(new MsgEvent(MsgEvent.MUSEUMCOLLECTIONTOBAG, book));
                AppConfig.fontSizeIndex = 2;
                jumpTo(MainActivity.class);
                finish();
                break;
        }
    }


    @Override
    public void playFlyToBagAnim() {
        // 执行加入书包的动画
        BagAnimUtils.startFlyAnimation(this, context, buttonLocation, btnBag);
    }

    @Override
    public void showBookAmount(NetBookAndLibInfoBean.DataBean.MetaBean bookInfo) {
        // Appending to "" turns the int count into text; setText(int) would read it as a resource
        // id.
        bookAmount.setText(bookInfo.totalaval_nums + "");
    }

    @Override
    public void showLibList(List<NetBookAndLibInfoBean.DataBean.ItemListBean> libList) {
        // allItems becomes the presenter's list itself, so the row objects added below are the
        // same instances as copies in it.
        allItems = libList;
        Map<String, NetBookAndLibInfoBean.DataBean.ItemListBean> libMap = new HashMap<>();
        for (NetBookAndLibInfoBean.DataBean.ItemListBean item : libList) {
            String lib_no = item.lib_no;
            // Only the first copy per lib_no is kept as the row; because of HashMap ordering, rows
            // may not follow the response order.
            if (!libMap.containsKey(lib_no)) {//保存所有馆藏分类
                libMap.put(lib_no, item);
            }
        }
        Set<String> keys = libMap.keySet();
        // Rows are appended to this.libList without clearing it first.
        for (String key : keys) {
            this.libList.add(libMap.get(key));
        }
        // Sums every copy into its library's row. Copies A (aval 2, nums 3) and B (aval 0, nums 1)
        // of one library leave the row with allCanBoorNums 2 and allNums 4. Totals are added with
        // += onto the row object, so they build on whatever the bean already held.
        for (int i = 0; i < libList.size(); i++) {//录入每个馆藏可借图书数量和总数
            for (int j = 0; j < this.libList.size(); j++) {
                if (this.libList.get(j).lib_no.equals(libList.get(i).lib_no)) {
                    this.libList.get(j).allCanBoorNums += libList.get(i).aval_nums;
                    this.libList.get(j).allNums += libList.get(i).nums;
                }
            }
        }
        libAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNetError() {
        showViewWithRetry(R.layout.view_error_net, rvLibInfo, R.id.bt);
    }

    @Override
    public void showNoBook() {
        // Reached when the response lists no copies; the empty placeholder takes the list's place.
        llNoBook.setVisibility(View.VISIBLE);
        rvLibInfo.setVisibility(View.GONE);
    }

    @Override
    public void onBorrowSuccess(NetBookAndLibInfoBean.DataBean.ItemListBean it) {
        // selectedIndex is 0 in the single-copy path, so there the first copy of the tapped
        // library is decremented.
        libItems.get(selectedIndex).aval_nums--;
        if (libList != null) {
            for (int i = 0; i < libList.size(); i++) {
                // Only the first row with the copy's lib_no is updated, and the method returns
                // right after. That row is re-enabled and its available total lowered only while
                // allNums is above zero.
                if (libList.get(i).lib_no.equals(it.lib_no)) {
                    if (libList.get(i).allNums > 0) {
                        libList.get(i).canAddBag = true;
                        libList.get(i).allCanBoorNums--;
                    }
                    libAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onAddBagFailed() {

        if (libList != null && libList.size() > 0) {
            for (int i = 0; i < libList.size(); i++) {

                // Every row is re-enabled, not just the tapped one, because the failing item is
                // not passed in.
                libList.get(i).canAddBag = true;
            }
            libAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRetry() {
        // The request starts before the loading overlay is shown; the overlay then waits for the
        // next callback.
        presenter.loadLibInfo(book);
        showView(R.layout.view_loading, llRoot, R.id.imgAnim, R.drawable.anim_loading_frame);
    }
}
