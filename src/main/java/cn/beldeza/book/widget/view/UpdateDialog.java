/*
 * Shows an update message in a themed dialog with a confirm and a cancel button. Each button first
 * reports to the listener, which may be null, and then dismisses the dialog. onCreate turns off
 * closing by a touch outside, so a tap beside the dialog reports nothing.
 */
package cn.beldeza.book.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.beldeza.book.R;

/**
 * 版本更新dialog: shows what the new version brings. Both buttons call the listener and then
 * dismiss.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String message;
    private UpdateDialogListener listener;

    /**
     * Callbacks for the two buttons. Each one runs before dismiss(), so a callback still finds the
     * dialog showing.
     */
    public interface UpdateDialogListener {
        void onConfirm();

        void onCancel();
    }

    public UpdateDialog(Context context, int theme, String message, UpdateDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        TextView tvContent = (TextView) findViewById(R.id.tv_update_content);
        Button btnCancel = (Button) findViewById(R.id.bt_cancle);
        Button btnOk = (Button) findViewById(R.id.bt_ok);
        tvContent.setText(message);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        // Touches outside no longer close the dialog, so the buttons are the way to close it from
        // the screen.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                // A null listener is allowed, and the button then only dismisses.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            case R.id.bt_cancle:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
        }
    }
}
