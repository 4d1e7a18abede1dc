/*
 * Dialog with a code field and two buttons, built in onCreate from its layout. OK trims the input
 * and, when something is left, posts it on the default EventBus and closes; Cancel only closes.
 */
package cn.beldeza.book.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;

import cn.beldeza.book.R;
import cn.beldeza.book.module.bean.MsgEvent;
import cn.beldeza.book.utils.ToastUtils;

/**
 * 兑换码dialog: OK sends the entered code as event 40002 and closes; an empty code only shows a
 * toast.
 */
public class ExchangeCodeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Set in onCreate, before any button can be clicked.
     */
    private EditText edtCode;

    public ExchangeCodeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, or Android throws an AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_exchange_code);

        edtCode = (EditText) findViewById(R.id.edt_exchange_code);
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        Button btnOk = (Button) findViewById(R.id.btnOK);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        // A touch outside does not close the dialog, so the buttons or the back key are the way
        // out.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOK:
                // Trimmed, so input of spaces only counts as empty and "  AB12 " is sent as
                // "AB12".
                String code = edtCode.getText().toString().trim();
                if (code.length() == 0) {
                    ToastUtils.show(context.getString(R.string.dlg_exchange_code_hint));
                    // The dialog stays open so the user can enter a code.
                    break;
                }
                EventBus.getDefault().post(new MsgEvent(MsgEvent.ShareStackVIPCode, code));
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }
}
