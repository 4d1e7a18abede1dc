/*
 * Shows one book's detail screen: it reads the ISBN, transport flag, pickup point and cabinet
 * order id from the launching intent, covers the page with a loading view and asks
 * BookDetailPresenterImpl for the book, its first comment and, when logged in, the collection
 * flag. The presenter answers through the view callbacks (showBookDetail, showBookStatus,
 * showComment, updateCollectState and the rest), which fill the views and store book, comment,
 * orderId and otherUserId for later taps. One shared click listener and an EventBus subscriber
 * handle user actions and messages from other screens. Several taps read book or comment, so they
 * rely on those callbacks having run first. In transport mode the collect/borrow row is hidden,
 * the book is loaded with the cabinet order id, and reservation controls appear according to the
 * book's status.
 */
package cn.beldeza.book.module.activity.BookDetail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.activity.BindPhone.BindPhoneActivity;
import cn.beldeza.book.module.activity.CommentDetail.CommentDetailActivity;
import cn.beldeza.book.module.activity.CommentList.CommentListActivity;
import cn.beldeza.book.module.activity.CommentWrite.CommentWriteActivity;
import cn.beldeza.book.module.activity.Login.LoginActivity;
import cn.beldeza.book.module.activity.MuseumCollection.MuseumCollectionActivity;
import cn.beldeza.book.module.activity.OhterStudy.OtherStudyActivity;
import cn.beldeza.book.module.activity.TranspBorrow.TranspBorrowActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.module.adapter.BookPicNameAdapter;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.Comment;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.TextUtils2;
import cn.beldeza.book.utils.ShareUtils;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.utils.CommonUtils;
import cn.beldeza.book.widget.view.StarRating;
import cn.beldeza.book.widget.view.SharePopup;
import cn.beldeza.book.widget.view.StackCancelDialog;
import cn.beldeza.book.widget.view.StackOkDialog;
import cn.beldeza.book.widget.view.BuyVipDialog;
import cn.beldeza.book.widget.view.GridSpacingEdgeItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图书详情
 */
public class BookDetailActivity extends BaseActivity implements BookDetailContract.BookDetailView {

    /**
     * Card holding the single shown comment; it is shown by showComment and hidden by
     * showNoComment, and tapping it opens CommentDetailActivity.
     */
    @BindView(R.id.rv_comment)
    RelativeLayout rvComment;
    @BindView(R.id.imgCommentNone)
    ImageView imgCommentNone;
    @BindView(R.id.llBookBag)
    LinearLayout llBookBag;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.tv_like_change)
    TextView tvLikeChange;
    /**
     * Label of the brief's expand/collapse toggle. It is looked up in initView rather than bound,
     * and switches between the "up" and "down" strings.
     */
    private TextView moreText;

    @BindView(R.id.llRoot)
    ScrollView llRoot;
    @BindView(R.id.llBook)
    LinearLayout llBook;
    @BindView(R.id.rvAlikeBook)
    RecyclerView rvAlikeBook;
    @BindView(R.id.rvAuthorOtherBook)
    RecyclerView rvAuthorOtherBook;

    @BindView(R.id.llBrief)
    LinearLayout llBrief;
    @BindView(R.id.imgBookPic)
    ImageView imgBookPic;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvByBook)
    TextView tvByBook;
    @BindView(R.id.tvBrief)
    TextView tvBrief;
    @BindView(R.id.imgHeader)
    ImageView imgHeader;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvItemScore)
    TextView tvItemScore;
    @BindView(R.id.imgEssences)
    ImageView imgEssence;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvCommentTime)
    TextView tvCommentTime;
    @BindView(R.id.tvCommentPraiseNum)
    TextView tvCommentPraiseNum;
    @BindView(R.id.imgPraise)
    ImageView imgPraise;
    @BindView(R.id.imgScoreNone)
    ImageView imgScoreNone;
    @BindView(R.id.tvScoreInfo)
    TextView tvScoreInfo;
    @BindView(R.id.tvScoreTotal)
    TextView tvScoreTotal;
    @BindView(R.id.tvAllComment)
    TextView tvAllComment;
    @BindView(R.id.tvWriteComment)
    TextView tvWriteComment;
    @BindView(R.id.llCommentPraise)
    LinearLayout llCommentPraise;
    @BindView(R.id.ll_comment)
    LinearLayout llHintComment;
    @BindView(R.id.tv_author_other)
    TextView tvAuthorOther;
    @BindView(R.id.tv_coll)
    TextView tvColl;
    @BindView(R.id.iv_coll)
    ImageView ivColl;
    @BindView(R.id.llCommentPraiseBtns)
    LinearLayout llCommentPraiseBtns;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.ll_like_book)
    LinearLayout llLikeBook;
    @BindView(R.id.ll_author_other)
    LinearLayout llAuthorOther;
    @BindView(R.id.llReserved)
    LinearLayout llReserved;
    @BindView(R.id.llCancelReserve)
    LinearLayout llCancelReserve;
    @BindView(R.id.btnReserve)
    Button btnReserve;
    @BindView(R.id.btnCancelReserve)
    Button btnCancelReserve;

    @BindView(R.id.btnBookBag)
    ImageView btnBookBag;
    @BindView(R.id.btnShare)
    ImageView btnShare;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.tvBorrow)
    TextView tvBorrow;
    @BindView(R.id.book_not_find)
    LinearLayout BookNotFind;
    @BindView(R.id.tvReserved)
    TextView tvReserved;
    @BindView(R.id.llBookLoad)
    LinearLayout llBookLoad;
    @BindView(R.id.llCandB)
    LinearLayout llCandB;
    @BindView(R.id.whiteView)
    View whiteView;
    /**
     * Created anew on each share tap and kept in a field so the platform listener can dismiss it
     * after sharing.
     */
    private SharePopup shareDialog;
    /**
     * scoreLayout holds the overall star rating, itemScoreLayout the shown comment's stars and
     * moreButton the brief toggle; all three are found by id in initView before bindClickListeners
     * uses moreButton.
     */
    private LinearLayout scoreLayout;
    private LinearLayout itemScoreLayout;
    private LinearLayout moreButton;
    /**
     * The grid adapters start on the two lists created in initView; showLikeBooks and
     * showAuthorOtherBooks replace both the field and the adapter contents, so the item listeners
     * index the same list the grid shows.
     */
    private BookPicNameAdapter alikeBookAdapter, authorOtherAdapter;
    private ArrayList<Book> alikeBooks, authorOtherBooks;
    /**
     * Set by showBookDetail or showBookStatus and null until one of them runs; the share,
     * change-list, author-list, collect and reserve paths read it without a null check, so they
     * assume the book has arrived.
     */
    private Book book;
    /**
     * Set only by showComment with a non-null comment; the praise handlers, the header tap and the
     * comment card all read it.
     */
    private Comment comment;
    /**
     * 0 means not collected and 1 collected, as updateCollectState and toggleCollect use it; being
     * a field it starts at 0.
     */
    int collectState;
    private Context context;
    /**
     * isbn stays "" when the intent has no extras; cabOrderId comes from the "cab_order_id" extra
     * and is only used for transport-mode requests.
     */
    private String isbn = "", cabOrderId;
    /**
     * Taken from the "point_id" extra and sent with the reservation request in onEventMainThread.
     */
    private String outRoomId;

    @BindView(R.id.llBack)
    LinearLayout llBack;
    private int currentPage = 1;


    /**
     * Read from the "isTP" extra, defaulting to false; it picks which load request runs and which
     * controls are shown.
     */
    private boolean isTransport = false;

    @BindView(R.id.llBookDetailAll)
    LinearLayout llBookDetailAll;

    /**
     * Recomputed before each use as the logged-in user's id, or "-1" when nobody is logged in.
     */
    String userId;

    /**
     * Author id of the shown comment, set at the end of showComment; a header tap compares it with
     * userId.
     */
    String otherUserId;

    /**
     * Filled by showBookStatus and sent with the cancel-reservation request.
     */
    String orderId;


    /**
     * A tap on a similar book's item opens a new detail screen for that book's ISBN and finishes
     * this one, so following related books replaces the current screen rather than stacking detail
     * screens; for example a tap at position 2 opens alikeBooks.get(2).
     */
    BaseQuickAdapter.OnItemChildClickListener alikeBookClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            switch (view.getId()) {
                case R.id.ll_book_item:
                    Book book = alikeBooks.get(position);

                    Intent intent = new Intent(BookDetailActivity.this, BookDetailActivity.class);
                    intent.putExtra("isbn", book.getIsbn());
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    /**
     * Same flow as alikeBookClickListener, but indexes the same-author list.
     */
    BaseQuickAdapter.OnItemChildClickListener authorOtherClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            switch (view.getId()) {
                case R.id.ll_book_item:
                    Book book = authorOtherBooks.get(position);
                    Intent intent = new Intent(BookDetailActivity.this, BookDetailActivity.class);
                    intent.putExtra("isbn", book.getIsbn());
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    /**
     * Every presenter call below casts presenter to BookDetailPresenterImpl, which is the type
     * built here.
     */
    @Override
    public BasePresenter createPresenter() {

        return buildPresenter();
    }

    public BookDetailPresenterImpl buildPresenter() {

        return new BookDetailPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void initView() {


        // Kept so the anonymous listeners and dialogs can use this activity as their context.
        context = this;

        // Bag and share stay hidden until showBookDetail accepts a valid book outside transport
        // mode.
        llBookBag.setVisibility(View.GONE);
        llShare.setVisibility(View.GONE);
        // Registered before any request is sent; onDestroy unregisters it.
        EventBus.getDefault().register(this);


        // Without extras every value keeps its default: isbn "", transport off, and null pickup
        // point and order id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isbn = getIntent().getExtras().getString("isbn");
            isTransport = getIntent().getExtras().getBoolean("isTP", false);
            outRoomId = getIntent().getExtras().getString("point_id");
            cabOrderId = getIntent().getExtras().getString("cab_order_id");
        }

        // Transport mode hides the collect/borrow row, stops header taps and shows whiteView.
        if (isTransport) {
            llCandB.setVisibility(View.GONE);
            imgHeader.setClickable(false);
            whiteView.setVisibility(View.VISIBLE);
        }

        scoreLayout = (LinearLayout) findViewById(R.id.llScore);
        itemScoreLayout = (LinearLayout) findViewById(R.id.llItemScore);
        moreButton = (LinearLayout) findViewById(R.id.btnMoreShrink);
        moreText = (TextView) findViewById(R.id.tvMore);


        // The loading view covers llRoot while the first requests run; showNetError replaces it
        // with a retry view.
        showView(R.layout.view_loading, llRoot, R.id.imgAnim, R.drawable.anim_loading_frame);

        alikeBooks = new ArrayList<>();
        alikeBookAdapter = new BookPicNameAdapter(R.layout.item_book, alikeBooks);
        // Four columns match the count of 4 that loadBookList asks for in showBookDetail and on
        // the change tap.
        GridLayoutManager alikeLayoutManager = new GridLayoutManager(App.getContext(), 4);
        GridSpacingEdgeItemDecoration alikeDecoration = new GridSpacingEdgeItemDecoration(4, 32, false);
        rvAlikeBook.setLayoutManager(alikeLayoutManager);
        // Nested scrolling is off so the grid scrolls along with the enclosing ScrollView instead
        // of on its own.
        rvAlikeBook.setNestedScrollingEnabled(false);
        rvAlikeBook.addItemDecoration(alikeDecoration);
        rvAlikeBook.setAdapter(alikeBookAdapter);
        alikeBookAdapter.setOnItemChildClickListener(alikeBookClickListener);

        authorOtherBooks = new ArrayList<>();
        authorOtherAdapter = new BookPicNameAdapter(R.layout.item_book, authorOtherBooks);
        GridLayoutManager authorOtherLayoutManager = new GridLayoutManager(App.getContext(), 4);
        GridSpacingEdgeItemDecoration authorOtherDecoration = new GridSpacingEdgeItemDecoration(4, 32, false);
        rvAuthorOtherBook.setLayoutManager(authorOtherLayoutManager);
        rvAuthorOtherBook.setNestedScrollingEnabled(false);
        rvAuthorOtherBook.addItemDecoration(authorOtherDecoration);
        rvAuthorOtherBook.setAdapter(authorOtherAdapter);
        authorOtherAdapter.setOnItemChildClickListener(authorOtherClickListener);


        bindClickListeners();
        // setOnClickListener makes a view clickable again, so bindClickListeners undid the
        // setClickable(false) above; this repeats it for transport mode.
        if (isTransport) {
            imgHeader.setClickable(false);
        }


        // Transport mode loads by cabinet order id and ISBN, otherwise the plain book request
        // runs, and the collection flag is asked for only when logged in. In both modes the
        // comment request follows.
        if (isTransport) {
            ((BookDetailPresenterImpl) presenter).loadBookInfo(cabOrderId, isbn);
        } else {
            ((BookDetailPresenterImpl) presenter).loadBook(isbn);
            if (AppPrefs.isLogined()) {
                ((BookDetailPresenterImpl) presenter).loadCollectFlag(isbn);
            }
        }

        ((BookDetailPresenterImpl) presenter).loadComment(isbn);

    }


    /**
     * 处理 EventBus 消息
     *
     * @param event 收到的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        // Runs on the main thread, so each case can touch views directly.
        switch (event.type) {
            // PRAISE1 and PRAISE2 do the same: when the praised id matches the shown comment, the
            // praise is mirrored locally, the count going up by one (7 becomes 8) and the button
            // disabled. This needs comment to have been set by showComment.
            case MsgEvent.PRAISE1:
                String praisedCommentId = event.data.toString();
                if (comment.getId().equals(praisedCommentId)) {
                    comment.setPraise(true);
                    imgPraise.setImageResource(R.drawable.praised);
                    //增加点赞数量
                    comment.setPraiseNum(comment.getPraiseNum() + 1);
                    tvCommentPraiseNum.setText("" + comment.getPraiseNum());
                    llCommentPraise.setClickable(false);
                }
                break;

            case MsgEvent.PRAISE2:
                String writeCommentId = event.data.toString();
                if (comment.getId().equals(writeCommentId)) {
                    comment.setPraise(true);
                    imgPraise.setImageResource(R.drawable.praised);
                    //增加点赞数量
                    comment.setPraiseNum(comment.getPraiseNum() + 1);
                    tvCommentPraiseNum.setText("" + comment.getPraiseNum());
                    llCommentPraise.setClickable(false);
                }
                break;
            // A newly written comment can change the shown comment, the score and the total, so
            // all are reloaded.
            case MsgEvent.ADDCOMMENT:

                ((BookDetailPresenterImpl) presenter).loadComment(isbn);
                break;
            // The reservation request is sent from here when this event arrives, with the pickup
            // point, the loaded book's code and the cabinet order id, while the loading view
            // covers the page.
            case MsgEvent.ShareStackBookReserve:
                showView(R.layout.view_loading, llRoot, R.id.imgAnim, R.drawable.anim_loading_frame);
                ((BookDetailPresenterImpl) presenter).submitComment(outRoomId, book.getBkCode(), cabOrderId);
                break;
            // Cancels with the orderId stored by showBookStatus, under the loading view.
            case MsgEvent.ShareStackBookCancelReserve:
                showView(R.layout.view_loading, llRoot, R.id.imgAnim, R.drawable.anim_loading_frame);
                ((BookDetailPresenterImpl) presenter).cancelSubmitComment(orderId);
                break;
        }
    }

    /**
     * Every view shares the single clickListener, which tells them apart by view id; binding also
     * makes each view clickable.
     */
    private void bindClickListeners() {
        llBack.setOnClickListener(clickListener);
        tvAllComment.setOnClickListener(clickListener);
        tvWriteComment.setOnClickListener(clickListener);
        imgHeader.setOnClickListener(clickListener);
        tvBorrow.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        llCollection.setOnClickListener(clickListener);
        llBookBag.setOnClickListener(clickListener);
        llShare.setOnClickListener(clickListener);
        tvLikeChange.setOnClickListener(clickListener);
        llCommentPraise.setOnClickListener(clickListener);
        tvAuthorOther.setOnClickListener(clickListener);
        tvByBook.setOnClickListener(clickListener);
        rvComment.setOnClickListener(clickListener);
        btnReserve.setOnClickListener(clickListener);
        btnCancelReserve.setOnClickListener(clickListener);
        llReserved.setOnClickListener(clickListener);
    }

    //收藏与取消收藏切换
    private void toggleCollect() {
        // Switches the state and the icon at once, before the presenter answers; onCollectRemoved
        // and onCollectAdded set the state again when the result comes. For example, state 1 calls
        // cancelCollect and shows "collect" at once; a state other than 0 or 1 does nothing.
        if (collectState == 1) {
            ((BookDetailPresenterImpl) presenter).cancelCollect(isbn);
            collectState = 0;
            updateCollectState(collectState);
        } else if (collectState == 0) {
            ((BookDetailPresenterImpl) presenter).collectBook(isbn, book.getBookName(), book.getAuthor());
            collectState = 1;
            updateCollectState(collectState);
        }
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cases that redirect to login or phone binding return at once, so later steps in the
            // case never run for those users.
            switch (v.getId()) {
                case R.id.llBack:
                    finish();

                    break;

                //点击跳转到评论详情
                case R.id.rv_comment:
                    // Both branches leave the praise flag as it was and start
                    // CommentDetailActivity with the comment and the book under request code 1006.
                    if (comment.isPraise()) {
                        comment.setPraise(true);
                        Intent intent = new Intent();
                        intent.setClass(context, CommentDetailActivity.class);
                        intent.putExtra("comment", comment);
                        intent.putExtra("book", book);
                        startActivityForResult(intent, 1006);
                    } else {
                        comment.setPraise(false);

                        Intent intent = new Intent();
                        intent.setClass(context, CommentDetailActivity.class);
                        intent.putExtra("comment", comment);
                        intent.putExtra("book", book);
                        startActivityForResult(intent, 1006);
                    }

                    break;
                case R.id.tvAllComment:
                    // A tap before the book has loaded does nothing; the list opens under request
                    // code 10000.
                    if (book != null) {
                        Intent intent = new Intent();
                        intent.setClass(context, CommentListActivity.class);
                        intent.putExtra("book", book);
                        startActivityForResult(intent, 10000);
                    }
                    break;
                case R.id.tvWriteComment:
                    // Writing a comment is gated in order: not logged in goes to login, a
                    // logged-in user with an empty phone goes to phone binding, and only then is
                    // the writer opened with the book under code 10001.
                    if (!AppPrefs.isLogined()) {
                        jumpTo(LoginActivity.class);
                        return;
                    }
                    if (AppPrefs.getUser().getPhone().length() <= 0) {
                        jumpTo(BindPhoneActivity.class);
                        return;
                    }
                    if (book != null) {
                        Intent intent = new Intent();
                        intent.setClass(context, CommentWriteActivity.class);
                        intent.putExtra("book", book);
                        startActivityForResult(intent, 10001);
                    }
                    break;
                case R.id.imgHeader:
                    // A logged-out user compares "-1" against the comment author's id; the study
                    // page opens only when the two differ, so tapping your own comment's avatar
                    // does nothing.
                    userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
                    if (!userId.equals(otherUserId)) {
                        Intent intent = new Intent();
                        intent.setClass(context, OtherStudyActivity.class);
                        intent.putExtra("aimUserId", comment);
                        startActivityForResult(intent, 10002);
                    }
                    break;
                case R.id.btnMoreShrink: //简介的展开按钮
                    // The current max line count decides the direction: 2 means collapsed and
                    // expands fully, anything else collapses back to 2 lines.
                    if (tvBrief.getMaxLines() == 2) {
                        tvBrief.setMaxLines(Integer.MAX_VALUE);
                        moreText.setText(getResources().getString(R.string.txt_book_detail_up));
                    } else {
                        tvBrief.setMaxLines(2);
                        moreText.setText(getResources().getString(R.string.txt_book_detail_down));
                    }
                    break;
                case R.id.llCommentPraise:
                    // userId is worked out before the login checks because the praise request
                    // below sends it.
                    userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
                    if (!AppPrefs.isLogined()) {

                        jumpTo(LoginActivity.class);
                        return;
                    }
                    if (AppPrefs.getUser().getPhone().length() <= 0) {
                        jumpTo(BindPhoneActivity.class);
                        return;
                    }

                    // Praise is shown at once (3 becomes 4) and the button is disabled before the
                    // request goes out, so a second tap cannot send it twice; showUnpraised later
                    // resets only the icon.
                    if (!comment.isPraise()) {
                        comment.setPraise(true);
                        imgPraise.setImageResource(R.drawable.praised);
                        //增加点赞数量
                        comment.setPraiseNum(comment.getPraiseNum() + 1);
                        tvCommentPraiseNum.setText("" + comment.getPraiseNum());
                        llCommentPraise.setClickable(false);
                        ((BookDetailPresenterImpl) presenter).praiseComment(userId, comment.getId());
                    } else {

                        llCommentPraise.setClickable(false);

                    }
                    break;
                case R.id.tvByBook:
                    // This tap only shows a fixed toast.
                    ToastUtils.show("该城市尚未开通");
                    break;
                case R.id.ll_collection:
                    // Collecting uses the same login and phone-binding checks as writing a
                    // comment.
                    if (!AppPrefs.isLogined()) {
                        jumpTo(LoginActivity.class);
                        return;
                    }
                    if (AppPrefs.getUser().getPhone().length() <= 0) {
                        jumpTo(BindPhoneActivity.class);
                        return;
                    }

                    toggleCollect();
                    break;
                case R.id.llBookBag:
                    // The ISBN is posted before MainActivity starts, and fontSizeIndex is set to 2
                    // first, so the main screen is given that tab index when it opens.
                    EventBus.getDefault().post(new MsgEvent(MsgEvent.BOOKDETAILTOBAG, isbn));
                    AppConfig.fontSizeIndex = 2;
                    jumpTo(MainActivity.class);
                    finish();
                    break;
                case R.id.llShare:
                    // Sharing needs login; the popup shares the ISBN, image URL, name and brief to
                    // the chosen platform, first putting in a fixed default image URL when the
                    // book has none.
                    if (AppPrefs.isLogined()) {
                        shareDialog = new SharePopup(context, new SharePopup.ShareListener() {
                            @Override
                            public void onPlatformSelected(String platform) {
                                if (book.getImagesUrl() == null) {
                                    book.setImagesUrl("http://wxsite.example/images/blank_img.png");
                                }
                                ShareUtils.share(context, book.getIsbn(), book.getImagesUrl(), book.getBookName(),
                                        book.getBrief(), platform);
                                shareDialog.dismiss();
                            }
                        });
                        shareDialog.show();
                    } else {

                        jumpTo(LoginActivity.class);
                    }
                    break;
                case R.id.tv_like_change:
                    // Asks for another 4 similar books; the button stays disabled with loading
                    // text until showLikeBooks or resetLikeButton enables it again.
                    userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
                    ((BookDetailPresenterImpl) presenter).loadBookList(userId, isbn, book.getBookName(), 4);
                    tvLikeChange.setClickable(false);
                    tvLikeChange.setText(getResources().getString(R.string.txt_book_detail_loading));
                    break;
                // Asks for the same author's other books by author name, locking the button the
                // same way until showAuthorOtherBooks or resetAuthorOtherButton runs.
                case R.id.tv_author_other:
                    ((BookDetailPresenterImpl) presenter).loadAuthorOtherBooks(book.getAuthor());
                    tvAuthorOther.setClickable(false);
                    tvAuthorOther.setText(getResources().getString(R.string.txt_book_detail_loading));
                    break;
                case R.id.tvBorrow:
                    // Borrowing needs a loaded book and login; the book is passed under the
                    // "BookDetail" key.
                    if (book != null) {
                        if (AppPrefs.isLogined()) {
                            Intent intent = new Intent(App.getContext(), MuseumCollectionActivity.class);
                            intent.putExtra("BookDetail", book);
                            startActivity(intent);
                        } else {
                            jumpTo(LoginActivity.class);
                        }
                    }
                    break;
                // The dialogs themselves send nothing from here; the requests go out in
                // onEventMainThread when the reserve or cancel event arrives.
                case R.id.btnReserve://预订
                    new StackOkDialog(context).show();
                    break;
                case R.id.btnCancelReserve:
                    new StackCancelDialog(context).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showBookDetail(Book book) {
        // A null book is ignored. A book with an empty ISBN or name switches to the not-found view
        // and skips the rest.
        if (book != null) {
            this.book = book;
            if (this.book.getIsbn().length() <= 0 || this.book.getBookName().length() <= 0) {
                showBookNotFound();
                return;
            }
            // Bag and share are shown only outside transport mode, where they were hidden in
            // initView.
            if (!isTransport) {
                llBookBag.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.VISIBLE);
            }

            Glide.with(getApplicationContext()).load(book.getImagesUrl()).placeholder(R.drawable.book_no_pic).crossFade().into(imgBookPic);
            tvBookName.setText(book.getBookName());
            // The author is followed by two tabs and the "by" character, so "X" shows as "X\t\t著";
            // the brief is stripped of HTML and indented by two tabs.
            tvAuthor.setText(book.getAuthor() + "\t\t著");
            tvBrief.setText("\t\t" + TextUtils2.stripHtml(book.getBrief()));
            // The line count is only known after layout, so the check is posted; a one-line brief
            // hides the toggle and two or more lines show it.
            tvBrief.post(new Runnable() {
                @Override
                public void run() {
                    if (tvBrief.getLineCount() >= 2) {
                        moreButton.setVisibility(View.VISIBLE);
                    } else {
                        moreButton.setVisibility(View.GONE);
                    }
                }
            });
            // Both related lists are requested once the book is valid; the similar list uses the
            // intent's ISBN and asks for 4 books.
            userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
            ((BookDetailPresenterImpl) presenter).loadBookList(userId, isbn, this.book.getBookName(), 4);
            ((BookDetailPresenterImpl) presenter).loadAuthorOtherBooks(this.book.getAuthor());
        }

    }

    @Override
    public void showBookStatus(Book book) {
        // Transport-mode counterpart of showBookDetail: it also keeps the order id and sets the
        // reservation controls, but shows no bag or share and asks for no related lists.
        if (book != null) {
            this.book = book;
            if (this.book.getIsbn().length() <= 0 || this.book.getBookName().length() <= 0) {
                showBookNotFound();
                return;
            }

            Glide.with(getApplicationContext()).load(book.getImagesUrl()).placeholder(R.drawable.book_no_pic).crossFade().into(imgBookPic);
            tvBookName.setText(book.getBookName());
            tvAuthor.setText(book.getAuthor() + "\t\t著");
            orderId = book.getOrderId();
            tvBrief.setText("\t\t" + TextUtils2.stripHtml(book.getBrief()));
            tvBrief.post(new Runnable() {
                @Override
                public void run() {
                    if (tvBrief.getLineCount() >= 2) {
                        moreButton.setVisibility(View.VISIBLE);
                    } else {
                        moreButton.setVisibility(View.GONE);
                    }
                }
            });

            //根据图书状态显示预订相关控件
            btnReserve.setVisibility(View.GONE);
            // All four reservation views are hidden first, so a status other than 4 or 5 leaves
            // them all hidden.
            tvReserved.setVisibility(View.GONE);
            llReserved.setVisibility(View.GONE);
            llCancelReserve.setVisibility(View.GONE);

            // Status 4 shows the reserve button. Status 5 shows the reserved label plus llReserved
            // when self_booked is 0 or the cancel row when it is 1.
            if (book.getStatus() == 4) {

                btnReserve.setVisibility(View.VISIBLE);
            } else if (book.getStatus() == 5) {

                tvReserved.setVisibility(View.VISIBLE);
                if (book.getSelf_booked() == 0) {

                    llReserved.setVisibility(View.VISIBLE);
                } else if (book.getSelf_booked() == 1) {

                    llCancelReserve.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Hides the whole detail area and shows the not-found layout; the loading or retry views are
     * left as they are.
     */
    public void showBookNotFound() {
        llBookDetailAll.setVisibility(View.GONE);
        BookNotFind.setVisibility(View.VISIBLE);
    }

    @Override
    public void showComment(Comment comment, int page, double overallScore, int total) {
        // A null comment leaves the previous comment and the score views unchanged.
        if (comment != null) {
            this.comment = comment;

            // The avatar is cropped to a circle, with a default header image while it loads.
            Glide.with(App.getContext()).load(comment.getHeaderUrl()).placeholder(R.drawable.header_default)
                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(this)}).crossFade().into(imgHeader);
            tvUserName.setText(comment.getUserName());
            tvItemScore.setText("" + comment.getScore());
            if (comment.isEssences()) {
                imgEssence.setVisibility(View.VISIBLE);
            } else {
                imgEssence.setVisibility(View.GONE);
            }
            tvComment.setText(comment.getContent());
            // The time must be a numeric string, since Long.parseLong throws NumberFormatException
            // otherwise.
            CharSequence commentTime = CommonUtils.formatDate(Long.parseLong(comment.getTime()));
            tvCommentTime.setText("" + commentTime);
            tvCommentPraiseNum.setText("" + comment.getPraiseNum());


            // An already-praised comment gets a disabled button; the not-praised branch only sets
            // the icon and does not enable it again.
            if (comment.isPraise()) {
                imgPraise.setImageResource(R.drawable.praised);
                llCommentPraise.setClickable(false);

            } else {
                imgPraise.setImageResource(R.drawable.praise);

            }
            StarRating.setRating(context, itemScoreLayout, 2.0, comment.getScore(), false, null);
            // Rounds to one decimal: 4.26 becomes 42.6, rounds to 43, and gives 4.3.
            overallScore = Math.round(overallScore * 10) / 10.0;
            StarRating.setRating(context, scoreLayout, 2.0, overallScore, false, null);
            tvScoreTotal.setText("" + overallScore);
            // The total comment count is added in full-width brackets after the "all comments"
            // text.
            tvAllComment.setText(getResources().getString(R.string.txt_book_detail_all_comm) + "  （" + total + "）");
            rvComment.setVisibility(View.VISIBLE);

            imgCommentNone.setVisibility(View.GONE);

            scoreLayout.setVisibility(View.VISIBLE);


            imgScoreNone.setVisibility(View.GONE);
            tvAllComment.setClickable(true);
            otherUserId = this.comment.getAimUserId();
        }
    }

    /**
     * Any comment error shows the same empty state as having no comments.
     */
    @Override
    public void showCommentError(int code, String msg) {
        showNoComment();
    }

    @Override
    public void showNoComment() {

        // Hides the comment card and the stars, shows the empty images, sets the score to 0.0 and
        // makes the all-comments link unclickable.
        rvComment.setVisibility(View.GONE);
        imgCommentNone.setVisibility(View.VISIBLE);
        scoreLayout.setVisibility(View.GONE);
        imgScoreNone.setVisibility(View.VISIBLE);
        tvScoreTotal.setText("" + 0.0);
        tvAllComment.setClickable(false);
    }

    @Override
    public void showNetError(int code, String msg) {
        // The retry layout covers llRoot; onRetry sends the load requests again.
        showViewWithRetry(R.layout.view_error_net, llRoot, R.id.bt);
    }

    @Override
    public void showAuthorOther() {
        llAuthorOther.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLikeBook() {
        llLikeBook.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLikeBooks(ArrayList<Book> books) {
        // The field is replaced as well as the adapter data, so alikeBookClickListener reads from
        // the new list.
        alikeBooks = books;
        alikeBookAdapter.replaceBooks(alikeBooks);
        tvLikeChange.setClickable(true);
        tvLikeChange.setText(getResources().getString(R.string.txt_book_detail_change));
    }

    @Override
    public void showAuthorOtherBooks(ArrayList<Book> books) {
        authorOtherBooks = books;
        authorOtherAdapter.replaceBooks(authorOtherBooks);
        tvAuthorOther.setClickable(true);
        tvAuthorOther.setText(getResources().getString(R.string.txt_book_detail_change));
    }

    @Override
    public void resetLikeButton() {
        tvLikeChange.setClickable(true);
        tvLikeChange.setText(getResources().getString(R.string.txt_book_detail_change));
    }

    @Override
    public void resetAuthorOtherButton() {
        tvAuthorOther.setClickable(true);
        tvAuthorOther.setText(getResources().getString(R.string.txt_book_detail_change));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A finishing screen cancels the requests here, before the screen that comes to the front
        // (another detail screen after a related book's tap) sends its own.
        if (isFinishing()) {
            OkGo.getInstance().cancelAll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRetry() {
        // Repeats the initial loads, but asks for the collection flag whether or not the user is
        // logged in.
        if (isTransport) {
            ((BookDetailPresenterImpl) presenter).loadBookInfo(cabOrderId, isbn);

        } else {
            ((BookDetailPresenterImpl) presenter).loadBook(isbn);
        }
        ((BookDetailPresenterImpl) presenter).loadComment(isbn);
        ((BookDetailPresenterImpl) presenter).loadCollectFlag(isbn);
    }

    @Override
    public void showUnpraised() {
        // Resets only the icon; the count and clickability set by the optimistic praise stay as
        // they are.
        imgPraise.setImageResource(R.drawable.praise);
    }

    @Override
    public void onEmptyEvent() {
    }

    @Override
    public void updateCollectState(int state) {
        // Each result enables the collect row again; a state other than 0 or 1 only changes the
        // field.
        collectState = state;
        llCollection.setClickable(true);
        if (state == 0) {
            tvColl.setText(getResources().getString(R.string.txt_book_detail_collect));
            ivColl.setImageResource(R.drawable.collection);
        } else if (state == 1) {
            tvColl.setText(getResources().getString(R.string.txt_book_detail_collected));
            ivColl.setImageResource(R.drawable.collectioned);
        }
    }

    @Override
    public void onCollectSuccess() {
        ToastUtils.show(getResources().getString(R.string.txt_book_detail_collect_suc));
    }

    @Override
    public void onCollectRemoved() {
        // Sets the state to 0 after the presenter's result, whatever toggleCollect already showed.
        collectState = 0;
        updateCollectState(collectState);
    }


    @Override
    public void onCollectCancelled() {
        ToastUtils.show(getResources().getString(R.string.txt_book_detail_collect_cancel));
        // Tells other subscribers that a collection was removed.
        EventBus.getDefault().post(new MsgEvent(MsgEvent.COLLECTCANCEL, null));
    }

    @Override
    public void onCollectAdded() {
        // Sets the state to 1 after the presenter's result, like onCollectRemoved does for 0.
        collectState = 1;
        updateCollectState(collectState);
    }

    /**
     * 取消预订成功
     */
    @Override
    public void onReserveCancelled() {
        ((BookDetailPresenterImpl) presenter).loadBookInfo(cabOrderId, isbn);
        ((BookDetailPresenterImpl) presenter).loadComment(isbn);
        // After a successful cancel, the book status and comments are reloaded and other
        // subscribers are told to refresh the stack.
        EventBus.getDefault().post(new MsgEvent(MsgEvent.ShareStackRefreshStack, ""));
    }

    @Override
    public void onCancelReserveFailed() {
        // Shows a failure toast, then the error view.
        ToastUtils.show(getResources().getString(R.string.txt_book_detail_cancel_faile));
        showError();
    }

    @Override
    public void onBorrowSuccess() {
        // Subscribers are told to refresh the stack before this screen is replaced by the
        // transport-borrow screen.
        EventBus.getDefault().post(new MsgEvent(MsgEvent.ShareStackRefreshStack, ""));
        jumpTo(TranspBorrowActivity.class);
        finish();
    }

    /**
     * 借阅提交失败
     */
    @Override
    public void onSubmitFailed() {
        // Shows a failure toast, then the error view, as a failed cancel does.
        ToastUtils.show(getResources().getString(R.string.txt_book_detail_submit_faile));
        showError();
    }

    @Override
    public void showSubmitDialog() {
        // Shows the error view and then BuyVipDialog on top of it.
        showError();
        new BuyVipDialog(context).show();
    }
}
