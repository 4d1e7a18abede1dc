/*
 * A title-less dialog with a NumberProgressBar, a cancel button and an OK button. onCreate
 * inflates the layout, applies the cancel label and title, and starts the bar at 100. setProgress
 * can later move the bar, and either button calls the matching ProgressListener method before
 * dismissing.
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

import com.daimajia.numberprogressbar.NumberProgressBar;

public class ProgressDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ProgressListener listener;

    private String cancelText = "取消";
    private String title = "提示";

    private Button btnCancel;
    private Button btnOk;
    private TextView tvTitle;
    private NumberProgressBar pbMain;

    /**
     * A null or empty cancelText or title keeps its default ("取消" or "提示").
     */
    public ProgressDialog(Context context, String cancelText, String title, ProgressListener listener) {
        super(context);

        this.context = context;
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
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnOk = (Button) findViewById(R.id.btnOK);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        pbMain = (NumberProgressBar) findViewById(R.id.pbMain);

        btnCancel.setText(cancelText);
        tvTitle.setText(title);
        // The bar starts full until setProgress gives a new value.
        pbMain.setProgress(100);

        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        setCanceledOnTouchOutside(false);
    }

    /**
     * The update is posted to the bar's view queue, so callers on other threads still change it on
     * the UI thread. Calls made before onCreate has found the bar are dropped, because pbMain is
     * still null.
     */
    public void setProgress(final int progress) {
        if (pbMain != null) {
            pbMain.post(new Runnable() {
                @Override
                public void run() {
                    pbMain.setProgress(progress);
                }
            });
        }
    }

    /**
     * The listener is notified first, and the dialog then closes on either button.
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

    public interface ProgressListener {
        void onOk();

        void onCancel();
    }
}
