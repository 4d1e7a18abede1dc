/*
 * Shows the user's wallet balance and points, which the presenter fetches when the screen opens.
 * showBalance converts the reply for display and stores the balance. The activity subscribes to
 * EventBus in initView and unsubscribes in onDestroy, and while subscribed a recharge event
 * triggers a fresh fetch. One click handler routes the back, detail, add money, points and VIP
 * views by id.
 */
package cn.beldeza.book.module.activity.Wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.gsonbean.WalletBalanceBean;
import cn.beldeza.book.module.activity.Integral.IntegralActivity;
import cn.beldeza.book.module.activity.Recharge.RechargeActivity;
import cn.beldeza.book.module.activity.WalletDetail.WalletDetailActivity;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivity implements WalletContract.View2 {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llWalletDetail)
    LinearLayout llWalletDetail;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.btnAddMoney)
    Button btnAddMoney;
    @BindView(R.id.llWalletMoney)
    LinearLayout llWalletMoney;
    Context context;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.llIntegral)
    LinearLayout llIntegral;
    @BindView(R.id.btnOpenVIP)
    Button btnOpenVIP;
    @BindView(R.id.llopenVIP)
    LinearLayout llopenVIP;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    /**
     * Holds the balance in main units after showBalance runs, and it stays 0 until the first reply
     * arrives.
     */
    double balance = 0;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public WalletPresenter newPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        context = this;
        // This registration must be matched by the unregister in onDestroy, or the bus keeps the
        // activity reachable after it closes.
        EventBus.getDefault().register(this);
        ((WalletPresenter) this.presenter).loadBalance();
    }

    @OnClick({R.id.llBack, R.id.llWalletDetail, R.id.btnAddMoney, R.id.llIntegral, R.id.btnOpenVIP})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.llWalletDetail:
                jumpTo(WalletDetailActivity.class);
                break;
            case R.id.btnAddMoney:
                // A zero or positive balance, including the 0 default before loading, opens
                // recharge with no extras; only a negative balance is passed on under the key
                // "balance".
                if (balance >= 0) {
                    jumpTo(RechargeActivity.class);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, RechargeActivity.class);
                    intent.putExtra("balance", balance);
                    startActivity(intent);
                }
                break;
            case R.id.llIntegral:
                Intent integralIntent = new Intent(context, IntegralActivity.class);
                // Passes the points exactly as displayed, which is an empty or placeholder text if
                // no balance reply has arrived yet.
                integralIntent.putExtra("integral", tvIntegral.getText().toString());
                startActivity(integralIntent);
                break;
            // Listed so the click is consumed, but the case does nothing.
            case R.id.btnOpenVIP:
                break;
        }
    }

    /**
     * Delivered on the main thread, so it can update the UI by reloading the balance; other event
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent msgEvent) {
        switch (msgEvent.type) {
            case MsgEvent.Recharge:
                ((WalletPresenter) this.presenter).loadBalance();
                break;
        }
    }

    @Override
    public void showBalance(WalletBalanceBean bean) {
        // The value is divided by 100 to get main units, and the double cast keeps the fraction,
        // so an integer 1234 gives 12.34 instead of 12.
        balance = (double) bean.getData().getItem().getBalance() / 100;
        // Formatted to two decimals, so 12.3 shows with a trailing zero when formatDecimal pads.
        tvMoney.setText(CommonUtils.formatDecimal(balance, 2));
        tvIntegral.setText(bean.getData().getItem().getIntegral() + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes after super.onDestroy so no recharge event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
