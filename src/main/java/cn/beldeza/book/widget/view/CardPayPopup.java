/*
 * Lets the user pay for a library card by choosing Alipay or WeChat Pay, creating an order on the
 * server and then starting the chosen payment SDK. createPopupView inflates and wires the views,
 * and initViews then sets the price label, preselects Alipay and installs a dismiss listener that
 * reports cancellation. The pay button calls createOrder, which fixes payChannel from the checked
 * box and calls BookApi.payOrder. Its success callback hands the parsed Pay to startPay, which
 * branches on that same payChannel. Results reach the caller through the optional PayListener.
 */
package cn.beldeza.book.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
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
import cn.beldeza.book.utils.ToastUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;
import okhttp3.Response;

/*
*   图书卡充值 popup
*/

public class CardPayPopup extends BasePopups.BasePopup implements View.OnClickListener {

    private View popupView;
    private LinearLayout llAnimaContainer;
    private RelativeLayout rlClose;
    private TextView tvTip;
    private Button btnPayOk;

    // 支付列表
    private LinearLayout llAlipay;
    private LinearLayout llWechat;
    private CheckBox cbAlipay;
    private CheckBox cbWechat;

    // 价格
    private TextView tvPrice;
    /**
     * Shown in the price label and sent unchanged to payOrder as the amount.
     */
    private double price = 0.0;
    private String sourceId;
    /**
     * Replaced by the full constructor's argument and passed to payOrder as the product type.
     */
    private int productType = 2;

    /**
     * Written by createOrder from the checked box and read again by startPay when the order
     * response arrives, so both steps see the same channel.
     */
    private int payChannel = 21; // 支付渠道, alipay = 21; wxpay = 11
    private Context context;
    /**
     * May be null; every call on it is guarded.
     */
    private PayListener listener;


    // 支付结果回调
    public interface PayListener {
        void onPayFailed(String err_msg);

        void onPaySuccess();

        void onCancel();
    }


    /**
     * Does not call initViews, so the price label, checkbox states and dismiss listener stay
     * unset.
     */
    public CardPayPopup(Activity context) {
        super(context);
        this.context = context;
    }

    public CardPayPopup(Activity context, double price, String sourceId, int productType, PayListener listener) {
        super(context);
        this.context = context;
        this.price = price;
        this.sourceId = sourceId;

        this.productType = productType;
        this.listener = listener;
        // initViews reads views that are assigned only in createPopupView, so it has to run after
        // the popup view has been inflated.
        initViews();
    }


    @Override
    protected Animation createShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }


    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View createPopupView() {
        popupView = LayoutInflater.from(getContext())
                .inflate(R.layout.popup_lib_card_pay, null);
        tvTip = (TextView) popupView.findViewById(R.id.tvTip);
        tvPrice = (TextView) popupView.findViewById(R.id.tv_price);

        cbAlipay = (CheckBox) popupView.findViewById(R.id.ckbAlipay);
        cbAlipay.setOnClickListener(this);
        cbWechat = (CheckBox) popupView.findViewById(R.id.cb_wechat);
        cbWechat.setOnClickListener(this);

        rlClose = (RelativeLayout) popupView.findViewById(R.id.rl_close);
        rlClose.setOnClickListener(this);
        llAlipay = (LinearLayout) popupView.findViewById(R.id.ll_alipay);
        llAlipay.setOnClickListener(this);
        llWechat = (LinearLayout) popupView.findViewById(R.id.ll_wechat);
        llWechat.setOnClickListener(this);

        btnPayOk = (Button) popupView.findViewById(R.id.btn_pay_ok);
        btnPayOk.setOnClickListener(this);

        llAnimaContainer = (LinearLayout) popupView.findViewById(R.id.ll_popup_anima);

        return popupView;
    }

    private void initViews() {

        // The double is concatenated as is, so a price of 9.9 shows "￥9.9" and 10 shows "￥10.0".
        tvPrice.setText("￥" + price);

        // Alipay starts selected. Both boxes are disabled, so their state changes only through the
        // row clicks handled in onClick.
        cbAlipay.setChecked(true);
        cbAlipay.setEnabled(false);

        cbWechat.setEnabled(false);
        cbWechat.setChecked(false);

        // 设置窗口隐藏事件,通知取消支付
        getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on any dismissal of the popup window unless the listener has been removed
                // first, as the close path does.
                if (listener != null)
                    listener.onCancel();
            }
        });
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.ll_popup_anima);
    }

    private void dismissPopup() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 关闭PopupWindow
            case R.id.rl_close:
                // A negative answer from the abandon dialog cancels and closes the payment popup.
                // A confirming answer only closes the dialog and leaves the popup open.
                new AbandonOrderDialog(context, R.style.dialog,
                        new LocationDialog.ConfirmListener() {
                            @Override
                            public void onResult(Dialog dialog, boolean isConfirm) {
                                if (!isConfirm) {
                                    // 取消窗口隐藏事件
                                    getPopupWindow().setOnDismissListener(null);

                                    // The dismiss listener is removed above, so onCancel is
                                    // reported once here and not a second time when dismissPopup
                                    // runs.
                                    if (listener != null)
                                        listener.onCancel();
                                    dismissPopup();
                                }
                                // The confirmation dialog is closed whichever answer was given.
                                dialog.dismiss();
                            }
                        }).show();
                break;

            // 选择支付宝支付
            case R.id.ll_alipay:
                // An unchecked box becomes checked, because the ternary yields true, and an
                // already checked one stays checked. Clearing the other box keeps at most one
                // channel selected.
                if (!cbAlipay.isChecked()) {
                    cbAlipay.setChecked(cbAlipay.isChecked() ? false : true);
                }
                cbWechat.setChecked(false);
                break;

            // 选择微信支付
            case R.id.ll_wechat:
                // Same rule as the Alipay row, with the roles of the two boxes swapped.
                if (!cbWechat.isChecked()) {
                    cbWechat.setChecked(cbWechat.isChecked() ? false : true);
                }
                cbAlipay.setChecked(false);
                break;

            // 确认支付
            case R.id.btn_pay_ok:
                // A channel must be chosen before an order is requested.
                if (!cbAlipay.isChecked() && !cbWechat.isChecked()) {
                    Toast.makeText(App.getContext(), "请选择支付方式后继续...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 点击确认后，就先不要让用户点击了...
                createOrder(); btnPayOk.setText("获取支付订单..."); btnPayOk.setEnabled(false);
                // The button is disabled before the request goes out and is restored by the
                // failure callbacks. The popup closes at once, while the order request continues
                // and its callbacks still use this object's fields and views.
                dismissPopup();
                break;

            default:
                break;
        }
    }

    /**
     *       创建付款订单
     */
    private void createOrder() {
        // Users who are not logged in send an empty user id.
        String userId = AppPrefs.isLogined() ? AppPrefs.getUser().getId() : "";

        // Maps the checked box to a channel code: Alipay gives 21 and WeChat gives 11. If both
        // boxes were checked, WeChat would win because its check runs last.
        if (cbAlipay.isChecked()) {
            payChannel = 21;
        }
        if (cbWechat.isChecked()) {
            payChannel = 11;
        }
        //  Request Call
        BookApi.payOrder(userId, sourceId, productType, payChannel, price, new ResponseCallback() {

            @Override
            public void onSuccess(String response, Call call, Response response2) {
                // The body is parsed into Pay, and startPay reads pay.data.item from it.
                String data = response;
                Pay pay = JsonUtils.fromJson(data, Pay.class);
                startPay(pay);
            }

            @Override
            public void onFailure(String response, Call call, Response response2) {
                Log.d("beldeza-paymentOrder", "===paymentOrder:===\n" + response);
                // The failure body is parsed as a Pay too, so its data.code and data.msg can be
                // shown once the button is re-enabled.
                Pay pay = JsonUtils.fromJson(response, Pay.class);

                btnPayOk.setText("确认支付"); btnPayOk.setEnabled(true);
                showError(pay.data.code, pay.data.msg);
            }

            @Override
            public void onRequestError(Call call, Response response, Exception e) {
                // Only restores the button and logs the exception. showError runs only if these
                // steps themselves throw.
                try {
                    btnPayOk.setText("确认支付"); btnPayOk.setEnabled(true);
                    Log.d("beldeza-paymentOrder", "===paymentOrder:===\n" + e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                    showError(-1, "获取支付订单失败");
                }
            }
        });
    }

    /*
    *  根据不同支付渠道,实现不同支付方式
    */
    private void startPay(Pay pay) {
        String wx_app_id = "YOUR_WECHAT_APP_ID";

        // Branches on the payChannel that createOrder set. Any other value starts nothing.
        switch (payChannel) {
            case 11: {
                // The app id is registered before the request is sent. The PayReq fields are
                // copied from the order item, and "Sign=WXPay" is the fixed package value the
                // WeChat SDK uses for app payments. This branch calls no listener method.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(context, wx_app_id);
                wxapi.registerApp(wx_app_id);

                Pay.DataBean.ItemBean wx = pay.data.item;

                PayReq req = new PayReq();
                req.appId = wx_app_id;
                req.partnerId = wx.partnerid;
                req.prepayId = wx.prepayid;
                req.packageValue = "Sign=WXPay";
                req.nonceStr = wx.noncestr;
                req.timeStamp = wx.timestamp;
                req.sign = wx.paySign;
                wxapi.sendReq(req);
                break;
            }

            case 21: {
                // The server-built order string is passed to AlipayManager, whose callbacks report
                // the result.
                String order_str = pay.data.item.order_str;
                AlipayManager mAlipayMgr = AlipayManager.
                        create((Activity) context, order_str, new AlipayManager.PayCallback() {
                            @Override
                            public void onSuccess() {
                                // The success toast and onPaySuccess both happen only when a
                                // listener is set.
                                if (listener != null) {
                                    ToastUtils.show("支付成功");
                                    listener.onPaySuccess();
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                // A duration of 0 equals Toast.LENGTH_SHORT. The popup is
                                // dismissed on failure only when a listener is set.
                                Toast.makeText(App.getContext(), error, 0).show();

                                if (listener != null) {
                                    listener.onPayFailed(error);
                                    dismissPopup();
                                }
                            }
                        });
                mAlipayMgr.pay();
                break;
            }

            default:
                break;
        }
    }

    private void showError(int code, String info) {
        // Shows the code and the message joined by a colon. For example, (-1, "获取支付订单失败") shows
        // "-1:获取支付订单失败".
        ToastUtils.show(code + ":" + info);
    }
}
