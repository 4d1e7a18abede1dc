/*
 * A renew-order dialog with OK, cancel and a rules link, which reports the user's choice through
 * LocationDialog.ConfirmListener. onCreate wires all three views to onClick. OK passes true and
 * leaves dismissal to the listener, and cancel passes false and dismisses. The rules link opens
 * one of two rule screens, chosen by isShareStack.
 */
package cn.beldeza.book.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.beldeza.book.R;
import cn.beldeza.book.module.activity.BorrowProtocolActivity;
import cn.beldeza.book.module.activity.ShareStackBorrowRuleActivity;

public class RenewOrderDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private LocationDialog.ConfirmListener listener;
    private String title;
    private boolean isShareStack;

    /**
     * isShareStack is a Boolean that is unboxed into the field, so null here throws a
     * NullPointerException.
     */
    public RenewOrderDialog(Context context, int theme, Boolean isShareStack, LocationDialog.ConfirmListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.isShareStack = isShareStack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_renew_borrow_order);

        TextView tvTitle = findViewById(R.id.tvTitle);
        Button btnCancle = findViewById(R.id.bt_cancle);
        Button btnOk = findViewById(R.id.bt_ok);
        TextView tv_rule = findViewById(R.id.tv_rule);
        tv_rule.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        // A null or empty title keeps the layout's title text.
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                if (listener != null) {
                    listener.onResult(this, true);
                }
                break;

            case R.id.bt_cancle:
                if (listener != null) {
                    listener.onResult(this, false);
                }
                dismiss();
                break;
            // Opens ShareStackBorrowRuleActivity for share-stack orders and BorrowProtocolActivity
            // otherwise; the dialog stays open underneath.
            case R.id.tv_rule:
                if (isShareStack) {
                    Intent intent = new Intent();
                    intent.setClass(context,ShareStackBorrowRuleActivity.class);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.setClass(context,BorrowProtocolActivity.class);
                    context.startActivity(intent);
                }
                break;
        }
    }
}
