/*
 * A bottom payment popup that shows an amount, lets the user choose Alipay or WeChat Pay, asks the
 * server for a payment order and hands it to the chosen payment SDK. createPopupView inflates the
 * layout and stores the views, and the constructor then fills them through initPopupContent.
 * Pressing pay calls submitOrder, which sets payType and calls BookApi.payOrder; on success
 * startPay starts either AlipayManager or a WeChat PayReq. Closing goes through an
 * AbandonOrderDialog, and the PayListener receives success, failure and dismissal.
 */
package cn.beldeza.book.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.Pay;
import cn.beldeza.book.net.BookApi;
import cn.beldeza.book.net.ResponseCallback;
import cn.beldeza.book.pay.AlipayManager;
import cn.beldeza.book.utils.AppPrefs;
import cn.beldeza.book.utils.JsonUtils;
import cn.beldeza.book.widget.view.BasePopups.BasePopup;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;
import okhttp3.Response;

public class PayDialog extends BasePopup implements View.OnClickListener {

    private Context context;
    private PayListener listener;
    public interface PayListener {
        void onPaySuccess();
        void onPayFailed(String error);
        void onDismissed();
    }

    /**
     * Controls only whether the 30-minute payment tip is visible.
     */
    private boolean showTip = true;
    private View contentView;
    private TextView tipText;
    private TextView priceText;
    private CheckBox alipayCheck;
    private RelativeLayout closeLayout;
    private CheckBox wechatCheck;
    private LinearLayout alipayLayout;
    private LinearLayout wechatLayout;
    private Button payButton;
    private LinearLayout animLayout;

    /**
     * Shown as "￥" plus Java's double text, so 12 appears as "￥12.0", and sent unchanged to
     * payOrder.
     */
    private double amount = 0;
    private String goodsId;
    private int orderType = 0; // 订单类型
    /**
     * 21 stands for Alipay and 11 for WeChat, as the comments in submitOrder state; it is sent to
     * the server and also selects the branch in startPay.
     */
    private int payType = 21;

    public PayDialog(Activity context, boolean showTip, double amount, String goodsId, int orderType, PayListener listener) {
        super(context);
        this.context = context;
        this.showTip = showTip;
        this.amount = amount;
        this.goodsId = goodsId;
        this.orderType = orderType;
        this.listener = listener;
        // Uses the views found in createPopupView, so those fields must be set before this runs.
        initPopupContent();
    }

    @Override
    public View createPopupView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_pay, null);
        tipText = contentView.findViewById(R.id.tvTip);
        priceText = contentView.findViewById(R.id.tvPrice);
        alipayCheck = contentView.findViewById(R.id.ckbAlipay);
        closeLayout = contentView.findViewById(R.id.rl_close);
        closeLayout.setOnClickListener(this);

        wechatCheck = contentView.findViewById(R.id.cb_wechat);
        alipayLayout = contentView.findViewById(R.id.ll_alipay);
        alipayLayout.setOnClickListener(this);
        wechatLayout = contentView.findViewById(R.id.ll_wechat);
        wechatLayout.setOnClickListener(this);

        payButton = contentView.findViewById(R.id.btn_pay_ok);
        payButton.setOnClickListener(this);

        animLayout = contentView.findViewById(R.id.ll_popup_anima);

        return contentView;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    /**
     * Returns the same view that is stored in animLayout, looked up again from contentView.
     */
    @Override
    public View getAnimaView() {
        return contentView.findViewById(R.id.ll_popup_anima);
    }

    private void initPopupContent() {
        // The "30分钟" part is shown in red through an HTML font tag.
        tipText.setText(Html.fromHtml("请在<font color='#FF0000'>30分钟</font>内完成支付"));
        tipText.setVisibility(showTip ? View.VISIBLE : View.GONE);
        priceText.setText("￥" + amount);

        alipayCheck.setChecked(true); // 默认选择支付宝支付
        // Every dismissal, including after a successful payment, reports onDismissed unless this
        // listener is later removed.
        getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) listener.onDismissed();
            }
        });
    }

    @Override
    protected Animation createShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
                // Only a false result, from the abandon dialog's cancel button, closes the payment
                // popup. The dismiss listener is cleared first because onDismissed is called
                // explicitly, and finishPay's dismiss would otherwise report it a second time. A
                // true result just closes the abandon dialog and leaves payment open.
                new AbandonOrderDialog(context, R.style.dialog, new LocationDialog.ConfirmListener() {
                    @Override
                    public void onResult(Dialog dialog, boolean confirmed) {
                        if (!confirmed) {
                            getPopupWindow().setOnDismissListener(null);
                            if (listener != null) listener.onDismissed();
                            finishPay();
                        }
                        dialog.dismiss();
                    }
                }).show();
                break;

            case R.id.ll_alipay:
                // Tapping a row checks its box if it is unchecked and always unchecks the other
                // box, so at most one method stays selected.
                if (!alipayCheck.isChecked()) alipayCheck.setChecked(!alipayCheck.isChecked());
                wechatCheck.setChecked(false);
                break;
            case R.id.ll_wechat:
                if (!wechatCheck.isChecked()) wechatCheck.setChecked(!wechatCheck.isChecked());
                alipayCheck.setChecked(false);
                break;

            case R.id.btn_pay_ok:
                // The button stays disabled until one of the three request callbacks re-enables
                // it, which blocks a second order request while one is pending.
                if (alipayCheck.isChecked() || wechatCheck.isChecked()) {
                    submitOrder();
                    payButton.setText("获取支付订单...");
                    payButton.setEnabled(false);
                } else {
                    Toast.makeText(App.getContext(), "请选择支付方式后继续...", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void finishPay() {
        dismiss();
    }

    private void submitOrder() {
        // A user who is not logged in is sent with an empty id.
        String userId = (AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "");
        if (alipayCheck.isChecked()) {
            payType = 21; // 支付宝
        }
        if (wechatCheck.isChecked()) {
            payType = 11; // 微信
        }

        BookApi.payOrder(userId, goodsId, orderType, payType, amount, new ResponseCallback() {

            @Override
            public void onSuccess(String resp, Call call, Response response) {
                payButton.setText("确认支付");
                payButton.setEnabled(true);

                // Payment starts from the parsed body; the server data under pay.data.item feeds
                // either SDK.
                Pay pay = JsonUtils.fromJson(resp, Pay.class);
                startPay(pay);
            }

            @Override
            public void onFailure(String resp, Call call, Response response) {
                payButton.setText("确认支付");
                payButton.setEnabled(true);

                // A failure body is parsed the same way to get its code and message.
                Pay pay = JsonUtils.fromJson(resp, Pay.class);
                showError(pay.data.code, pay.data.msg);
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                payButton.setText("确认支付");
                payButton.setEnabled(true);
                // -1 marks a request that produced no server answer.
                showError(-1, "获取支付订单失败");
            }
        });
    }

    /**
     * Branches on the payType set in submitOrder. Alipay reports its result through the callback,
     * while WeChat is only handed the request.
     */
    private void startPay(Pay pay) {
        switch (payType) {
            case 21: // 支付宝
                AlipayManager manager = AlipayManager.create((Activity) context, pay.data.item.order_str, new AlipayManager.PayCallback() {
                    @Override
                    public void onSuccess() {
                        if (listener != null) {
                            Toast.makeText(App.getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                            listener.onPaySuccess();
                            finishPay();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Toast.makeText(App.getContext(), error, Toast.LENGTH_SHORT).show();
                        if (listener != null) listener.onPayFailed(error);
                    }
                });
                manager.pay();
                break;

            case 11: // 微信
                final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                wxapi.registerApp("YOUR_WECHAT_APP_ID");
                Pay.DataBean.ItemBean item = pay.data.item;
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID"; // 微信开放平台的应用APPID
                req.partnerId = item.partnerid; // 微信支付分配的商户号
                req.prepayId = item.prepayid; // 预支付订单号
                // "Sign=WXPay" is the fixed package value the WeChat Pay SDK expects in PayReq.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = item.noncestr;
                req.timeStamp = item.timestamp;
                req.sign = item.paySign;
                // The boolean result of sendReq is not read, and no listener method is called on
                // this path.
                wxapi.sendReq(req);
                break;
        }
    }

    /**
     * Shows the code and message joined by a colon, such as "-1:获取支付订单失败" for a request error.
     */
    private void showError(int code, String msg) {
        Toast.makeText(context, code + ":" + msg, Toast.LENGTH_SHORT).show();
    }

}
