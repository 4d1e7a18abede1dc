/*
 * Asks the user to confirm unbinding a borrowing card and reports the answer through a
 * LocationDialog.ConfirmListener. Cancel reports false and closes the dialog. OK reports true and
 * leaves closing to the callback.
 */
package cn.beldeza.book.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.beldeza.book.R;

public class UnbindDialog extends Dialog implements View.OnClickListener {
    private String message;
    private Context context;
    private LocationDialog.ConfirmListener callback;

    public UnbindDialog(Context context, int theme,LocationDialog.ConfirmListener callback) {
        super(context, theme);
        this.context = context;
        this.callback = callback;
    }
    /**
     * Stores a fixed confirmation text whatever argument is passed. It returns this so the call
     * can be chained after construction.
     */
    public UnbindDialog setMessage(String message) {
        this.message = "确认要解绑该借阅证吗？";
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.unbind_lib_dialog);
        TextView tv= (TextView) findViewById(R.id.tv_remind_location);
        Button bt_quxiao = (Button) findViewById(R.id.bt_cancle);
        Button bt_sure = (Button) findViewById(R.id.bt_ok);

        bt_quxiao.setOnClickListener(this);
        bt_sure.setOnClickListener(this);
        setCanceledOnTouchOutside(false);

        // Calling setMessage here means the text view always shows the fixed confirmation text,
        // even if setMessage was never called before show.
        setMessage(message);
        tv.setText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
         case R.id.bt_cancle:
             if (callback != null) {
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
