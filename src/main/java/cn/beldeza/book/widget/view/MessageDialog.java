/*
 * Shows a dialog without a window title that holds a message, an optional title and one OK button
 * that dismisses it. onCreate reads the title and message fields when the dialog is created, so
 * setTitleText has to be called before that for the title to appear.
 */
package cn.beldeza.book.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.beldeza.book.R;

/**
 * 消息dialog: shows a text with one button that closes it.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String message;
    private String title;

    public MessageDialog(Context context, String message) {
        super(context);
        this.context = context;
        this.message = message;
    }

    /**
     * Replaces the layout's title; used by subclasses.
     */
    protected void setTitleText(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, or Android throws an AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_message);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        TextView tvMessage = (TextView) findViewById(R.id.tv_message);
        Button btnOk = (Button) findViewById(R.id.btnOK);
        // A null or empty title leaves whatever title text the layout already holds.
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
        tvMessage.setText(message);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the OK button is given this listener, so any other id falls through with no action.
        switch (v.getId()) {
            case R.id.btnOK:
                dismiss();
                break;
        }
    }
}
