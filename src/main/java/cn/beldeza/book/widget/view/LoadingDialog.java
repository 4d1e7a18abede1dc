/*
 * A full-screen loading dialog that plays a frame animation inside a content layout with
 * configurable margins and a translucent or white background. showLoading and dismissLoading keep
 * one shared instance in a static field, and tapping the content layout dismisses whichever dialog
 * that field holds.
 */
package cn.beldeza.book.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.beldeza.book.R;

public class LoadingDialog extends Dialog {
    /**
     * Holds the last dialog made by showLoading. It is not cleared on dismiss, so later
     * dismissLoading calls reach the same dialog again.
     */
    private static LoadingDialog instance;
    private LinearLayout contentLayout;
    private ImageView animView;

    /**
     * Kept for the drawable lookup in onCreate.
     */
    private Context context;
    private boolean translucent = true;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public LoadingDialog(Context context, boolean translucent, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        super(context, R.style.loadingDlg);
        this.context = context;

        this.translucent = translucent;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dlg_loading);
        // Stretches the window to fill the screen in both directions, so the content layout's
        // margins decide where the visible area sits.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        animView = (ImageView) findViewById(R.id.imgAnim);
        contentLayout = (LinearLayout) findViewById(R.id.llContent);

        // The drawable must be an AnimationDrawable for the cast below to succeed, and it is
        // started as soon as the dialog is created.
        animView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.anim_loading_frame));
        ((AnimationDrawable) animView.getDrawable()).start();

        // The cast requires llContent's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        contentLayout.setLayoutParams(lp);

        if (translucent) {
            // "#88000000" is black with partial alpha, so the screen behind shows through dimmed.
            contentLayout.setBackgroundColor(Color.parseColor("#88000000"));
        } else {
            contentLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the shared instance, which is normally this dialog but may not be if
                // it was built through the constructor directly.
                if (instance != null) {
                    instance.dismiss();
                }
            }
        });
    }

    public static void showLoading(Context context) {
        // An earlier dialog still showing is dismissed before the stored reference is replaced.
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
        // Always uses the translucent background and zero margins.
        instance = new LoadingDialog(context, true, 0, 0, 0, 0);
        instance.show();
    }

    public static void dismissLoading() {
        if (instance != null) {
            instance.dismiss();
        }
    }
}
