/*
 * Points-record screen that shows a balance passed in by the caller and a paged list of records.
 * initView shows a loading layout, attaches the adapter to the items list and asks
 * IntegralPresenterImpl for the first page. Scrolling to the end asks for the next page through
 * the load-more listener. The presenter fills the list returned by getItems, then calls showItems,
 * showEmptyView, showNetError or showLoadFailed.
 */
package cn.beldeza.book.module.activity.Integral;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.gsonbean.WalletDetailBean;
import cn.beldeza.book.module.adapter.IntegralAdapter;
import cn.beldeza.book.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录界面
 */
public class IntegralActivity extends BaseActivity implements IntegralContract.IntegralView {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.llIntegralRule)
    LinearLayout llIntegralRule;
    @BindView(R.id.llWalletMoney)
    LinearLayout llWalletMoney;
    @BindView(R.id.rcvIntegral)
    RecyclerView rcvIntegral;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    private IntegralAdapter adapter;
    private Context context;
    /**
     * Owned here but filled by the presenter through getItems; a page-1 reply clears it before
     * appending.
     */
    private List<WalletDetailBean.DataBean.ItemListBean> items = new ArrayList<>();
    /**
     * Each load-more request asks the presenter for its current page, which advances only after a
     * successful reply.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            ((IntegralPresenterImpl) presenter).loadData();
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public IntegralPresenterImpl newPresenter() {
        return new IntegralPresenterImpl(this);
    }
    /**
     * 得到页面的id
     *
     * @return 页面的id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }


    @Override
    protected void initView() {
        context=this;
        // The balance text comes from the 'integral' extra as given; with no extra the value is
        // null and the view shows nothing.
        String integral = getIntent().getStringExtra("integral");
        tvIntegral.setText(integral);
        showView(R.layout.view_loading,rcvIntegral,R.id.imgAnim,R.drawable.anim_loading_frame);
        adapter = new IntegralAdapter(R.layout.item_integral, items);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        rcvIntegral.setLayoutManager(linearLayoutManager);
        rcvIntegral.setAdapter(adapter);
        ((IntegralPresenterImpl) presenter).loadData();
        setLoadMoreListener();
    }



    private void setLoadMoreListener() {
        adapter.setOnLoadMoreListener(loadMoreListener, rcvIntegral);
    }

    /**
     * Retry from the error layout requests the page still pending in the presenter, which is page
     * 1 after a first-load failure.
     */
    @Override
    public void onRetry() {
        ((IntegralPresenterImpl) presenter).loadData();
    }


    @OnClick({R.id.llBack, R.id.llIntegralRule})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.llBack:
                //返回按钮
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public List<WalletDetailBean.DataBean.ItemListBean> getItems() {
        return items;
    }

    @Override
    public void showEmptyView() {
        showError();
        ToastUtils.show("没有查到相应记录");
    }

    @Override
    public void showItems(List<WalletDetailBean.DataBean.ItemListBean> items, boolean isLastPage) {
        showError();
        // The presenter passes back the list from getItems, so this assignment keeps the same list
        // the adapter already holds.
        this.items=items;
        adapter.setData(this.items);
        // loadMoreEnd stops further load-more requests once a short page arrives; loadMoreComplete
        // lets the next scroll to the end request another page.
        if (isLastPage){
            adapter.loadMoreEnd();
        }else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showNetError() {
        showViewWithRetry(R.layout.view_error_net,rcvIntegral,R.id.bt);
    }

    @Override
    public void showLoadFailed() {
        showError();
        adapter.loadMoreFail();
    }


}
