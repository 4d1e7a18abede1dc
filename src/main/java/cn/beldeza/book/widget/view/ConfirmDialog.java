/*
 * A title-less OK/Cancel dialog whose title, message and button labels fall back to built-in
 * Chinese defaults. The constructor resolves the texts, onCreate applies them to the layout, and
 * onClick calls the matching ConfirmListener method before dismissing.
 */
package cn.beldeza.book.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.beldeza.book.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ConfirmListener listener;

    private String message;
    private String okText;
    private String cancelText;
    private String title;

    /**
     * Each text argument replaces its default only when non-null and non-empty, so passing null or
     * "" keeps the default, for example the "确定" OK label.
     */
    public ConfirmDialog(Context context, String okText, String cancelText, String title, String message, ConfirmListener listener) {
        super(context);

        this.message = "确定执行该操作？";
        this.okText = "确定";
        this.cancelText = "取消";
        this.title = "提示";

        this.context = context;
        if (message != null && message.length() > 0) {
            this.message = message;
        }
        if (okText != null && okText.length() > 0) {
            this.okText = okText;
        }
        if (cancelText != null && cancelText.length() > 0) {
            this.cancelText = cancelText;
        }
        if (title != null && title.length() > 0) {
            this.title = title;
        }
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android refuses window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ok_cancel);

        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        Button btnOk = (Button) findViewById(R.id.btnOK);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        TextView tvComment = (TextView) findViewById(R.id.tvComment);

        btnCancel.setText(cancelText);
        btnOk.setText(okText);
        tvTitle.setText(title);
        tvComment.setText(message);

        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        // Outside taps do not close the dialog, so it ends only through a button or back.
        setCanceledOnTouchOutside(false);
    }

    /**
     * The listener is called first and the dialog is dismissed afterwards, on both buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOK:
                if (listener != null) {
                    listener.onOk();
                }
                dismiss();
                break;

            case R.id.btnCancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();

                break;

        }
    }

    /**
     * Exactly one of these is called per button press.
     */
    public interface ConfirmListener {
        void onOk();

        void onCancel();
    }
}
