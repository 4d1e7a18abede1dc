/*
 * Screen for buying a VIP plan in two steps: a list of levels and, under the selected level, a
 * list of settings with prices. The presenter's menu result arrives in showMenu, which fills both
 * lists and checks the first entry of each. The two child-click listeners clear every flag in
 * their list, check the tapped item, and rebuild the settings list from the chosen level. The open
 * button copies the checked level and setting into fields and asks the presenter for an order, and
 * onOrderCreated opens a payment popup with the saved amount. Redeem codes arrive through
 * EventBus, and a successful purchase or redemption closes the screen and posts an event to other
 * subscribers.
 */
package cn.beldeza.book.module.activity.shareStackBuyVIP;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.gsonbean.ShareStackVIPMenuBean;
import cn.beldeza.book.module.activity.BindPhone.BindPhoneActivity;
import cn.beldeza.book.module.adapter.ShareStackVIPMenuFirstAdapter;
import cn.beldeza.book.module.adapter.ShareStackVIPMenuSecondAdapter;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.view.CardPayPopup;
import cn.beldeza.book.widget.view.ExchangeCodeDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareStackBuyVIPActivity extends BaseActivity implements ShareStackBuyVIPContract.ShareStackBuyVIPView {

    @BindView(R.id.btnOpen)
    Button btnOpen;
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.rcvVIPFirst)
    RecyclerView rcvVIPFirst;
    @BindView(R.id.rcvVIPSecond)
    RecyclerView rcvVIPSecond;
    @BindView(R.id.imgUpDown)
    ImageView imgUpDown;
    @BindView(R.id.tvFirstMore)
    TextView tvFirstMore;
    @BindView(R.id.llRedeemCode)
    LinearLayout llRedeemCode;
    @BindView(R.id.llFirstMore)
    LinearLayout llFirstMore;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    private Context context;
    private CardPayPopup payDialog;
    private ShareStackVIPMenuFirstAdapter firstAdapter;
    private ShareStackVIPMenuSecondAdapter secondAdapter;
    /**
     * Holds the full menu from the last showMenu call. The level listener reads the tapped level's
     * settings from it, so it must be set before any tap.
     */
    private ShareStackVIPMenuBean vipMenu;

    /**
     * These are filled from the checked items when the open button is pressed and then passed to
     * createOrder. selectedAmount is later handed to the payment popup.
     */
    private String selectedLevelId;
    private String selectedSettingId;
    private double selectedAmount;

    /**
     * Both lists start empty so the adapters can be built before data arrives. showMenu and the
     * level listener replace these references, so each new list must also be passed to its
     * adapter's replace method.
     */
    private List<ShareStackVIPMenuBean.DataBean.ItemListBean> firstItems = new ArrayList<>();
    private List<ShareStackVIPMenuBean.DataBean.ItemListBean.SettingsBean> secondItems = new ArrayList<>();
    private boolean firstExpanded = true;

    @Override
    public ShareStackBuyVIPPresenterImpl createPresenter() {
        return new ShareStackBuyVIPPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_stack_buy_vip;
    }

    @Override
    protected void initView() {
        context = this;
        // Registering here and unregistering in onDestroy means code and payment events reach this
        // screen only while it exists.
        EventBus.getDefault().register(this);
        imgUpDown.setImageResource(R.drawable.up_gray);

        firstAdapter = new ShareStackVIPMenuFirstAdapter(R.layout.item_vip_first, firstItems);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        rcvVIPFirst.setLayoutManager(layoutManager1);
        rcvVIPFirst.setAdapter(firstAdapter);

        secondAdapter = new ShareStackVIPMenuSecondAdapter(R.layout.item_vip_second, secondItems);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        rcvVIPSecond.setLayoutManager(layoutManager2);
        rcvVIPSecond.setAdapter(secondAdapter);

        ((ShareStackBuyVIPPresenterImpl) presenter).loadMenu();

        // These listeners index firstItems and vipMenu, which hold data only after showMenu has
        // run.
        bindItemListeners();
    }

    private void bindItemListeners() {
        firstAdapter.setOnItemChildClickListener(firstItemClickListener);
        secondAdapter.setOnItemChildClickListener(secondItemClickListener);
    }

    @OnClick({R.id.llBack, R.id.llFirstMore, R.id.llRedeemCode, R.id.btnOpen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.llFirstMore:
                // Collapsing hides the level list and shows the checked level's title in its
                // place. If several items were checked, the last one's title wins.
                if (firstExpanded) {
                    firstExpanded = false;
                    rcvVIPFirst.setVisibility(View.GONE);
                    tvFirstMore.setVisibility(View.VISIBLE);
                    imgUpDown.setImageResource(R.drawable.down_gray);
                    for (int i = 0; i < firstItems.size(); i++) {
                        if (firstItems.get(i).isCk()) {
                            tvFirstMore.setText(firstItems.get(i).getTitle());
                        }
                    }
                } else {
                    firstExpanded = true;
                    imgUpDown.setImageResource(R.drawable.up_gray);
                    rcvVIPFirst.setVisibility(View.VISIBLE);
                    tvFirstMore.setVisibility(View.GONE);
                }
                break;
            case R.id.llRedeemCode:
                // Redeeming and buying both need a bound phone, and an empty phone string sends
                // the user to the binding screen instead.
                if (AppPrefs.getUser().getPhone().length() <= 0) {
                    jumpTo(BindPhoneActivity.class);
                } else {
                    ExchangeCodeDialog dialog = new ExchangeCodeDialog(context);
                    dialog.show();
                }
                break;
            case R.id.btnOpen:
                if (AppPrefs.getUser().getPhone().length() <= 0) {
                    jumpTo(BindPhoneActivity.class);
                } else {
                    // For each checked level, this scans the current settings list. The last
                    // checked setting supplies both ids and the amount, so an amount of 1990
                    // becomes 19.9 for the popup.
                    for (int i = 0; i < firstItems.size(); i++) {
                        if (firstItems.get(i).isCk()) {
                            selectedLevelId = "" + firstItems.get(i).getLevel_id();
                            for (int j = 0; j < secondItems.size(); j++) {
                                if (secondItems.get(j).isCk()) {
                                    selectedSettingId = "" + secondItems.get(j).getSetting_id();
                                    selectedAmount = secondItems.get(j).getAmount() / 100.0;
                                }
                            }
                        }
                    }
                    ((ShareStackBuyVIPPresenterImpl) presenter).createOrder(selectedLevelId, selectedSettingId);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent msg) {
        // A code event passes its data, as text, to the presenter for redemption, and a
        // WX_PAY_SUCCESS event closes the screen.
        switch (msg.type) {
            case MsgEvent.ShareStackVIPCode:
                String redeemCode = msg.data.toString();
                ((ShareStackBuyVIPPresenterImpl) presenter).redeemCode(redeemCode);
                break;
            case MsgEvent.WX_PAY_SUCCESS:
                finish();
                break;
        }
    }

    // 首层项目点击监听器
    private BaseQuickAdapter.OnItemChildClickListener firstItemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Clears every level's flag, checks the tapped one and shows its description before
            // refreshing the adapter.
            for (int i = 0; i < firstItems.size(); i++) {
                firstItems.get(i).setCk(false);
            }
            firstItems.get(position).setCk(true);
            tvDesc.setText(firstItems.get(position).getDesc());
            firstAdapter.replaceVipFirstItems(firstItems);

            // The tapped position indexes the menu's item list, which showMenu used as firstItems,
            // so both refer to the same level. That level's settings become the second list, with
            // the first entry preselected.
            secondItems = vipMenu.getData().getItem_list().get(position).getSettings();
            for (int i = 0; i < secondItems.size(); i++) {
                secondItems.get(i).setCk(false);
            }
            if (secondItems.size() > 0) {
                secondItems.get(0).setCk(true);
            }
            secondAdapter.replaceVipSecondItems(secondItems);
        }
    };

    // 第二层项目点击监听器
    private BaseQuickAdapter.OnItemChildClickListener secondItemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Within the current level's settings, every flag is cleared and only the tapped one
            // is set.
            for (int i = 0; i < secondItems.size(); i++) {
                secondItems.get(i).setCk(false);
            }
            secondItems.get(position).setCk(true);
            secondAdapter.replaceVipSecondItems(secondItems);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showMenu(ShareStackVIPMenuBean obj) {
        vipMenu = obj;
        // The server list becomes firstItems directly. With an empty list nothing is checked and
        // neither adapter is refreshed, so the empty lists from initView stay on screen.
        firstItems = vipMenu.getData().getItem_list();
        if (firstItems.size() > 0) {
            firstItems.get(0).setCk(true);
            tvDesc.setText(obj.getData().getItem_list().get(0).getDesc());
            secondItems = obj.getData().getItem_list().get(0).getSettings();
            firstAdapter.replaceVipFirstItems(firstItems);
            if (secondItems.size() > 0) {
                secondItems.get(0).setCk(true);
                secondAdapter.replaceVipSecondItems(secondItems);
            }
        }
    }

    @Override
    public void onOrderCreated(String outTradeNo) {
        // selectedAmount was set in onViewClicked before createOrder, so the popup shows the price
        // of the setting chosen at that moment.
        payDialog = new CardPayPopup(this, selectedAmount, outTradeNo, 3, new CardPayPopup.PayListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onPayFailed(String json) {

            }

            @Override
            public void onPaySuccess() {
                // finish only schedules the close, so the event below is still posted after the
                // toast.
                ToastUtils.show("付款成功");
                finish();
                MsgEvent msgEvent = new MsgEvent(MsgEvent.ShareStackCodeOpenVIP, "");
                EventBus.getDefault().post(msgEvent);
            }
        });
        payDialog.showPopupWindow();
    }

    @Override
    public void onRedeemSuccess() {
        ToastUtils.show("兑换成功");
        finish();
        // 通用回调
        MsgEvent msgEvent2 = new MsgEvent(MsgEvent.ShareStackCodeOpenVIP, "");
        // This posts the same event as a paid purchase, so subscribers handle a redeemed code the
        // same way as a bought VIP.
        EventBus.getDefault().post(msgEvent2);
    }
}
