/*
 * Fragment counterpart of the activity base. onCreate stores the host activity as context and
 * creates the presenter and an LREManage. onCreateView inflates and binds the layout only once and
 * hands back the same root view on later calls. onResume attaches this fragment to the presenter,
 * and the state-page helpers and the empty onRetry hook mirror the activity base.
 */
package cn.beldeza.book.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.beldeza.book.utils.NetworkUtils;
import cn.beldeza.book.widget.view.LREManage;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements StateView {

    /**
     * 上下文 context
     */
    protected Context context;
    /**
     * Presenter实例
     */
    protected P presenter;

    protected View rootView;

    protected LREManage loadManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context stays null until onCreate; isNetworkAvailable and jumpTo read this field.
        this.context = getActivity();
        presenter = createPresenter();
        loadManager = new LREManage(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attached on every resume; a null presenter from createPresenter would throw here.
        presenter.attachView(this);
    }

    protected abstract P createPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // 只在首次创建时加载布局，之后复用同一个 rootView
        if (rootView == null) {
            // Inflated with a null root, so the layout's root layout_ attributes are not resolved
            // against a parent at this point.
            rootView = inflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, rootView);
            // initView runs only for the first inflation; later calls reuse the views bound here
            // unchanged.
            initView();
        }
        // A reused root may still hang on the container from an earlier pass, and Android throws
        // when a view that has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // A clickable root consumes touches, so taps on its empty areas don't fall through to
        // views underneath.
        rootView.setClickable(true);
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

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

    public boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(context);
    }

    public void onRetry() {

    }

    public void jumpTo(Context context, Class to) {
        // Builds the Intent from the host activity saved in onCreate.
        startActivity(new Intent(this.context, to));
    }
}
