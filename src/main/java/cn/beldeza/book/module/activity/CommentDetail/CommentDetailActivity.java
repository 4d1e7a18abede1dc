/*
 * Shows one comment with its author, score and praise count, plus the book it belongs to, all
 * taken from the "comment" and "book" Intent extras. Tapping praise updates the screen at once and
 * asks CommentDetailPresenter to send the praise; the presenter answers with onPraiseSucceeded or
 * onPraiseFailed. Writing a comment and praising both require a logged-in user with a phone
 * number; otherwise the user is sent to login or phone binding. On back, the activity returns a
 * small Comment that carries only the id and whether the shown praise count changed during this
 * visit.
 */
package cn.beldeza.book.module.activity.CommentDetail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.activity.BindPhone.BindPhoneActivity;
import cn.beldeza.book.module.activity.CommentWrite.CommentWriteActivity;
import cn.beldeza.book.module.activity.Login.LoginActivity;
import cn.beldeza.book.module.activity.OhterStudy.OtherStudyActivity;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.Comment;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.CommonUtils;
import cn.beldeza.book.widget.view.StarRating;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

public class CommentDetailActivity extends BaseActivity<CommentDetailContract.CommentDetailPresenterBase> implements CommentDetailContract.CommentDetailView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.btn_write)
    Button btnWrite;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.imgHeader)
    ImageView imgHeader;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tv_comment_useless)
    TextView tvCommentUseless;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.imgEssences)
    ImageView imgEssences;
    @BindView(R.id.rlUserInfo)
    RelativeLayout rlUserInfo;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.imgPraise)
    ImageView imgPraise;
    @BindView(R.id.tvPraiseNum)
    TextView tvPraiseNum;
    @BindView(R.id.ivBookPic)
    ImageView ivBookPic;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.llPraise)
    LinearLayout llPraise;
    @BindView(R.id.llScore)
    LinearLayout llScore;
    @BindView(R.id.slv_all)
    ScrollView slvAll;

    /**
     * Holds this activity, used for Glide, StarRating and Intent targets.
     */
    private Context context;
    /**
     * Unchanged after initView. Its praise count is the baseline that the back handler compares
     * against and onPraiseFailed restores.
     */
    private Comment comment;
    private Book book;
    /**
     * Author of the comment. Tapping the avatar opens their page only when it differs from the
     * current user.
     */
    String aimUserId;
    /**
     * Rewritten on each avatar or praise click, and set to "-1" when logged out.
     */
    String currentUserId;

    @Override
    public CommentDetailContract.CommentDetailPresenterBase createPresenter() {
        return buildPresenter();
    }

    public CommentDetailContract.CommentDetailPresenterBase buildPresenter() {
        return new CommentDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initView() {
        context = this;

        Intent intent = getIntent();
        // The "comment" extra is required, because it is dereferenced below without a null check.
        comment = (Comment) intent.getSerializableExtra("comment");
        // 填充用户信息
        Glide.with(context)
                .load(comment.getHeaderUrl())
                .placeholder(R.drawable.header_default)
                .bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(context))
                .crossFade()
                .into(imgHeader);
        if (comment.getUserName() == null) {
            tvUserName.setText("");
        } else {
            tvUserName.setText(comment.getUserName());
        }
        tvScore.setText("" + comment.getScore());
        tvComment.setText(comment.getContent());
        // Converts the time through its string form into a Long for CommonUtils.formatDate.
        Long times = Long.valueOf(comment.getTime() + "");
        tvTime.setText(CommonUtils.formatDate(times));
        tvPraiseNum.setText("" + comment.getPraiseNum());
        if (comment.isEssences()) {
            imgEssences.setVisibility(View.VISIBLE);
        } else {
            imgEssences.setVisibility(View.GONE);
        }
        // A comment that is already praised shows the filled icon from the start.
        if (comment.isPraise()) {
            imgPraise.setImageResource(R.drawable.praised);
            imgPraise.setClickable(false);
        } else {
            imgPraise.setImageResource(R.drawable.praise);
        }
        // 填充书籍信息
        StarRating.setRating(context, llScore, 2.0, comment.getScore(), false, null);

        // The "book" extra is dereferenced here, so it must be present.
        book = (Book) intent.getSerializableExtra("book");
        Glide.with(context)
                .load(book.getImagesUrl())
                .placeholder(R.drawable.book_no_pic)
                .into(ivBookPic);
        tvBookName.setText(book.getBookName());
        tvAuthor.setText(book.getAuthor());

        aimUserId = comment.getAimUserId();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onPraiseFailed() {
        // Rolls back the optimistic update: the icon and count return to the values from the
        // extra, and praise can be tapped again.
        imgPraise.setImageResource(R.drawable.praise);
        tvPraiseNum.setText("" + comment.getPraiseNum());
        llPraise.setClickable(true);
    }

    @Override
    public void onPraiseSucceeded() {
        // Subscribers receive MsgEvent.PRAISE1 together with this comment's id.
        EventBus.getDefault().post(new MsgEvent(MsgEvent.PRAISE1, comment.getId()));
    }

    @OnClick({R.id.llBack, R.id.imgHeader, R.id.btn_write, R.id.llPraise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                Intent intent = new Intent();
                Comment comment1 = new Comment();
                comment1.setId(comment.getId());
                // 传过去的comment的点赞状态是否改变
                if (tvPraiseNum.getText().toString().trim().equals(comment.getPraiseNum() + "")) {
                    comment1.setPraise(false);
                } else {
                    comment1.setPraise(true);
                }
                intent.putExtra("comment", comment1);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.imgHeader:
                // A logged-out tap uses "-1", so it opens the author's page unless aimUserId is
                // also "-1".
                currentUserId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
                // 不是用户自己
                if (!currentUserId.equals(aimUserId)) {
                    Intent intent1 = new Intent();
                    intent1.setClass(context, OtherStudyActivity.class);
                    // The whole Comment is passed under the "aimUserId" key, with request code
                    // 10002.
                    intent1.putExtra("aimUserId", comment);
                    startActivityForResult(intent1, 10002);
                }
                break;
            case R.id.btn_write:
                // 写评论
                // 未登录
                if (!AppPrefs.isLogined()) {
                    jumpTo(LoginActivity.class);
                    break;
                }
                // 未绑定手机号
                if (AppPrefs.getUser().getPhone().length() <= 0) {
                    jumpTo(BindPhoneActivity.class);
                    break;
                }
                if (book != null) {
                    Intent intent1 = new Intent();
                    intent1.setClass(context, CommentWriteActivity.class);
                    intent1.putExtra("book", book);
                    // Request code 10001 marks the return from the write screen.
                    startActivityForResult(intent1, 10001);
                }
                break;
            case R.id.llPraise:
                // Read before the login check; the presenter derives its own user id again.
                currentUserId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";
                // 未登录
                if (!AppPrefs.isLogined()) {
                    jumpTo(LoginActivity.class);
                    break;
                }
                // 未绑定手机号
                if (AppPrefs.getUser().getPhone().length() <= 0) {
                    jumpTo(BindPhoneActivity.class);
                    break;
                }
                // Optimistic update: the icon and count change before the request, and llPraise is
                // disabled so praise is sent at most once per visit, unless it fails.
                if (!comment.isPraise()) {
                    imgPraise.setImageResource(R.drawable.praised);
                    // Increments whatever number the label shows, so tvPraiseNum must hold a plain
                    // integer.
                    tvPraiseNum.setText("" + (Integer.parseInt(tvPraiseNum.getText().toString()) + 1));
                    llPraise.setClickable(false);
                    presenter.praiseComment(currentUserId, comment.getId());
                } else {
                    // When the comment is already praised, the tap only disables further taps.
                    llPraise.setClickable(false);
                }
                break;
            default:
                break;
        }
    }

}
