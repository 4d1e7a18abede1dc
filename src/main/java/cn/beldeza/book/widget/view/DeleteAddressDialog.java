/*
 * Yes/no dialog asking whether to delete the address; the listener receives the answer.
 */
package cn.beldeza.book.widget.view;

import android.content.Context;

/**
 * 删除地址确认dialog
 */
public class DeleteAddressDialog extends LocationDialog {

    public DeleteAddressDialog(Context context, int theme, LocationDialog.ConfirmListener listener) {
        super(context, theme, "确定要删除该地址吗？", listener);
    }
}
