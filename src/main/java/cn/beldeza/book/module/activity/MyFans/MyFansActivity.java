/*
 * Shows the signed-in user's fans in a paged RecyclerView and lets the user open a fan's page or
 * unfollow. initView covers the list with a loading view, builds the adapter on the shared fans
 * list and asks MyFansPresenter for page one. Later pages come from the adapter's load-more
 * callback. The presenter appends into the list it gets from getFans and hands that same list back
 * through showFans, so the activity and presenter work on one list object. After an unfollow
 * succeeds, both the list and the presenter's page counter are reset and loading starts over.
 */
package cn.beldeza.book.module.activity.MyFans;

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
import cn.beldeza.book.gsonbean.MyFansBean;
import cn.beldeza.book.module.activity.OhterStudy.OtherStudyActivity;
import cn.beldeza.book.module.adapter.FansAdapter;
import cn.beldeza.book.module.bean.Comment;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends BaseActivity implements MyFansContract.MyFansView {
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    @BindView(R.id.rlv_my_fans)
    RecyclerView rlvMyFans;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.ll_no_fans)
    LinearLayout llNoFans;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * The presenter fills this list through getFans, and the adapter is built on this same list,
     * so clearing or refilling it changes what the adapter shows.
     */
    private List<MyFansBean.DataBean.ItemListBean> fans=new ArrayList<>();
    private FansAdapter adapter;
    /**
     * Read once, when the activity object is created, and falls back to "-1" when nobody is logged
     * in; it is sent as the second argument of every unfollow request.
     */
    private String userId= AppPrefs.isLogined()? AppPrefs.getUser().getId():"-1";
    private int clickedPosition;
    private Context context;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    public MyFansPresenter buildPresenter() {
        return new MyFansPresenter(this);
    }

    @Override
    protected void initView() {
        context=this;
        // The loading view covers the list until a presenter callback replaces it with rows, the
        // empty layout or the network error view.
        showView(R.layout.view_loading, rlvMyFans, R.id.imgAnim, R.drawable.anim_loading_frame);
        adapter = new FansAdapter(R.layout.item_my_fans, fans);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        rlvMyFans.setLayoutManager(manager);
        rlvMyFans.setAdapter(adapter);
        ((MyFansPresenter) presenter).loadFans();
        bindListeners();

    }
    private void bindListeners() {
        adapter.setOnItemChildClickListener(childClickListener);
        // Passing the RecyclerView lets the adapter call loadFans when the user scrolls to the
        // footer; the presenter's currentPage decides which page is requested.
        adapter.setOnLoadMoreListener(loadMoreListener, rlvMyFans);
    }

    private BaseQuickAdapter.OnItemChildClickListener childClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                // Tapping the row opens OtherStudyActivity with a Comment that carries only the
                // fan's user id, under the "aimUserId" extra, using request code 10010.
                case R.id.rlv_my_fans_item:
                    Comment comment=new Comment();
                    comment.setAimUserId(fans.get(position).getUser_id());
                    Intent intent=new Intent();
                    intent.setClass(context, OtherStudyActivity.class);
                    intent.putExtra("aimUserId",comment);
                    startActivityForResult(intent,10010);
                    break;
                // Sends the fan's study id together with the userId captured at creation; the
                // result arrives later through onUnfollowSuccess or onUnfollowError.
                case R.id.tv_unfans:
                    ((MyFansPresenter) presenter).unfollow(fans.get(position).getStudy_id(),userId);
                    clickedPosition=position;
                    break;
            }
        }
    };

    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            ((MyFansPresenter) presenter).loadFans();
        }
    };

    @Override
    public List<MyFansBean.DataBean.ItemListBean> getFans() {
        return fans;
    }

    @Override
    public void showFans(List<MyFansBean.DataBean.ItemListBean> fans, boolean isEnd) {
        showError();
        // The presenter passes back the list it got from getFans, so this assignment keeps the
        // same object and the adapter stays on the shared list.
        this.fans = fans;
        adapter.replaceData(this.fans);
        // isEnd is true after a page shorter than pageSize, which stops further load-more
        // requests; otherwise the footer is reset so the next scroll can load again.
        if (isEnd) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showLoadMoreError() {
        showError();
        // Only the load-more footer is marked as failed, so the rows already loaded stay on
        // screen.
        adapter.loadMoreFail();
    }

    @Override
    public void showNetError() {
        // Used for a failed first page or for any transport error; onRetry below calls loadFans
        // again with the presenter's current page number.
        showViewWithRetry(R.layout.view_error_net, rlvMyFans, R.id.bt);
    }

    @Override
    public void showEmpty() {
        showError();
        // This state is reached only when the first page came back with an empty item_list, so the
        // list is hidden and the no-fans layout is shown instead.
        rlvMyFans.setVisibility(View.GONE);
        llNoFans.setVisibility(View.VISIBLE);
    }

    /**
     * Setting currentPage back to 1 makes the next response clear the list and refill it from the
     * first page, so the unfollowed entry drops out of the list.
     */
    @Override
    public void onUnfollowSuccess() {
        ToastUtils.show("");
        // reload the list from the first page
        fans.clear();
        ((MyFansPresenter) presenter).currentPage=1;
        ((MyFansPresenter) presenter).loadFans();
    }

    @Override
    public void onUnfollowError() {
        ToastUtils.show("");
    }

    @Override
    public void onRetry() {
        ((MyFansPresenter) presenter).loadFans();
    }

    @OnClick(R.id.llBack)
    public void onViewClicked() {
        finish();
    }
}
