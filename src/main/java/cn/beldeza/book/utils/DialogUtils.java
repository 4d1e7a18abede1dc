/*
 * Keeps one shared progress dialog. showProgress first dismisses and drops any existing dialog, so
 * it always builds a new one for the given context before showing it. dismissProgress cancels the
 * dialog and clears the reference.
 */
package cn.beldeza.book.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class DialogUtils {
    private static ProgressDialog progressDialog = null;// 进度条
    private static Toast toast = null;// Toast

    /**
     * 显示进度框
     */
    public static void showProgress ( Context context, String msg) {
        dismissProgress();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
            progressDialog.setMessage(msg);
        } else {
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }

    /**
     * 关闭进度框
     */
    public static void dismissProgress() {
        if (progressDialog != null) {
            try {
                // If cancel fails, the exception is printed and the reference is still cleared.
                progressDialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog = null;
            }
        }
        progressDialog = null;
    }
}
