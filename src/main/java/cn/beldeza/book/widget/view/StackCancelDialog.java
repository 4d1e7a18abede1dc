/*
 * Asks the user to confirm cancelling a bookshelf reservation. OK posts a
 * ShareStackBookCancelReserve MsgEvent on EventBus with an empty string payload and closes the
 * dialog, and Cancel only closes it.
 */
package cn.beldeza.book.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import org.greenrobot.eventbus.EventBus;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.MsgEvent;

/**
 * 书架取消确认dialog
 */

public class StackCancelDialog extends Dialog implements View.OnClickListener{
    private Context context;

    public StackCancelDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be removed before setContentView, or Android throws once
        // content exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_stack_cancel);

        Button bt_cancel=(Button)findViewById(R.id.btnCancel);
        Button bt_ok=(Button)findViewById(R.id.btnOK);

        bt_cancel.setOnClickListener(this);
        bt_ok.setOnClickListener(this);

        // Outside touches do not close the dialog, so one of the buttons decides.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnOK:
                //  发送确认事件
                EventBus.getDefault().post(new MsgEvent(MsgEvent.ShareStackBookCancelReserve,""));
                dismiss();
                break;
            //  仅关闭
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }
}
