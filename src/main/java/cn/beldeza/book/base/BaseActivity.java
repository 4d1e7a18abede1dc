/*
 * Base for screens that pair with a presenter. onCreate inflates the layout from getLayoutId,
 * binds views with ButterKnife and asks the subclass for its presenter. It then sets up an
 * LREManage for state pages and calls initView, then onAfterInit. The presenter gets this activity
 * as its view on every onResume, and subclasses may override onRetry to react to the retry button.
 */
package cn.beldeza.book.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import cn.beldeza.book.App;
import cn.beldeza.book.utils.NetworkUtils;
import cn.beldeza.book.widget.view.LREManage;

import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseActivity<P extends BasePresenter> extends AutoLayoutActivity implements StateView {

    protected P presenter;

    protected LREManage loadManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before bind, because ButterKnife looks up the views in the
        // layout inflated here.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The presenter and loadManager are both ready before initView runs, so subclass setup may
        // use them.
        presenter = createPresenter();
        loadManager = new LREManage(this);
        initView();
        onAfterInit();
    }

    /*
    在 onCreate 末尾、initView 之后调用
     */
    public void onAfterInit(){

    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    public abstract P createPresenter();

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume replaces the presenter's weak view reference with this activity;
        // createPresenter must not return null or this line throws.
        presenter.attachView(this);
    }

    /**
     * 通过 LREManage 在 referView 处显示对应状态的页面
     */
    public void showView(int type, View referView, int empty_icon, int empty_text) {
        loadManager.showLoading(type, referView, empty_icon, empty_text);
    }

    @Override
    public void showError() {
        loadManager.showContent();
    }

    /**
     * 通过 LREManage 显示带重试的页面，点击重试时回调 onRetry()
     */
    public void showViewWithRetry(int type, View referView, int empty_icon) {
        loadManager.showRetry(type, referView, empty_icon, new LREManage.OnRetryClickListener() {
            @Override
            public void onAction() {
                onRetry();
            }
        });
    }

    /**
     * 判断网络状态
     *
     * @return
     */
    public boolean isNetworkAvailable() {
        // Checks through the application context rather than this activity.
        return NetworkUtils.isConnected(App.getContext());
    }

    public void onRetry() {

    }

    public void jumpTo(Class to) {
        // The Intent is built with the application context but started from this activity.
        startActivity(new Intent(App.getContext(), to));
    }
}
