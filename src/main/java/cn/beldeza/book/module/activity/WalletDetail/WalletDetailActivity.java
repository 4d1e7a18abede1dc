/*
 * Shows the wallet transaction history as a paged list and opens a payment detail screen for a
 * tapped entry. The activity owns the item list and adapter. The presenter fetches pages, fills
 * the list it gets through getItems, and reports back through showItems, showEmpty, showNetError
 * or showLoadMoreFailed. initView starts the first load, the adapter's load-more callback asks for
 * further pages, and onRetry asks again after an error. Each of these only calls loadData, so all
 * paging state lives in the presenter.
 */
package cn.beldeza.book.module.activity.WalletDetail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.gsonbean.WalletDetailBean;
import cn.beldeza.book.module.activity.WalletPayDetailActivity;
import cn.beldeza.book.module.adapter.WalletDetailAdapter;
import cn.beldeza.book.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包--交易记录
 */
public class WalletDetailActivity extends BaseActivity implements WalletDetailContract.WalletDetailView{

    @BindView(R.id.llBack) LinearLayout llBack;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.rcvWalletDetail)RecyclerView rcvWalletDetail;
    @BindView(R.id.llRoot)LinearLayout llRoot;
    @BindView(R.id.llNoWalletDetail)LinearLayout llNoWalletDetail;

    private WalletDetailAdapter adapter;
    private Context context;
    /**
     * Shared with the presenter through getItems: the presenter clears and appends to this same
     * list, and showItems receives it back.
     */
    private List<WalletDetailBean.DataBean.ItemListBean> items = new ArrayList<>();

    /**
     * A child click inside a row opens the payment detail for that row. position indexes the items
     * list, so it must match the order the adapter shows.
     */
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent();
            intent.setClass(App.getContext(),WalletPayDetailActivity.class);
            intent.putExtra("order_id",items.get(position).getOrder_id());
            startActivity(intent);
        }
    };

    /**
     * Fired when the list scrolls to its end. loadData requests the presenter's current page,
     * which only advances after a successful response.
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            ((WalletDetailPresenterImpl) presenter).loadData();
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    public WalletDetailPresenterImpl providePresenter(){
        return new WalletDetailPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    protected void initView() {
        context = this;

        // The loading layout stays over the list until the first response arrives.
        showView(R.layout.view_loading, rcvWalletDetail, R.id.imgAnim, R.drawable.anim_loading_frame);

        adapter = new WalletDetailAdapter(R.layout.item_wallet_detail, items);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcvWalletDetail.setLayoutManager(manager);
        rcvWalletDetail.setAdapter(adapter);

        ((WalletDetailPresenterImpl) presenter).loadData();

        // Listeners are attached only after the adapter exists, because setListeners calls methods
        // on it.
        setListeners();
    }

    private void setListeners() {

        adapter.setOnItemChildClickListener(itemChildClickListener);
        adapter.setOnLoadMoreListener(loadMoreListener,rcvWalletDetail);
    }

    @OnClick(R.id.llBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public List<WalletDetailBean.DataBean.ItemListBean> getItems() {
        return items;
    }

    /**
     * 没有数据
     */
    @Override
    public void showEmpty() {
        showError();
        // An empty first page hides the list and shows the no-records panel in its place.
        rcvWalletDetail.setVisibility(View.GONE);
        llNoWalletDetail.setVisibility(View.VISIBLE);
        ToastUtils.show("没有查到相应记录");
    }

    /**
     * 加载数据
     * @param items
     * @param isEnd
     */
    @Override
    public void showItems(List<WalletDetailBean.DataBean.ItemListBean> items, boolean isEnd) {

        showError();

        // The presenter passes back the list it got from getItems, so this assignment keeps the
        // same reference it appended to.
        this.items = items;
        adapter.replaceWallets(this.items);
        // isEnd is true when a page came back with fewer items than the page size. loadMoreEnd
        // stops further load-more requests, while loadMoreComplete allows the next one.
        if (isEnd){
            adapter.loadMoreEnd();
        }else{
            adapter.loadMoreComplete();
        }

    }

    @Override
    public void showNetError() {
        // Used when the first page fails and for any request error. showViewWithRetry takes the
        // button id R.id.bt, and onRetry reloads the presenter's current page.
        showViewWithRetry(R.layout.view_error_net, rcvWalletDetail, R.id.bt);
    }

    @Override
    public void showLoadMoreFailed() {
        // A later page failed. loadMoreFail marks the load-more as failed while the items already
        // loaded stay in the list.
        showError();
        adapter.loadMoreFail();
    }

    @Override
    public void onRetry() {
        ((WalletDetailPresenterImpl) presenter).loadData();
    }
}
