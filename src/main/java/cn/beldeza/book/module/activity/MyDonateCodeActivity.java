/*
 * Shows a list of donated codes in a RecyclerView inside this screen. The list holds ten
 * DonateBook items built locally, with the loop index as the second argument, and
 * MyDonateCodeAdapter renders them with the item_donation_num_pic_date layout. Tapping any item
 * opens CheckDonateInfoActivity. Both the back and donate-again buttons close the screen.
 */
package cn.beldeza.book.module.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.adapter.MyDonateCodeAdapter;
import cn.beldeza.book.module.bean.DonateBook;
import cn.beldeza.book.widget.view.FullyLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我捐赠的码
 */
public class MyDonateCodeActivity extends BaseSimpleActivity {

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.rv_donate_code)
    RecyclerView rvDonateCode;
    @BindView(R.id.btn_donate_again)
    Button btnDonateAgain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_donate_code;
    }

    @Override
    public void initView() {
        initDonateList();
    }

    // 我捐赠的码列表
    private void initDonateList() {
        // Built in memory; no request is made for this list.
        List<DonateBook> mList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mList.add(new DonateBook("", "" + i, ""));
        }
        MyDonateCodeAdapter adapter = new MyDonateCodeAdapter(R.layout.item_donation_num_pic_date, mList);
        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(App.getContext());
        // Turning off nested scrolling keeps the list from taking part in nested scrolling with a
        // parent view.
        rvDonateCode.setNestedScrollingEnabled(false);
        rvDonateCode.setLayoutManager(mLayoutManager);
        rvDonateCode.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is ignored, so every item opens the same screen with nothing
                // about the item passed along.
                jumpTo(CheckDonateInfoActivity.class);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.llBack, R.id.btn_donate_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            // Same action as back: the screen is simply closed.
            case R.id.btn_donate_again:
                finish();
                break;
        }
    }
}
