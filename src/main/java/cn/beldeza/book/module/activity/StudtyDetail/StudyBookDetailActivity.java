/*
 * Shows one book's details for an ISBN passed in the launching intent, along with two four-column
 * grids: recommended books and other books by the same author. initView reads the ISBN and copy
 * count, shows a loading view and asks StudyBookDetailPresenter for the detail. showBookDetail
 * fills the header and only then requests both lists, because they need the book's name, its
 * author and the user id. Each "change batch" button is disabled while its request is pending and
 * re-enabled by whichever list callback answers. Tapping a grid item opens BookDetailActivity for
 * that ISBN and closes this screen.
 */
package cn.beldeza.book.module.activity.StudtyDetail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.MuseumCollection.MuseumCollectionActivity;
import cn.beldeza.book.module.adapter.BookPicNameAdapter;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ShareUtils;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.view.GridSpacingEdgeItemDecoration;
import cn.beldeza.book.widget.view.SharePopup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 书的详细内容
 */

public class StudyBookDetailActivity extends BaseActivity implements StudyBookDetailContract.View2 {

    @BindView(R.id.iv_book_pic)
    ImageView ivBookPic;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_book_amount)
    TextView tvBookAmount;
    @BindView(R.id.tv_book_isbn)
    TextView tvBookIsbn;
    @BindView(R.id.tv_book_press)
    TextView tvBookPress;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.tv_buy_book)
    TextView tvBuyBook;
    @BindView(R.id.tv_borrow)
    TextView tvBorrow;
    @BindView(R.id.tv_other_change)
    TextView tvOtherChange;
    @BindView(R.id.tv_like_change)
    TextView tvLikeChange;
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.rvAuthorOtherBook)
    RecyclerView rvAuthorOtherBook;
    @BindView(R.id.rvAlikeBook)
    RecyclerView rvAlikeBook;
    @BindView(R.id.iv_coll)
    ImageView ivCollection;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.ll_author_other)
    LinearLayout llAuthorOther;
    @BindView(R.id.ll_brief)
    LinearLayout llBrief;
    @BindView(R.id.ll_book_detail)
    LinearLayout llBookDetail;
    @BindView(R.id.ll_like_book)
    LinearLayout llLikeBook;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.study_book_not_find)
    LinearLayout studyBookNotFind;

    private Context context;

    /**
     * The expand/collapse control for the brief and its label. They are looked up with
     * findViewById because they are not bound fields.
     */
    private LinearLayout moreLayout;
    private TextView moreText;


    /**
     * alikeBooks always holds the same list the adapter was last given, so item-click positions
     * index into it directly; the same holds for authorBooks.
     */
    private BookPicNameAdapter alikeAdapter;
    private ArrayList<Book> alikeBooks;

    private BookPicNameAdapter authorAdapter;
    private ArrayList<Book> authorBooks;

    /**
     * Local star state only; toggleCollection flips it without making any request.
     */
    private boolean isCollected = false;  //是否收藏
    /**
     * bookIsbn is set from the intent and userId in showBookDetail. The like-change button reuses
     * both for later batches.
     */
    String bookIsbn;
    String userId;


    /*分享弹出对话框*/
    private SharePopup shareDialog;
    /**
     * 当前页展示的书籍相关数据
     *
     */
    private Book book;



    /**
     * Copy count from the intent, shown as "X" followed by the number.
     */
    int bookNum;
    @BindView(R.id.llAll)
    ScrollView llAll;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_book_detail;
    }

    @Override
    protected void initView() {
        context = this;
        //加上一个动态的显示界面
        showView(R.layout.view_loading, llAll, R.id.imgAnim, R.drawable.anim_loading_frame);

        //读取传入的书籍isbn和数量
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Both extras are read with getSerializable: the ISBN as a String, the count unboxed
            // to int. The string concatenation below sends a missing ISBN as the text "null".
            bookIsbn = (String) getIntent().getExtras().getSerializable("isbn");
            bookNum = (int) getIntent().getExtras().getSerializable("bookNum");
        }
        ((StudyBookDetailPresenter) presenter).loadBookDetail(bookIsbn + "");
        // The count is displayed at once and does not depend on the detail request.
        tvBookAmount.setText("X" + bookNum);

        moreLayout = (LinearLayout) findViewById(R.id.btn_more);
        moreText = (TextView) findViewById(R.id.tvMore);

        //设置推荐相宜书籍
        alikeBooks = new ArrayList<>();
        alikeAdapter = new BookPicNameAdapter(R.layout.item_book, alikeBooks);

        // Four columns per row, matching the four books requested for each list.
        GridLayoutManager alikeLayoutManager = new GridLayoutManager(App.getContext(), 4);
        GridSpacingEdgeItemDecoration alikeItemDecoration = new GridSpacingEdgeItemDecoration(4, 32, false);

        rvAlikeBook.setLayoutManager(alikeLayoutManager);
        // Nested scrolling is turned off so the grid scrolls with the surrounding ScrollView
        // instead of on its own.
        rvAlikeBook.setNestedScrollingEnabled(false);
        rvAlikeBook.addItemDecoration(alikeItemDecoration);
        rvAlikeBook.setAdapter(alikeAdapter);
        // Clicks are handled per child view; only ll_book_item inside an item opens a book.
        alikeAdapter.setOnItemChildClickListener(alikeClickListener);

        //设置同作者其他书籍
        authorBooks = new ArrayList<>();
        authorAdapter = new BookPicNameAdapter(R.layout.item_book, authorBooks);

        GridLayoutManager authorLayoutManager = new GridLayoutManager(App.getContext(), 4);
        GridSpacingEdgeItemDecoration authorItemDecoration = new GridSpacingEdgeItemDecoration(4, 32, false);

        rvAuthorOtherBook.setLayoutManager(authorLayoutManager);
        rvAuthorOtherBook.setNestedScrollingEnabled(false);
        rvAuthorOtherBook.addItemDecoration(authorItemDecoration);
        rvAuthorOtherBook.setAdapter(authorAdapter);
        authorAdapter.setOnItemChildClickListener(authorClickListener);
    }
    private StudyBookDetailPresenter studyBookDetailPresenter;

    /**
     * Keeps a typed reference in studyBookDetailPresenter and also returns the presenter to
     * BaseActivity.
     */
    public StudyBookDetailPresenter newPresenter() {
        studyBookDetailPresenter = new StudyBookDetailPresenter(this);
        return studyBookDetailPresenter;
    }

    @Override
    public void onRetry() {
        // Retry shows the loading view again and repeats the detail request with the same ISBN.
        showView(R.layout.view_loading, llAll, R.id.imgAnim, R.drawable.anim_loading_frame);
        ((StudyBookDetailPresenter) presenter).loadBookDetail(bookIsbn);
    }

    @Override
    public void onAfterInit() {

    }

    @OnClick({R.id.llBack, R.id.ll_collection, R.id.btn_share, R.id.btn_more, R.id.tv_buy_book, R.id.tv_borrow, R.id.tv_like_change, R.id.tv_other_change})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.ll_collection:
                toggleCollection();
                break;
            case R.id.tv_like_change:
                ((StudyBookDetailPresenter) presenter).loadBookList(userId,bookIsbn,book.getBookName(), 4);
                // The button stays disabled until showBookList or showNoMoreAlikeBooks answers,
                // which prevents overlapping requests for the next batch.
                tvLikeChange.setClickable(false);
                tvLikeChange.setText("加载中...");
                break;
            case R.id.btn_share:
                // Nothing can be shared before the detail has arrived.
                if (book == null) {
                    break;
                }
                //弹出分享平台选择框
                shareDialog=new SharePopup(context, new SharePopup.ShareListener() {
                    // The chosen platform is passed to ShareUtils together with the current book's
                    // ISBN, cover URL, name and brief; the popup is then dismissed.
                    @Override
                    public void onPlatformSelected(String platform) {
                        //选择平台回调
                        ShareUtils.share(context,book.getIsbn(),book.getImagesUrl(),book.getBookName(), book.getBrief(), platform);
                        shareDialog.dismiss();
                    }
                });
                shareDialog.show();
                break;
            case R.id.btn_more:
                // Exactly two lines counts as collapsed, so the brief expands to unlimited lines.
                // Any other max-line value collapses it back to two.
                if (tvBrief.getMaxLines() == 2) {
                    tvBrief.setMaxLines(Integer.MAX_VALUE);
                    moreText.setText("收起");
                } else {
                    tvBrief.setMaxLines(2);
                    moreText.setText("更多");
                }
                break;
            case R.id.tv_buy_book:
                ToastUtils.show("我要买");
                break;
            case R.id.tv_borrow:
                ToastUtils.show("我要借");
                // Borrowing shows a toast and opens MuseumCollectionActivity without passing the
                // book along.
                jumpTo(MuseumCollectionActivity.class);     //跳转到馆藏页面
                break;
            case R.id.tv_other_change:
                ((StudyBookDetailPresenter) presenter).loadAuthorOtherBooks(book.getAuthor());
                // Re-enabled by showAuthorOtherBooks or showNoMoreAuthorOtherBooks.
                tvOtherChange.setClickable(false);
                tvOtherChange.setText("加载中...");
                break;

        }
    }

    BaseQuickAdapter.OnItemChildClickListener alikeClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Book book = null;
            switch (view.getId()) {
                case R.id.ll_book_item:
                    // The position indexes alikeBooks, which showBookList keeps identical to the
                    // adapter's list.
                    book = alikeBooks.get(position);

                    Intent intent=new Intent(context, BookDetailActivity.class);
                    intent.putExtra("isbn",book.getIsbn());
                    startActivity(intent);
                    // Finishing here replaces this screen instead of stacking another detail
                    // screen above it.
                    finish();

                    break;
            }
        }
    };

    BaseQuickAdapter.OnItemChildClickListener authorClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Book book = null;
            switch (view.getId()) {
                case R.id.ll_book_item:
                    book = authorBooks.get(position);

                    Intent intent=new Intent(context,BookDetailActivity.class);
                    intent.putExtra("isbn",book.getIsbn());
                    startActivity(intent);
                    finish();

                    break;
            }
        }
    };

    /**
     * 切换收藏和取消收藏状态
     */
    private void toggleCollection() {
        if (isCollected) {
            ToastUtils.show("取消收藏");
            ivCollection.setBackgroundResource(R.drawable.star_none);
            isCollected = false;
        } else {
            ToastUtils.show("收藏成功了");
            ivCollection.setBackgroundResource(R.drawable.star_small);
            isCollected = true;

        }
    }



    @Override
    public void showBookDetail(Book book) {
        // showError runs first on every detail response. A null book leaves all fields blank and
        // requests no lists.
        showError();

        if (book != null) {

            this.book=book;

            Glide.with(getApplicationContext())
                    .load(book.getImagesUrl())
                    .placeholder(R.drawable.book_no_pic)
                    .crossFade()
                    .into(ivBookPic);
            tvBookName.setText(book.getBookName());
            tvAuthor.setText(book.getAuthor() + "\t\t著");


            tvBookIsbn.setText(book.getIsbn());
            tvBookPress.setText(book.getPublish());

            // The brief is prefixed with two tabs to indent it.
            tvBrief.setText("\t\t" + book.getBrief());


            /*控制书籍简介的展开和收起的显示*/
            tvBrief.post(new Runnable() {
                // getLineCount is only meaningful after layout, so the check runs in a posted
                // Runnable. A brief of two or more lines reveals the more control.
                @Override
                public void run() {
                    //获取tvBrief实际行数
                    int count = tvBrief.getLineCount();

                    if (count >= 2) {
                        moreLayout.setVisibility(View.VISIBLE);
                    } else {
                        moreLayout.setVisibility(View.GONE);
                    }
                }
            });
            // A user who is not logged in is sent as "-1", the same convention the VIP presenter
            // uses.
            userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1" ;
            //加载推荐书目
            ((StudyBookDetailPresenter) presenter).loadBookList(userId, bookIsbn, book.getBookName(), 4);
            //加载作者其他作品
            ((StudyBookDetailPresenter) presenter).loadAuthorOtherBooks(book.getAuthor());

        }
    }

    @Override
    public void showLoadError(int status, String msg) {
        showError();
        // showViewWithRetry places the network-error layout over llAll, with R.id.bt as its retry
        // control.
        showViewWithRetry(R.layout.view_error_net, llAll, R.id.bt);
    }

    @Override
    public void showMessage(String msg) {
        // msg is not displayed. Instead, the whole content and the share button are hidden and the
        // not-found panel is shown.
        showError();
        //显示无搜索到结果
        llAll.setVisibility(View.GONE);
        btnShare.setVisibility(View.GONE);
        studyBookNotFind.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAuthorOtherList() {
        // The author section becomes visible only when the presenter calls this; showAlikeList
        // does the same for the recommendations.
        llAuthorOther.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAlikeList() {
        llLikeBook.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBookList(ArrayList<Book> bookList) {
        //显示加载完成后的模样
        this.alikeBooks = bookList;
        // The field is replaced before the list is handed to the adapter, so item clicks index the
        // same list that is on screen.
        this.alikeAdapter.replaceBooks(this.alikeBooks);

        tvLikeChange.setClickable(true);
        tvLikeChange.setText("换一批");
    }

    @Override
    public void showAuthorOtherBooks(ArrayList<Book> bookList) {
        this.authorBooks = bookList;
        this.authorAdapter.replaceBooks(this.authorBooks);

        tvOtherChange.setClickable(true);
        tvOtherChange.setText("换一批");
    }

    @Override
    public void showNoMoreAlikeBooks() {
        // An empty batch keeps the current books and only restores the button.
        tvLikeChange.setClickable(true);
        tvLikeChange.setText("换一批");
    }

    @Override
    public void showNoMoreAuthorOtherBooks() {
        tvOtherChange.setClickable(true);
        tvOtherChange.setText("换一批");
    }

}
