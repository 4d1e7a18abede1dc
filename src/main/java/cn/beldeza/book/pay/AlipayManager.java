/*
 * Runs one Alipay payment for an order string and reports the outcome to a callback. pay starts a
 * new thread that calls the SDK's payV2, which blocks until the payment flow ends, then posts the
 * result map to a handler. The handler wraps the map in PayResult, parses it, and calls onSuccess
 * or onFailure with the memo. With a null callback the result is only logged.
 */
package cn.beldeza.book.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付
 */

public class AlipayManager {
    private Activity activity;
    private String orderInfo;
    private PayCallback callback;

    public interface PayCallback {
        void onSuccess();

        void onFailure(String msg);
    }

    public AlipayManager(Activity activity, String orderInfo, PayCallback callback) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    /**
     * Same as the constructor; nothing starts until pay() is called.
     */
    public static AlipayManager create(Activity activity, String orderInfo, PayCallback callback) {
        return new AlipayManager(activity, orderInfo, callback);
    }

    /**
     * 在子线程中调用支付宝 SDK 发起支付，结果通过 handler 回到主线程
     */
    public void pay(){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // The second argument asks the SDK to show its loading view; the call blocks this
                // worker thread until it returns.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // what = 1 is the only code the handler acts on.
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this manager, so
     * callbacks run there; that thread must have a looper, or construction throws.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The unchecked cast relies on pay() always posting a Map<String, String>
                    // under what = 1.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    Log.d("libreader-", "PayResult\n" + payResult.toString());

                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();

                    // "9000" 表示支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (callback != null) {
                            callback.onSuccess();
                        }

                    } else {

                        if (callback != null) {
                            callback.onFailure(payResult.getMemo());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
