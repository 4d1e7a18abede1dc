/*
 * Shows a borrowing-number dialog with the given text and two buttons that report back through a
 * LocationDialog.ConfirmListener. The scan button reports false and closes the dialog. OK reports
 * true and leaves closing to the callback, which receives the dialog.
 */
package cn.beldeza.book.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.beldeza.book.R;

/**
 * 领取借阅号对话框
 */

public class TakeNumDialog extends Dialog implements View.OnClickListener{
    private String title;
    private Context context;
    private String tipText;
    private LocationDialog.ConfirmListener callback;

    public TakeNumDialog(Context context, int theme, String tipText, LocationDialog.ConfirmListener callback) {
        super(context, theme);
        this.context = context;
        this.tipText=tipText;
        this.callback=callback;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_take_num_borrow_order);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        Button btnScan = (Button) findViewById(R.id.btn_scan);
        Button btnOk = (Button) findViewById(R.id.bt_ok);
        TextView tvNum= (TextView) findViewById(R.id.tv_take_num);
        // tipText is shown exactly as it was passed to the constructor, which is the only source
        // of this text.
        tvNum.setText(tipText);

        btnScan.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        // Outside touches are ignored, so the user must use one of the buttons.
        setCanceledOnTouchOutside(false);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scan:
                if (callback != null) {
                    // The dialog is passed along so the listener can tell which dialog answered.
                    callback.onResult(this, false);
                }
                dismiss();
                break;
            case R.id.bt_ok:
                if (callback != null) {
                    callback.onResult(this, true);
                }
                break;
        }
    }
}
