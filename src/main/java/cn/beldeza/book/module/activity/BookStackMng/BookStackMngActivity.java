/*
 * Shows the user's list of book stack pickup points and lets them mark one as the default.
 * initView builds an adapter over a local list and asks the presenter to load stacks. The
 * presenter answers through showBookStacks, which swaps in the server list. A successful
 * setDefaultStack answers through showDefaultStack, which rewrites each item's flag. Row clicks go
 * through itemChildClickListener and header clicks go to onViewClicked, and all of these read the
 * shared bookStacks field.
 */
package cn.beldeza.book.module.activity.BookStackMng;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.module.activity.ApplyStackActivity;
import cn.beldeza.book.module.activity.BindPhone.BindPhoneActivity;
import cn.beldeza.book.module.activity.BookStackMapSelActivity;
import cn.beldeza.book.module.adapter.BookStackMngAdapter;
import cn.beldeza.book.utils.AppPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookStackMngActivity extends BaseActivity implements BookStackMngContract.View2 {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    @BindView(R.id.rvBookStack)
    RecyclerView rvBookStack;
    @BindView(R.id.btnAskForBookStack)
    Button btnAskForBookStack;

    private BookStackMngAdapter adapter;
    private List<SendAddrInfoskBean.DataBean.ItemListBean> bookStacks;
    private Context context;

    /**
     * Delegates to newPresenter so the base class holds a BookStackMngPresenter bound to this
     * activity; the casts of presenter below depend on that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public BookStackMngPresenter newPresenter() {
        return new BookStackMngPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_stack_mng;
    }

    @Override
    protected void initView() {
        // Kept so the layout manager and the map intent in the click handler can be built from
        // this activity.
        context = this;
        // The adapter starts on an empty list; real rows arrive later through showBookStacks.
        bookStacks = new ArrayList<>();
        adapter = new BookStackMngAdapter(R.layout.item_book_stack_mng, bookStacks);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvBookStack.setLayoutManager(manager);
        rvBookStack.setAdapter(adapter);
        ((BookStackMngPresenter)presenter).loadBookStacks();
        // Listeners are attached only after the adapter exists, since setOnItemChildClickListener
        // is called on it.
        initListeners();

    }

    private void initListeners() {
        adapter.setOnItemChildClickListener(itemChildClickListener);
    }

    /**
     * Handles clicks on child views inside rows; position indexes bookStacks, which holds the same
     * items the adapter shows.
     */
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            switch (view.getId()) {
                case R.id.llSetDef:
                    // A phone number must be bound before a default stack can be set
                    if (AppPrefs.getUser().getPhone().length() <= 0) {
                        jumpTo(BindPhoneActivity.class);
                    } else {
                        ((BookStackMngPresenter)presenter).setDefaultStack(bookStacks.get(position));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showBookStacks(List<SendAddrInfoskBean.DataBean.ItemListBean> stacks) {
        // The field is re-pointed to the presenter's list, so later row positions, the map launch
        // and showDefaultStack all read the items the adapter displays.
        bookStacks = stacks;
        adapter.replaceStacks(bookStacks);
    }

    @Override
    public void showDefaultStack(SendAddrInfoskBean.DataBean.ItemListBean bean) {
        // With no list or an empty list there is nothing to mark; a null bean also returns without
        // change.
        if(bookStacks != null && bookStacks.size() > 0) {
            if (bean == null) {
                return;
            }
            // Each item whose point_id equals the chosen one gets flag 1 and every other item gets
            // 0: with ids A, B, C and bean B the flags become 0, 1, 0. Items change in place, so
            // notifyDataSetChanged is needed to redraw them.
            for (int i = 0; i < bookStacks.size(); i++) {
                if(bookStacks.get(i).point_id.equals(bean.point_id)) {
                    bookStacks.get(i).flag = 1;
                } else {
                    bookStacks.get(i).flag = 0;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.llBack, R.id.llLocation, R.id.btnAskForBookStack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.llLocation: {
                // Passes the whole current list to the map screen as a Serializable extra, with
                // can_select set to false, and starts it for result with request code 10001.
                Intent intent = new Intent(context, BookStackMapSelActivity.class);
                intent.putExtra("bookStackList", (Serializable)bookStacks);
                intent.putExtra("can_select", false);
                startActivityForResult(intent, 10001);
            }
            break;
            case R.id.btnAskForBookStack: {
                jumpTo(ApplyStackActivity.class);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Nothing is reloaded on retry.
     */
    @Override
    public void onRetry() {

    }
}
