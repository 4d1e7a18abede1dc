/*
 * Lets a user score and write a comment on one book, passed in the launching intent under "book".
 * initView shows the book's cover, name and author, and sets up a star bar whose changes are
 * written as text into tvScore. The submit handler reads the score back from that text and the
 * comment from edtText, rejects empty input, and hands both to the presenter. onCommentSuccess
 * then posts an ADDCOMMENT event on EventBus and closes the screen.
 */
package cn.beldeza.book.module.activity.CommentWrite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.bean.Book;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.view.StarRating;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

public class CommentWriteActivity extends BaseActivity implements CommentWriteContract.CommentWriteView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tv_refer)
    TextView tvRefer;
    @BindView(R.id.llSubmit)
    LinearLayout llSubmit;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.tvScore)
    TextView tvScore;
    private LinearLayout llScore;


    private Context context;

    @BindView(R.id.edtText)
    EditText edtText;

    @BindView(R.id.imgBookPic)
    ImageView imgBookPic;

    @BindView(R.id.tvBookName)
    TextView tvBookName;

    @BindView(R.id.tvBookAuthor)
    TextView tvBookAuthor;

    private Book book;
    /**
     * Computed once when the activity object is created, so a later login or logout does not
     * change it; it falls back to "-1" when AppPrefs reports no login.
     */
    String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";


    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter, so the submit handler's cast to CommentWritePresenterBase
        // matches the type created here.
        return newPresenter();
    }

    public CommentWriteContract.CommentWritePresenterBase newPresenter() {
        return new CommentWritePresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_write;
    }

    @Override
    protected void initView() {

        context = this;


        if (getIntent() != null && getIntent().getExtras() != null) {
            // book stays null when there are no extras, and the lines below read it directly, so
            // callers must always supply a Book.
            book = (Book) getIntent().getExtras().getSerializable("book");
        }

        //书籍信息
        Glide.with(context)
                .load(book.getImagesUrl())
                .placeholder(R.drawable.book_no_pic)
                .crossFade()
                .into(imgBookPic);
        tvBookName.setText(book.getBookName());
        tvBookAuthor.setText(book.getAuthor());

        llScore = findViewById(R.id.llScore);
        //评分星条
        StarRating.setRating(context, llScore, 2.0, 0.0, true, new StarRating.RatingListener() {
            @Override
            public void onRatingChanged(double score) {
                // The score is kept only as this label's text, e.g. a rating of 3.5 becomes "3.5",
                // and the submit handler parses it back.
                tvScore.setText(score + "");
            }
        });

        bindListeners();
    }


    private void bindListeners() {

        llBack.setOnClickListener(clickListener);
        llSubmit.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llBack: {
                    finish();
                    break;
                }
                case R.id.llSubmit: {
                    // Parses the label and floors it, e.g. "3.5" gives 3 and "0.0" gives 0; the
                    // next check rejects 0, so a rating is needed before sending.
                    int score = (int) Math.floor(Double.valueOf(tvScore.getText().toString().trim()));
                    if (score == 0) {
                        ToastUtils.show("\u8bf7\u8bc4\u5206\u540e\u63d0\u4ea4");
                        return;
                    }
                    String comment = edtText.getText().toString().trim();
                    if (TextUtils.isEmpty(comment)) {
                        ToastUtils.show("\u8bf7\u586b\u5199\u8bc4\u8bba\u540e\u63d0\u4ea4");
                        return;
                    }
                    // The id comes from the current millisecond clock narrowed to int.
                    int commentId = (int) System.currentTimeMillis();
                    ((CommentWriteContract.CommentWritePresenterBase) presenter).submitComment(userId, book.getIsbn(), commentId, comment, score);
                }
            }
        }
    };

    @Override
    public void onCommentSuccess() {


        // Posted before finish so screens registered on EventBus learn that a comment was added.
        EventBus.getDefault().post(new MsgEvent(MsgEvent.ADDCOMMENT, 10000));
        finish();

    }

    @Override
    public void onCommentError() {

    }

    @Override
    public void onRetry() {

    }
}
