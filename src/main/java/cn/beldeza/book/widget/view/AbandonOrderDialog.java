/*
 * A modal dialog that asks whether to abandon a book-rental order and reports the choice through a
 * LocationDialog.ConfirmListener. onCreate inflates the layout and wires both buttons to onClick,
 * which passes the dialog itself plus true for OK or false for cancel. The cancel path dismisses
 * the dialog here, while the OK path leaves dismissal to the listener.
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

// 租书废弃订单选择
public class AbandonOrderDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private LocationDialog.ConfirmListener listener;
    private String title;

    /**
     * The theme is passed straight to Dialog; the listener may be null, in which case clicks only
     * affect dismissal.
     */
    public AbandonOrderDialog(Context context, int theme, LocationDialog.ConfirmListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_abandon_borrow_order);

        TextView tvTitle = findViewById(R.id.tvTitle);
        Button btnCancle = findViewById(R.id.bt_cancle);
        Button btnOk = findViewById(R.id.bt_ok);
        btnCancle.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        // Outside taps are ignored so the user has to pick one of the two buttons.
        setCanceledOnTouchOutside(false);
        // When title is null or empty, the title text from the layout is kept.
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
        }
    }
}
