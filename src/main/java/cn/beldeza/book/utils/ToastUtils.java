/*
 * Shows short toasts through one reused Toast: the first call creates it, and later calls either
 * show it again with the same text or swap in new text, so toasts do not stack up.
 */
package cn.beldeza.book.utils;

import android.widget.Toast;

import cn.beldeza.book.App;

public class ToastUtils {
    protected static Toast toast = null;

    private static long lastShowTime = 0;
    private static String lastMessage;

    private static long currentTime = 0;
    public static void show(String message) {
        if (toast == null) {
            toast = Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT);
            toast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();

            // The same text as last time is shown again without being reset; a different text
            // replaces the current one and is remembered.
            if (message.equals(lastMessage)) {
                if (currentTime - lastShowTime > 0) {
                    toast.show();
                }
            } else {
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
            lastShowTime = currentTime;
        }
    }
}
