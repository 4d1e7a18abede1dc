/*
 * Shows one book's comments page by page and lets the user write, open or praise a comment. The
 * book arrives as a serializable "book" extra, and its ISBN drives every load through
 * CommentPresenterImpl. The presenter appends each page to the list returned by getComments and
 * hands that list back through showComments. The activity and presenter share that list and the
 * presenter's pageIndex, so an ADDCOMMENT event must reset both before reloading. A praise is
 * applied to the list at once and is undone by onPraiseFailed if the request fails.
 */
package cn.beldeza.book.module.activity.CommentList;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.activity.BindPhone.BindPhoneActivity;
import cn.beldeza.book.module.activity.CommentDetail.CommentDetailActivity;
import cn.beldeza.book.module.activity.CommentWrite.CommentWriteActivity;
import cn.beldeza.book.module.activity.Login.LoginActivity;
import cn.beldeza.book.module.activity.OhterStudy.OtherStudyActivity;
import cn.beldeza.book.module.adapter.CommentAdapter;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.Comment;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentListActivity extends BaseActivity implements CommentContract.CommentView {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.ll_bookname)
    LinearLayout llBookname;
    @BindView(R.id.imgWriteComment)
    ImageView imgWriteComment;
    @BindView(R.id.rvComments)
    RecyclerView rvComments;
    private Context context;

    /**
     * Shared with the presenter, which appends each loaded page to this list through getComments;
     * it is emptied before a full reload.
     */
    private List<Comment> comments = new ArrayList<>();
    private CommentAdapter adapter;
    private Book book;
    /**
     * Set on each praise or avatar tap; it is "-1" when no user is logged in.
     */
    String currentUserId;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public CommentPresenterImpl newPresenter() {
        return new CommentPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    /**
     * Order matters here: the book must be read from the extras before showBookInfo and the first
     * load use it. The loading view is shown before the request so that the first page replaces
     * it.
     */
    @Override
    protected void initView() {
        context = this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            book = (Book) getIntent().getExtras().getSerializable("book");
        }
        adapter = new CommentAdapter(R.layout.item_comment, comments);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvComments.setLayoutManager(manager);

        rvComments.setAdapter(adapter);
        showBookInfo();
        setListeners();

        showView(R.layout.view_loading, rvComments, R.id.imgAnim, R.drawable.anim_loading_frame);

        ((CommentPresenterImpl) presenter).loadComments(book.getIsbn());
        EventBus.getDefault().register(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        // Event PRAISE1 carries a comment id in data. Every comment with that id is marked praised
        // and its count goes up by one.
        if(event.type == MsgEvent.PRAISE1){
            String commentId = event.data.toString();
            for(int i=0; i<comments.size(); i++){
                if(comments.get(i).getId().equals(commentId)){
                    comments.get(i).setPraise(true);
                    comments.get(i).setPraiseNum(comments.get(i).getPraiseNum() + 1);
                }
            }
            adapter.replaceData(comments);
        }else if (event.type == MsgEvent.ADDCOMMENT){
            ((CommentPresenterImpl) presenter).pageIndex=1;
            // Emptying the list together with resetting pageIndex makes the reload start again at
            // page one, instead of appending the new first page after the old comments.
            comments.clear();
            ((CommentPresenterImpl) presenter).loadComments(book.getIsbn());
        }
    }
    /**
     * 对点击事件进行监听
     */
    private void setListeners() {

        llBack.setOnClickListener(clickListener);
        imgWriteComment.setOnClickListener(clickListener);

        // Scrolling to the end of rvComments triggers loadMoreListener, which asks for the next
        // page.
        adapter.setOnLoadMoreListener(loadMoreListener, rvComments);

        adapter.setOnItemChildClickListener(itemChildClickListener);
    }

    /**
     * 点击事件监听器
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.llBack:
                    finish();
                    break;
                case R.id.imgWriteComment:
                // Writing needs a logged-in user with a bound phone; otherwise the user is sent to
                // login or phone binding first. The write screen returns under request code 10001.
                if (!AppPrefs.isLogined()) {
                    jumpTo(LoginActivity.class);
                    return;
                }
                if (AppPrefs.getUser().getPhone().length() > 0) {//未绑定手机号前不可评论

                    if (book != null) {
                        Intent intent = new Intent();
                        intent.setClass(context, CommentWriteActivity.class);
                        intent.putExtra("book", book);
                        startActivityForResult(intent, 10001);
                    }

                } else {
                    jumpTo(BindPhoneActivity.class);
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * item中子控件点击事件的监听器
     */
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter
            .OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
            switch (view.getId()) {
                case R.id.llCommentPraise:
                    // Praise has the same gate: a login first, then a bound phone.
                    currentUserId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
                    if (!AppPrefs.isLogined()) {
                        jumpTo(LoginActivity.class);
                        return;
                    }
                    if (AppPrefs.getUser().getPhone().length() > 0) {//未绑定手机号前不可点赞

                        // A comment that is already praised is not sent again. Otherwise the count
                        // rises before the request, so 4 shows as 5 at once and drops back to 4
                        // through onPraiseFailed if the request fails.
                        if(!comments.get(i).isPraise()) {
                            comments.get(i).setPraise(true);
                            comments.get(i).setPraiseNum(comments.get(i).getPraiseNum() + 1);

                            ((CommentPresenterImpl) presenter).praiseComment(currentUserId,
                                    comments.get(i).getId());
                        }
                        // Redraws the list whether or not anything changed.
                        CommentListActivity.this.adapter.notifyDataSetChanged();
                    } else {
                        jumpTo(BindPhoneActivity.class);
                    }

                    break;
                case R.id.imgHeader:
                    //如果不是自己的评论则进入学友书房，否则只显示头像
                    currentUserId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";

                    // With no login currentUserId is "-1", so any comment whose aimUserId differs
                    // opens the other user's study. The whole Comment travels under the
                    // "aimUserId" key with request code 10002.
                    if (!currentUserId.equals(comments.get(i).getAimUserId())) {
                        Intent intent = new Intent();
                        intent.setClass(context, OtherStudyActivity.class);
                        intent.putExtra("aimUserId", (Serializable) comments.get(i));
                        startActivityForResult(intent, 10002);
                    }

                    break;
                // A tap on the comment body or its more link opens the detail screen with both the
                // comment and the book, under request code 1006.
                case R.id.rlComment:
                case R.id.llMore:
                    Intent intent = new Intent();
                    Comment c = comments.get(i);
                    intent.setClass(context, CommentDetailActivity.class);
                    intent.putExtra("comment", c);
                    intent.putExtra("book", book);
                    startActivityForResult(intent, 1006);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * adapter的加载更多接口的监听器
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter
            .RequestLoadMoreListener() {
        // Each request fetches the page at the presenter's current pageIndex, which advances only
        // after a successful load.
        @Override
        public void onLoadMoreRequested() {
            ((CommentPresenterImpl) presenter).loadComments(book.getIsbn());
        }
    };

    private void showBookInfo() {
        if (book != null) {
            tvBookName.setText(book.getBookName());
            tvAuthor.setText(book.getAuthor());
        }
    }

    @Override
    public List<Comment> getComments() {
        return comments;
    }

    /**
     * The list arrives with the new page already appended, so replaceData redraws it whole. When
     * lastPage is true, load-more ends and the adapter stops asking for pages; otherwise load-more
     * is re-armed for the next scroll.
     */
    @Override
    public void showComments(List<Comment> comments, boolean lastPage) {

        showError();

        this.comments = comments;
        adapter.replaceData(this.comments);

        if (lastPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

    }

    /**
     * Called when page two or a later page fails: the loaded comments stay, and the adapter marks
     * load-more as failed.
     */
    @Override
    public void onLoadFailed(int code, String msg) {
        showError();
        adapter.loadMoreFail();
    }

    /**
     * Called when the first page fails; the list area is covered by the network error layout with
     * its retry button.
     */
    @Override
    public void showNetError(int code, String msg) {
        showViewWithRetry(R.layout.view_error_net, rvComments, R.id.bt);
    }

    /**
     * Reloads at the current pageIndex, which is still 1 after a failed first page.
     */
    @Override
    public void onRetry() {
        ((CommentPresenterImpl) presenter).loadComments(book.getIsbn());
    }


    /**
     * Balances the EventBus registration made at the end of initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPraiseFailed(String commentId) {
        // Clears the praised flag on every comment with this id. The count raised by the
        // optimistic update is lowered again.
        ToastUtils.show(App.getContext().getResources().getString(R.string.txt_book_detail_praise_faile));
        // replaceData runs once for each comment whose id matches.
        for(int i=0; i<comments.size(); i++){
            if(comments.get(i).getId().equals(commentId)){
                comments.get(i).setPraise(false);
                comments.get(i).setPraiseNum(comments.get(i).getPraiseNum() - 1);
                adapter.replaceData(comments);
            }
        }
    }
}
