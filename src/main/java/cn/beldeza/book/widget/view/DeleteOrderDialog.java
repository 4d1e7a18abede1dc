/*
 * Yes/no dialog asking whether to delete the order; the listener receives the answer.
 */
package cn.beldeza.book.widget.view;

import android.content.Context;

/**
 * 删除订单确认dialog
 */
public class DeleteOrderDialog extends LocationDialog {

    public DeleteOrderDialog(Context context, int theme, LocationDialog.ConfirmListener listener) {
        super(context, theme, "确定要删除该订单吗？", listener);
    }
}
