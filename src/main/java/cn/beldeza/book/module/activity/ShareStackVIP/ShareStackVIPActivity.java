/*
 * Shows the member-card screen. On start it registers for EventBus, covers the content with a
 * loading view and asks ShareStackVIPPresenter for the membership status. The presenter answers
 * through showVipInfo or showNotVip, which switch between the member and non-member panels.
 * Membership-opening and payment-success events trigger the same reload, so the activity must stay
 * registered from initView until onDestroy. Tapping the open-card row goes to
 * ShareStackBuyVIPActivity, whose outcome comes back here only through those events.
 */
package cn.beldeza.book.module.activity.ShareStackVIP;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.module.activity.shareStackBuyVIP.ShareStackBuyVIPActivity;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.module.bean.User;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareStackVIPActivity extends BaseActivity implements ShareStackVIPContract.View2{
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llOpenVIPCard)
    LinearLayout llOpenVIPCard;
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.llNotVIP)
    LinearLayout llNotVIP;
    @BindView(R.id.imgVIPHeader)
    ImageView imgVIPHeader;
    @BindView(R.id.tvVIPName)
    TextView tvVIPName;
    @BindView(R.id.tvVIPDate)
    TextView tvVIPDate;
    @BindView(R.id.rlIsVIP)
    RelativeLayout rlIsVIP;
    @BindView(R.id.llFreeTaste)
    LinearLayout llFreeTaste;
    @BindView(R.id.tvVIPOpen)
    TextView tvVIPOpen;
    @BindView(R.id.tvVIPLevel)
    TextView tvVIPLevel;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    /**
     * Set to this activity in initView and used as the Glide context when the avatar is loaded.
     */
    private Context context;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public ShareStackVIPPresenter newPresenter() {
        return new ShareStackVIPPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_stack_vip;
    }

    @Override
    protected void initView() {
        context = this;

        //注册EventBus
        EventBus.getDefault().register(this);

        // The loading layout is placed over llAll before the request starts; the presenter's
        // success and error callbacks both call showError when a response comes back.
        showView(R.layout.view_loading, llAll, R.id.imgAnim, R.drawable.anim_loading_frame);

        ((ShareStackVIPPresenter)presenter).loadVipStatus();
    }

    @OnClick({R.id.llBack, R.id.llOpenVIPCard, R.id.llFreeTaste})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.llOpenVIPCard:
                jumpTo(ShareStackBuyVIPActivity.class);
                break;
            case R.id.llFreeTaste:
                break;
        }
    }

    //通过EventBus接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        // Both event types lead to the same full reload of the status; any other event type is
        // ignored.
        switch (event.type) {
            case MsgEvent.ShareStackCodeOpenVIP:
                reloadData();
                break;
            case MsgEvent.WX_PAY_SUCCESS:
                reloadData();
                break;
        }
    }

    /**
     * 重新加载数据，重新获取网络数据
     */
    private void reloadData() {
        //重新获取网络数据
        ((ShareStackVIPPresenter)presenter).loadVipStatus();

        //显示正在加载页面
        showView(R.layout.view_loading, llAll, R.id.imgAnim, R.drawable.anim_loading_frame);
    }

    /**
     * Unregistering pairs with the registration in initView, so the bus keeps no reference to a
     * destroyed activity and no event reaches it after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showVipInfo(User user) {
        // Status 1 fills the member panel and status 2 shows the non-member panel. Any other
        // status leaves both panels as they were.
        if (user.getStatus() == 1) {  //用户已经是VIP
            llNotVIP.setVisibility(View.GONE);
            rlIsVIP.setVisibility(View.VISIBLE);

            tvVIPOpen.setText("续费会员卡");

            // The nickname comes from the stored logged-in user, while the level and end date come
            // from the response object.
            tvVIPName.setText(AppPrefs.getUser().getName());  //显示会员昵称
            tvVIPLevel.setText(user.getLevelName());  //显示会员等级

            //显示会员头像
            User user1;
            // A missing stored user is replaced by an empty User, so the avatar lookup below still
            // works and yields an empty URL.
            if (AppPrefs.getUser() == null) {
                user1 = new User();
            } else {
                user1 = AppPrefs.getUser();
            }
            // Without a stored avatar the URL stays empty and the view falls back to the
            // header_default placeholder. CropCircleTransformation crops any loaded image into a
            // circle.
            String url = "";
            if (user1.getAvator() != null && user1.getAvator().length() > 0) {
                url = user1.getAvator();
            }
            Glide.with(context).load(url).placeholder(R.drawable.header_default).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)}).crossFade().into(imgVIPHeader);

            //显示会员到期时间
            long endDateLong = Long.valueOf(user.getEndDate() + "");
            // The int end date is turned into text and parsed back as a long before it is
            // formatted with slashes and followed by the expiry label.
            tvVIPDate.setText(CommonUtils.formatDateSlash(endDateLong) + "到期");

        } else if (user.getStatus() == 2) {
            llNotVIP.setVisibility(View.VISIBLE);
            rlIsVIP.setVisibility(View.GONE);

            tvVIPOpen.setText("开通会员卡");
        }
    }

    /**
     * Same non-member state as status 2 in showVipInfo; the presenter calls it when the response
     * carries no item.
     */
    @Override
    public void showNotVip() {
        llNotVIP.setVisibility(View.VISIBLE);
        rlIsVIP.setVisibility(View.GONE);

        tvVIPOpen.setText("开通会员卡");
    }

}
