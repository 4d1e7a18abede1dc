/*
 * A full-screen loading dialog like LoadingDialog, built on the view_dlg_wrap_loading layout,
 * whose content layout sits in a RelativeLayout. Its translucent option gives a fully transparent
 * background. The static showLoading and dismissLoading methods share one instance, and tapping
 * the content layout dismisses whichever dialog that field holds.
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
import android.widget.RelativeLayout;

import cn.beldeza.book.R;

public class WrapLoadingDialog extends Dialog {
    /**
     * Holds the last dialog made by showLoading. It is not cleared on dismiss, so later
     * dismissLoading calls reach the same dialog again.
     */
    private static WrapLoadingDialog instance;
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

    public WrapLoadingDialog(Context context, boolean translucent, int marginLeft, int marginTop, int marginRight, int marginBottom) {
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
        setContentView(R.layout.view_dlg_wrap_loading);
        // Stretches the window to fill the screen, so the content layout's margins decide where
        // the visible area sits.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        animView = (ImageView) findViewById(R.id.imgAnim);
        contentLayout = (LinearLayout) findViewById(R.id.llContent);

        // The drawable must be an AnimationDrawable for the cast below to succeed, and it starts
        // as soon as the dialog is created.
        animView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.anim_loading_frame));
        ((AnimationDrawable) animView.getDrawable()).start();

        // The cast requires llContent's parent to be a RelativeLayout, which differs from
        // LoadingDialog's layout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        contentLayout.setLayoutParams(lp);

        if (translucent) {
            // "#00000000" has zero alpha, so only the animation is seen over the screen behind.
            contentLayout.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            contentLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the shared instance, which is normally this dialog but may not be if
                // it was built through the constructor directly.
                if (WrapLoadingDialog.instance != null) {
                    WrapLoadingDialog.instance.dismiss();
                }
            }
        });
    }

    public static void showLoading(Context context) {
        // This always passes translucent as false, so dialogs shown this way get the white
        // background. An earlier dialog still showing is dismissed before the stored reference
        // is replaced.
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
        instance = new WrapLoadingDialog(context, false, 0, 0, 0, 0);
        instance.show();
    }

    public static void dismissLoading() {
        // Dismisses the last dialog shown through showLoading. If none was ever shown, it does
        // nothing.
        if (instance != null) {
            instance.dismiss();
        }
    }
}
