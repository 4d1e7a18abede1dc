/*
 * A confirm/cancel dialog that asks whether to delete a session and reports the user's choice
 * through a LocationDialog.ConfirmListener.
 */
package cn.beldeza.book.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.beldeza.book.R;

public class DeleteSessionDialog extends Dialog implements View.OnClickListener {

    private String message;
    /**
     * May be null; both buttons check it before calling it.
     */
    private LocationDialog.ConfirmListener listener;
    private Context context;

    public DeleteSessionDialog(Context context, int theme, LocationDialog.ConfirmListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    public DeleteSessionDialog setMessage(String msg) {
        // Fills message with the fixed delete-session prompt.
        message = "确认要删除该会话吗？";
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_del_address);
        TextView tvMsg = (TextView) findViewById(R.id.tv_remind_location);
        Button btnCancel = (Button) findViewById(R.id.bt_cancle);
        Button btnConfirm = (Button) findViewById(R.id.bt_ok);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        // Outside taps do not close the dialog, so the buttons decide the outcome.
        setCanceledOnTouchOutside(false);
        // Fills message before it is put into the text view on the next line.
        setMessage(message);
        tvMsg.setText(message);
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Cancel reports false and closes the dialog itself.
        if (i == R.id.bt_cancle) {
            if (listener != null) {
                listener.onResult(this, false);
            }
            dismiss();

        } else if (i == R.id.bt_ok) {
            // Confirm reports true but does not dismiss, so closing is left to the listener.
            if (listener != null) {
                listener.onResult(this, true);
            }
        }
    }
}
