/*
 * Shows the list of share points for the current city and lets the user open one, pick one on a
 * map, open the menu or go to login. initView builds an adapter over a list, registers with
 * EventBus and, when logged in, calls StackPresenter.loadStacks. The presenter's result comes back
 * through showStacks, which replaces the list and toggles the empty view. Login and logout events
 * and the retry button run the same logged-in check again. The stacks field is shared by the
 * adapter, the row click handler and the map button, and showStacks keeps all three on the latest
 * data.
 */
package cn.beldeza.book.module.fragment.stack;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseFragment;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.gsonbean.SendAddrInfoskBean;
import cn.beldeza.book.module.activity.Login.LoginActivity;
import cn.beldeza.book.module.activity.ShareStackBooks.ShareStackBooksActivity;
import cn.beldeza.book.module.activity.TransparentStackMapSelActivity;
import cn.beldeza.book.module.adapter.StackFragmentAdapter;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.AppConfig;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.widget.view.StackMenuPopup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 书堆 ，获取书堆list
*
* */
public class StackFragment extends BaseFragment implements StackContract.StackView, FragmentBackHandler {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llMore)
    LinearLayout          llMore;
    @BindView(R.id.llTitle)
    RelativeLayout        llTitle;
    @BindView(R.id.llChooseStack)
    LinearLayout          llChooseStack;
    @BindView(R.id.llRoot)
    LinearLayout          llRoot;
    @BindView(R.id.llAll)
    LinearLayout          llAll;
    @BindView(R.id.llLogin)
    LinearLayout          llLogin;
    @BindView(R.id.llNoBookStack)
    LinearLayout          llNoBookStack;
    @BindView(R.id.rvStack)
    RecyclerView          rvStack;
    @BindView(R.id.line)
    View                  line;
    private   StackMenuPopup popupMenu;
    /**
     * Evaluated once when the fragment object is created, so a later login does not change it;
     * "-1" stands for no logged-in user.
     */
    String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "-1";  //user的id

    private StackFragmentAdapter                      adapter;   // 转化器
    /**
     * Backing list of the adapter; showStacks swaps in the presenter's list, so a row position in
     * itemClickListener indexes the rows on screen.
     */
    private List<SendAddrInfoskBean.DataBean.ItemListBean> stacks;

    /**
     * A child click in row i opens ShareStackBooksActivity for that share point, passing its
     * point_id and point_name as extras.
     */
    private BaseQuickAdapter.OnItemChildClickListener itemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
            // 跳转到详情列表
            Intent intent = new Intent();
            intent.setClass(context, ShareStackBooksActivity.class);
            intent.putExtra("point_id", stacks.get(i).point_id);
            intent.putExtra("point_name", stacks.get(i).point_name);
            startActivity(intent);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // The casts to StackPresenter in initView, onRetry and onEventMainThread depend on this
        // returning a StackPresenter.
        return newPresenter();
    }

    public StackFragment() {
    }

    /**
     * Creates a new instance of the fragment.
     */
    public static StackFragment newInstance() {
        return new StackFragment();
    }

    protected StackPresenter newPresenter() {
        return new StackPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stack;
    }

    @Override
    protected void initView() {
        // 判断网络状况，若没网，显示网络问题
        if (!isNetworkAvailable()) {
            // Only shows the error view with a retry button; the setup below still runs, so the
            // adapter and listeners exist when onRetry reloads.
            showViewWithRetry(R.layout.view_error_net, llAll, R.id.bt);
        }

        // Paired with the unregister in onDestroy; while registered, onEventMainThread receives
        // the login and logout events.
        EventBus.getDefault().register(StackFragment.this);  // 注册
        stacks = new ArrayList<>();
        // The adapter starts over an empty list and shows nothing until showStacks hands it data.
        adapter = new StackFragmentAdapter(R.layout.item_fragment_stack, stacks);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvStack.setLayoutManager(linearLayoutManager);
        rvStack.setAdapter(adapter);

        popupMenu = new StackMenuPopup(getActivity(), line);

        initListener();

        // Logged in: show the list area and start loading. Logged out: show only the login prompt
        // and send no request.
        if (AppPrefs.isLogined()) {
            llRoot.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            ((StackPresenter) presenter).loadStacks();
        } else {
            llRoot.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
        }
    }

    /*
    * 获取数据后的填充
    * */
    @Override
    public void showStacks(List<SendAddrInfoskBean.DataBean.ItemListBean> stacksNew) {
        showError();
        // An empty result hides the RecyclerView and shows llNoBookStack; for example, a city with
        // zero share points shows only the no-stack view.
        if (stacksNew.size() == 0) {
            rvStack.setVisibility(View.GONE);
            llNoBookStack.setVisibility(View.VISIBLE);
        } else {
            rvStack.setVisibility(View.VISIBLE);
            llNoBookStack.setVisibility(View.GONE);
        }
        // The field and the adapter are given the same new list, so row clicks and the map button
        // read what is displayed.
        this.stacks = stacksNew;
        adapter.replaceStacks(stacks);
    }

    private void initListener() {
        adapter.setOnItemChildClickListener(itemClickListener);
    }

    /**
     * FragmentBackHandler's implements
     */
    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press; that happens only while AppConfig.backPressState
        // is 1, otherwise the host handles it.
        return AppConfig.backPressState == 1;
    }

    @Override
    public void onRetry() {
        // The loading view goes up first; when offline it is replaced at once by the error view,
        // yet a logged-in user still triggers loadStacks.
        showView(R.layout.view_loading, llAll, R.id.imgAnim, R.drawable.anim_loading_frame);
        // 判断网络状况，若没网，显示网络问题
        if (!isNetworkAvailable()) {
            showViewWithRetry(R.layout.view_error_net, llAll, R.id.bt);
        }

        if (AppPrefs.isLogined()) {
            llRoot.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            ((StackPresenter) presenter).loadStacks();
        } else {
            llRoot.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
        }
    }

    /*
    * 用来接收发送消息过来的登录状态，修改ui
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        // Login and logout share one branch that reads AppPrefs.isLogined again instead of
        // trusting the event type.
        switch (event.type) {
            case MsgEvent.LoginSuccess:
            case MsgEvent.LogoutSuccess:
                if (AppPrefs.isLogined()) {
                    llRoot.setVisibility(View.VISIBLE);
                    llLogin.setVisibility(View.GONE);
                    ((StackPresenter) presenter).loadStacks();
                } else {
                    llRoot.setVisibility(View.GONE);
                    llLogin.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initView so this fragment no longer receives events
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.llMore, R.id.llChooseStack, R.id.llLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llMore:  //更多
                // 没有登录则跳转到登录
                if (AppPrefs.isLogined()) {
                    // The popup was built in initView with line; here it is shown anchored at
                    // llMore.
                    popupMenu.showPopupWindow(llMore);
                } else {
                    jumpTo(context, LoginActivity.class);
                }

                break;
            case R.id.llChooseStack: //选择地图
                Intent mapIntent = new Intent(context, TransparentStackMapSelActivity.class);
                // The list is cast to Serializable for the extra; it is the ArrayList from
                // initView until showStacks replaces it with the presenter's list.
                mapIntent.putExtra("transpBookStackList", (Serializable) stacks);  // 这个stacks已经在登录成功，修改页面时候获得
                context.startActivity(mapIntent);
                break;

            case R.id.llLogin: //跳转登录
                jumpTo(context, LoginActivity.class);
                break;
        }
    }
}
