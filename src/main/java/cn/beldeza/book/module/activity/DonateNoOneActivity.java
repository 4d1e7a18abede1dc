/*
 * Shows a list of donation entries in a vertical RecyclerView and sends the back button to the
 * hand-input screen. initView builds ten entries in place, hands them to DonateNoOneAdapter with
 * the item layout and installs a LinearLayoutManager. onClick routes taps from llBack, the only
 * view it is registered on.
 */
package cn.beldeza.book.module.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseSimpleActivity;
import cn.beldeza.book.module.activity.HandInput.HandInputActivity;
import cn.beldeza.book.module.adapter.DonateNoOneAdapter;
import cn.beldeza.book.module.bean.DonateBook;

import java.util.ArrayList;
import java.util.List;

public class DonateNoOneActivity extends BaseSimpleActivity implements View.OnClickListener {

    @BindView(R.id.rv_donate_code)
    RecyclerView rvDonateCode;
    @BindView(R.id.llBack)
    LinearLayout llBack;


    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_donate_no_one;
    }

    @Override
    public void initView() {
        initDonateList();
        llBack.setOnClickListener(this);

    }


    /**
     * Relies on rvDonateCode already being bound. Each entry gets the same image, a code made by
     * appending the loop index to a fixed prefix (index 3 gives "12333333") and the same fixed
     * text. The layout manager must be set, or the RecyclerView lays out no rows.
     */
    private void initDonateList() {
        List<DonateBook> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            DonateBook donateBook = new DonateBook("https://img13.360buyimg.com/n1/s200x200_jfs/t4354/6/43344186/611745/db129a49/58ae452fN728cf183.jpg", "1233333" + i, "7-05过期");
            list.add(donateBook);
        }
        DonateNoOneAdapter adapter = new DonateNoOneAdapter(R.layout.item_donation_num_pic, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvDonateCode.setLayoutManager(linearLayoutManager);
        rvDonateCode.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                // Back does not simply finish; it opens HandInputActivity through jumpTo.
                jumpTo(HandInputActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


}
