/*
 * Screen that binds views for a donated book's picture and details but fills none of them. Both
 * the back layout and the confirm button just finish the activity.
 */
package cn.beldeza.book.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;

public class CheckDonateInfoActivity extends BaseSimpleActivity implements View.OnClickListener {
    @BindView(R.id.iv_book_pic)
    ImageView ivBookPic;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_book_isbn)
    TextView tvBookIsbn;
    @BindView(R.id.tv_book_press)
    TextView tvBookPress;
    @BindView(R.id.tv_book_date)
    TextView tvBookDate;
    @BindView(R.id.tv_book_abstract)
    TextView tvBookAbstract;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_donation_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        llBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Ids not listed fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.btn_confirm:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding right after super.onCreate assumes the content view is already set by then;
        // otherwise the required-view lookups throw.
        ButterKnife.bind(this);

    }
}
