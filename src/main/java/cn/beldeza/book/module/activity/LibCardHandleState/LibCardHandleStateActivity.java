/*
 * Shows the user's library-card applications in a vertical list with a footer, opens an order
 * detail screen when a row is tapped, and opens the card application screen from the add button.
 * initView builds the adapter around cardList and then asks the presenter to fill that same list,
 * so showLibCards only has to refresh the adapter. createPresenter supplies a presenter bound to
 * this activity as its view.
 */
package cn.beldeza.book.module.activity.LibCardHandleState;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.module.activity.LibCardHandle.LibCardHandleActivity;
import cn.beldeza.book.module.activity.LibCardOrderDetailActivity;
import cn.beldeza.book.module.adapter.LibCardHandleStateAdapter;
import cn.beldeza.book.module.bean.LibCard;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class LibCardHandleStateActivity extends BaseActivity implements LibCardHandleStateContract.View2 {
    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    @BindView(R.id.img_add_lib_card)
    ImageView imgAddLibCard;
    @BindView(R.id.rl_add_lib_card)
    RelativeLayout rlAddLibCard;
    @BindView(R.id.rlv_lib_card_state)
    RecyclerView rlvLibCardState;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private Context context;

    private LibCardHandleStateAdapter adapter;
    /**
     * Shared by the adapter and the presenter: the presenter appends into it and showLibCards only
     * notifies, so replacing this object would detach the rows from what is displayed.
     */
    private ArrayList<LibCard> cardList = new ArrayList<>();

    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                // Only taps on the item's root layout are handled, and position is not used, so
                // every row opens the same detail screen with no extras.
                case R.id.ll_lib_card_handle_state_item:
                    Intent intent = new Intent();
                    intent.setClass(context, LibCardOrderDetailActivity.class);
                    context.startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lib_card_handle_state;
    }

    @Override
    protected void initView() {
        // Set before any listener is attached, since the row click handler starts activities
        // through it.
        context = this;
        adapter = new LibCardHandleStateAdapter(R.layout.item_lib_card_handle_state, cardList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rlvLibCardState.setLayoutManager(manager);
        rlvLibCardState.setAdapter(adapter);

        ((LibCardHandlePresenter)presenter).loadLibCards(cardList);

        View view = LayoutInflater.from(this).inflate(R.layout.view_lib_card_handle_state_footer, null, false);
        adapter.addFooterView(view);
        initListeners();
    }

    private void initListeners() {
        adapter.setOnItemChildClickListener(itemChildClickListener);
    }

    @Override
    public LibCardHandlePresenter createPresenter() {
        return new LibCardHandlePresenter(this);
    }

    @OnClick({R.id.llBack, R.id.rl_add_lib_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.rl_add_lib_card:
                // This screen does not wait for a result, so cards added there are not shown on
                // return.
                jumpTo(LibCardHandleActivity.class);
                break;
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showLibCards(ArrayList<LibCard> cards) {
        // The cards argument is not read; the rows already live in cardList, which is the
        // adapter's own list.
        adapter.notifyDataSetChanged();
    }
}
