/*
 * Yes/no dialog asking whether to cancel the order; the listener receives the answer.
 */
package cn.beldeza.book.widget.view;

import android.content.Context;

/**
 * 取消订单确认dialog
 */
public class CancelOrderDialog extends LocationDialog {

    public CancelOrderDialog(Context context, int theme, LocationDialog.ConfirmListener listener) {
        super(context, theme, "确定要取消该订单吗？", listener);
    }
}
