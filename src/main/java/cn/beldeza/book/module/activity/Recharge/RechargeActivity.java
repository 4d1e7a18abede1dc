/*
 * Recharge screen where the user types an amount or picks a preset of 60, 20 or 6, then pays
 * through a CardPayPopup. The starting balance comes from the "balance" extra, and a negative
 * balance is prefilled as the amount owed. A successful payment comes either from the popup
 * callback or from a WX_PAY_SUCCESS EventBus event. Both paths show a toast, finish the screen and
 * post a MsgEvent.Recharge. The activity registers with EventBus in initView and unregisters in
 * onDestroy. The presenter holds no logic.
 */
package cn.beldeza.book.module.activity.Recharge;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldeza.book.R;
import cn.beldeza.book.base.BaseActivity;
import cn.beldeza.book.base.BasePresenter;
import cn.beldeza.book.module.activity.RechargeAgreementActivity;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.CommonUtils;
import cn.beldeza.book.utils.DateUtils;
import cn.beldeza.book.utils.ToastUtils;
import cn.beldeza.book.widget.support.DecimalInputFilter;
import cn.beldeza.book.widget.view.CardPayPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity implements RechargeContract.RechargeView {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edtRechargeMoney)
    EditText edtRechargeMoney;
    @BindView(R.id.btnRechargeHand)
    Button btnRechargeHand;
    @BindView(R.id.btnRecharge60)
    Button btnRecharge60;
    @BindView(R.id.btnRecharge20)
    Button btnRecharge20;
    @BindView(R.id.btnRecharge6)
    Button btnRecharge6;
    @BindView(R.id.tvRechargeAgreement)
    TextView tvRechargeAgreement;
    @BindView(R.id.ll_bootom)
    LinearLayout llBootom;
    @BindView(R.id.btnRecharge)
    Button btnRecharge;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    /**
     * Defaults to 0 when the intent has no "balance" extra.
     */
    double balance;
    /**
     * Holds the popup from the latest pay() call; each call makes a new one.
     */
    private CardPayPopup paymentDialog;

    /**
     * Moves the cursor to the end after every change, including those from setText on the preset
     * buttons.
     */
    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            edtRechargeMoney.setSelection(edtRechargeMoney.getText().length());
        }
    };


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public RechargePresenter newPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without it the bus would keep this activity
        // referenced after it closes.
        EventBus.getDefault().register(this);
        selectButton(btnRechargeHand);
        balance = getIntent().getDoubleExtra("balance", 0);
        if (balance < 0) {
            // Example: balance -30 prefills formatDecimal(30.0, 2); a balance of 0 or more leaves
            // the field empty.
            edtRechargeMoney.setText(CommonUtils.formatDecimal(Math.abs(balance), 2));
        }
        // setFilters replaces any existing filters; the prefill above runs before the filter is
        // set, so the filter does not check it.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new DecimalInputFilter();
        edtRechargeMoney.setFilters(filters);
    }

    @Override
    public void onAfterInit() {
        edtRechargeMoney.addTextChangedListener(amountWatcher);
    }


    @OnClick({R.id.llBack, R.id.btnRechargeHand, R.id.btnRecharge60, R.id.btnRecharge20, R.id.btnRecharge6, R.id.tvRechargeAgreement, R.id.btnRecharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.btnRechargeHand:
                // As in initView, only a negative balance is prefilled. A balance of 0 or
                // more clears the field.
                if (balance >= 0) {
                    edtRechargeMoney.setText("");
                } else {
                    edtRechargeMoney.setText(CommonUtils.formatDecimal(Math.abs(balance), 2));
                }
                // All four choice buttons go back to the unselected green-outline style, then the
                // chosen one is highlighted.
                resetButtons(true);
                selectButton(btnRechargeHand);
                break;
            case R.id.btnRecharge60:
                // Presets write whole amounts straight into the field, replacing anything typed.
                edtRechargeMoney.setText("60");
                resetButtons(false);
                selectButton(btnRecharge60);
                break;
            case R.id.btnRecharge20:
                edtRechargeMoney.setText("20");
                resetButtons(false);
                selectButton(btnRecharge20);
                break;
            case R.id.btnRecharge6:
                edtRechargeMoney.setText("6");
                resetButtons(false);
                selectButton(btnRecharge6);
                break;
            case R.id.tvRechargeAgreement:
                jumpTo(RechargeAgreementActivity.class);
                break;
            case R.id.btnRecharge:
                // An empty field or one parsing to zero, such as "0.00", only shows a toast asking
                // for an amount; "6" goes on to pay().
                if (!TextUtils.isEmpty(edtRechargeMoney.getText().toString())&&Double.valueOf(edtRechargeMoney.getText().toString()) != 0)
                    pay();
                else
                    ToastUtils.show("请输入金额");
                break;
        }
    }

    /**
     * Restores the unselected background and green text on every choice button.
     */
    private void resetButtons(boolean whetherHandInput) {
        btnRechargeHand.setBackground(ContextCompat.getDrawable(this, R.drawable.sel_stroke_green_fill_white));
        btnRecharge60.setBackground(ContextCompat.getDrawable(this, R.drawable.sel_stroke_green_fill_white));
        btnRecharge20.setBackground(ContextCompat.getDrawable(this, R.drawable.sel_stroke_green_fill_white));
        btnRecharge6.setBackground(ContextCompat.getDrawable(this, R.drawable.sel_stroke_green_fill_white));
        btnRechargeHand.setTextColor(ContextCompat.getColor(this, R.color.txt_green_2));
        btnRecharge60.setTextColor(ContextCompat.getColor(this, R.color.txt_green_2));
        btnRecharge20.setTextColor(ContextCompat.getColor(this, R.color.txt_green_2));
        btnRecharge6.setTextColor(ContextCompat.getColor(this, R.color.txt_green_2));
    }

    /**
     * Marks one button as chosen with the filled green background and white text.
     */
    private void selectButton(Button button) {
        button.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_corner_button_green));
        button.setTextColor(ContextCompat.getColor(this, R.color.whilte));
    }

    public void pay() {
        // "-1" stands in for the user id when nobody is logged in.
        String userId = "-1";
        if (AppPrefs.isLogined()) {
            userId = AppPrefs.getUser().getId();
        }
        // The order number is the user id with the current millisecond time appended, e.g. id "17"
        // and time 5000 give "175000".
        String orderNo = userId + DateUtils.nowTimestampMillis();
        // The amount is passed in yuan, as the popup shows it. Example: "12.5" stays 12.5.
        paymentDialog = new CardPayPopup(this, Double.valueOf(edtRechargeMoney.getText().toString().trim())
                , orderNo, 4, new CardPayPopup.PayListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onPaySuccess() {
                ToastUtils.show("付款成功");
                finish();
                EventBus.getDefault().post(new MsgEvent(MsgEvent.Recharge, ""));
            }

            @Override
            public void onPayFailed(String message) {
            }
        });
        paymentDialog.showPopupWindow();
    }

    /**
     * Delivered on the main thread, as the toast and finish() need. The Recharge event this class
     * posts reaches here too while it is registered, and the switch ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        switch (event.type) {
            case MsgEvent.WX_PAY_SUCCESS:
                ToastUtils.show("付款成功");
                finish();
                EventBus.getDefault().post(new MsgEvent(MsgEvent.Recharge, ""));
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so no further events reach the closed screen.
        EventBus.getDefault().unregister(this);
    }
}
