/*
 * Yes/no dialog asking whether to delete the message; the listener receives the answer.
 */
package cn.beldeza.book.widget.view;

import android.content.Context;

/**
 * 删除消息确认dialog
 */
public class ConfirmDialog2 extends LocationDialog {

    public ConfirmDialog2(Context context, int theme, LocationDialog.ConfirmListener listener) {
        super(context, theme, "确定要删除该消息吗？", listener);
    }
}
