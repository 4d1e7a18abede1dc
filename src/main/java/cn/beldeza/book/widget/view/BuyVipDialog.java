/*
 * Shows a titleless confirmation dialog for buying VIP. Confirming opens the purchase screen and
 * closes the dialog, and cancelling only closes it.
 */
package cn.beldeza.book.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import cn.beldeza.book.R;
import cn.beldeza.book.module.activity.shareStackBuyVIP.ShareStackBuyVIPActivity;

/**
 * buyvip dialog
 */

public class BuyVipDialog extends Dialog implements View.OnClickListener{
    private Context context;

    public BuyVipDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because Android rejects
        // window features once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_stack_vip);

        Button bt_cancel=(Button)findViewById(R.id.btnCancel);
        Button bt_ok=(Button)findViewById(R.id.btnOK);

        bt_cancel.setOnClickListener(this);
        bt_ok.setOnClickListener(this);

        // Touches outside the dialog are ignored, so the user has to pick a button. The back key
        // can still cancel it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnOK:
                //  跳转到购买界面
                Intent intent=new Intent(context, ShareStackBuyVIPActivity.class);
                // NEW_TASK lets the start succeed when the stored context is not an Activity, such
                // as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dismiss();
                break;
            //  仅关闭
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }
}
