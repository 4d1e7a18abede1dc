/*
 * Yes/no dialog whose message, optional title and listener are stored at construction and applied
 * to its layout in onCreate. Each button click reports the choice together with the dialog itself,
 * so the listener can close it.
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
 * Yes/no dialog showing a message. Cancel reports false and dismisses; OK reports true and leaves
 * the dialog open, so closing it is up to the listener.
 */
public class LocationDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String message;
    /**
     * Null unless setTitleText is called; the layout's own title is kept when it is null or empty.
     */
    private String title;
    private ConfirmListener listener;

    public interface ConfirmListener {
        void onResult(Dialog dialog, boolean confirm);
    }

    public LocationDialog(Context context, int theme, String message, ConfirmListener listener) {
        super(context, theme);
        this.context = context;
        this.message = message;
        this.listener = listener;
    }

    public LocationDialog(Context context, String message, ConfirmListener listener) {
        this(context, R.style.dialog, message, listener);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public LocationDialog setTitleText(String title) {
        // Read only in onCreate, which runs when the dialog is first created, so it must be set
        // before the first show.
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        TextView tvMsg = (TextView) findViewById(R.id.tv_remind_location);
        Button btnCancel = (Button) findViewById(R.id.bt_cancle);
        Button btnOk = (Button) findViewById(R.id.bt_ok);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        // A touch outside does not close it; only the buttons or the back key do.
        setCanceledOnTouchOutside(false);

        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
        tvMsg.setText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancle:
                if (listener != null) {
                    // Without a listener, Cancel just closes the dialog and OK does nothing.
                    listener.onResult(this, false);
                }
                dismiss();
                break;
            case R.id.bt_ok:
                if (listener != null) {
                    // The dialog stays open here; the listener receives it and decides whether to
                    // dismiss.
                    listener.onResult(this, true);
                }
                break;
        }
    }
}
