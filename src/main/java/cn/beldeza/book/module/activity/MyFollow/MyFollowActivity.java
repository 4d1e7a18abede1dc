/*
 * Shows the list of users the signed-in user follows, in a paged RecyclerView whose rows open that
 * user's page. initView shows a loading view, builds the adapter on the shared follows list and
 * asks MyFollowPresenter for page one. Scrolling to the footer asks for the next page. The
 * presenter appends into the list returned by getFollows and passes it back to showFollows, which
 * also decides whether load-more stays open. This screen has no unfollow action.
 */
package cn.beldeza.book.module.activity.MyFollow;

import android.content.Context;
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
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.gsonbean.MyFollowBean;
import cn.beldeza.book.module.activity.OhterStudy.OtherStudyActivity;
import cn.beldeza.book.module.adapter.FollowAdapter;
import cn.beldeza.book.module.bean.Comment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity extends BaseActivity implements MyFollowContract.MyFollowView {

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    @BindView(R.id.rlv_my_follow)
    RecyclerView rlvMyFollow;
    @BindView(R.id.ll_no_follow)
    LinearLayout llNoFollow;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * The presenter fills this list through getFollows, and the adapter starts out on this same
     * list.
     */
    private List<MyFollowBean.DataBean.ItemListBean> follows = new ArrayList<>();
    private FollowAdapter adapter;
    private Context context;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_follow;
    }

    public MyFollowPresenter buildPresenter() {
        return new MyFollowPresenter(this);
    }

    @Override
    protected void initView() {
        context = this;
        // The loading view stays until showFollows, showEmpty or showNetError replaces it.
        showView(R.layout.view_loading, rlvMyFollow, R.id.imgAnim, R.drawable.anim_loading_frame);
        adapter = new FollowAdapter(R.layout.item_my_follow, follows);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rlvMyFollow.setLayoutManager(manager);
        rlvMyFollow.setAdapter(adapter);
        ((MyFollowPresenter) presenter).loadFollows();
        bindListeners();
    }

    private void bindListeners() {
        adapter.setOnItemChildClickListener(childClickListener);
        // Scrolling to the footer calls loadFollows, and the presenter's currentPage decides which
        // page is requested.
        adapter.setOnLoadMoreListener(loadMoreListener, rlvMyFollow);
    }

    private BaseQuickAdapter.OnItemChildClickListener childClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                // Only taps on the row itself are handled: they open OtherStudyActivity with a
                // Comment holding the followed user's id under "aimUserId", using request code
                // 10010.
                case R.id.rlv_my_follow_item:
                    Comment comment=new Comment();
                    comment.setAimUserId(follows.get(position).getUser_id());
                    Intent intent=new Intent();
                    intent.setClass(context, OtherStudyActivity.class);
                    intent.putExtra("aimUserId",comment);
                    startActivityForResult(intent,10010);
                    break;
            }
        }
    };

    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            ((MyFollowPresenter) presenter).loadFollows();
        }
    };

    @Override
    public List<MyFollowBean.DataBean.ItemListBean> getFollows() {
        return follows;
    }

    @Override
    public void showFollows(List<MyFollowBean.DataBean.ItemListBean> follows, boolean isEnd) {
        showError();
        // The list passed in is the one getFollows returned, so the field keeps pointing at the
        // shared list.
        this.follows = follows;
        adapter.setData(this.follows);
        // isEnd is true after a page shorter than pageSize, which closes load-more; otherwise the
        // footer is reset for the next page.
        if (isEnd) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRetry() {
        ((MyFollowPresenter) presenter).loadFollows();
    }

    @Override
    public void showLoadMoreError() {
        showError();
        // The rows already shown stay; only the load-more footer is marked as failed.
        adapter.loadMoreFail();
    }

    @Override
    public void showNetError() {
        // Shown for a failed first page or any transport error; onRetry repeats loadFollows with
        // the presenter's current page.
        showViewWithRetry(R.layout.view_error_net, rlvMyFollow, R.id.bt);
    }

    @Override
    public void showEmpty() {
        showError();
        // This state is reached only when the first page had an empty item_list, so the list is
        // hidden and the no-follow layout is shown.
        rlvMyFollow.setVisibility(View.GONE);
        llNoFollow.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.llBack)
    public void onViewClicked() {
        finish();
    }
}
