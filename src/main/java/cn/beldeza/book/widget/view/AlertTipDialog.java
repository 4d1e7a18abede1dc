package cn.beldeza.book.widget.view;

import android.content.Context;

import cn.beldeza.book.R;

/**
 * 温馨提示dialog: a MessageDialog under its own title.
 */
public class AlertTipDialog extends MessageDialog {

    public AlertTipDialog(Context context, String tip) {
        super(context, tip);
        setTitleText(context.getString(R.string.dlg_tip_title));
    }
}
