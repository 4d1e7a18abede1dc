/*
 * Confirms a bookshelf reservation. OK posts a ShareStackBookReserve MsgEvent with an empty
 * payload and closes, and Cancel only closes. Tapping the rule text closes the dialog and opens
 * the borrowing-rules screen.
 */
package cn.beldeza.book.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import cn.beldeza.book.R;
import cn.beldeza.book.module.activity.ShareStackBorrowRuleActivity;
import cn.beldeza.book.module.bean.MsgEvent;

/**
 * 书架确认dialog
 */

public class StackOkDialog extends Dialog implements View.OnClickListener{
    private Context context;

    public StackOkDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before content is set, so this order cannot be
        // swapped.
        this.setContentView(R.layout.dialog_stack_ok);

        Button bt_cancel=(Button)findViewById(R.id.btnCancel);
        Button bt_ok=(Button)findViewById(R.id.btnOK);
        TextView tv_rule=(TextView)findViewById(R.id.tv_rule);

        bt_cancel.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
        tv_rule.setOnClickListener(this);


        // Only the buttons and the rule link close the dialog; outside touches do nothing.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnOK:
                //  发送确认事件
                EventBus.getDefault().post(new MsgEvent(MsgEvent.ShareStackBookReserve,""));
                dismiss();
                break;
            //  仅关闭
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.tv_rule:
                // Dismissing first means the rules screen opens with the dialog already gone, so
                // returning from it does not show the dialog again.
                dismiss();
                Intent intent=new Intent();
                intent.setClass(context,ShareStackBorrowRuleActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
