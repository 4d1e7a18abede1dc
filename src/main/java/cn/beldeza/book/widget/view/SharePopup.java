/*
 * Builds a full-width PopupWindow at the bottom of the activity with four share targets and an
 * empty area above them. Tapping a target reports the share SDK's platform name to the
 * ShareListener, and tapping the empty area closes the popup. The popup stays open after a target
 * is chosen, so the listener decides whether to call dismiss. The content slides up when the views
 * are set up in the constructor, and show must be called to display it.
 */
package cn.beldeza.book.widget.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.beldeza.book.R;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class SharePopup implements View.OnClickListener
{
    private Activity activity;
    private PopupWindow popupWindow = null;
    private LinearLayout contentLayout;
    private LinearLayout wechatButton, qqButton, qzoneButton, momentsButton;
    private View nullArea;
    private View popupContentView;

    private ShareListener listener;

    public SharePopup(Context activity, ShareListener listener)
    {
        // The context is cast to Activity, so passing any other Context throws ClassCastException
        // here.
        this.activity = (Activity) activity;
        this.listener = listener;
        initViews();
    }

    private void initViews()
    {
        popupContentView = LayoutInflater.from(activity).inflate(R.layout.popup_share, null, false);
        if (popupWindow == null)
        {
            // The final true makes the window focusable, so it receives key events such as back.
            popupWindow = new PopupWindow(popupContentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // An empty BitmapDrawable gives the window a transparent background. PopupWindow needs a
        // background set for outside touches to dismiss it on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        
        qqButton = (LinearLayout) popupContentView.findViewById(R.id.llQQ);
        qqButton.setOnClickListener(this);
        qzoneButton = (LinearLayout) popupContentView.findViewById(R.id.llQzone);
        qzoneButton.setOnClickListener(this);
        wechatButton = (LinearLayout) popupContentView.findViewById(R.id.llWeChat);
        wechatButton.setOnClickListener(this);
        momentsButton = (LinearLayout) popupContentView.findViewById(R.id.llWechatMoments);
        momentsButton.setOnClickListener(this);

        nullArea = popupContentView.findViewById(R.id.vNull);
        nullArea.setOnClickListener(this);

        contentLayout = (LinearLayout) popupContentView.findViewById(R.id.llContent);

        startEnterAnimation();
    }

    public void show()
    {
        // The popup is anchored to the activity's content root at the bottom, with no offset.
        popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss()
    {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.vNull:
                dismiss();
                break;
            case R.id.llQQ:
                if (listener != null)
                    listener.onPlatformSelected(QQ.NAME);
                break;
            case R.id.llQzone:
                if (listener != null)
                    listener.onPlatformSelected(QZone.NAME);
                break;
            case R.id.llWeChat:
                if (listener != null)
                    listener.onPlatformSelected(Wechat.NAME);
                break;
            case R.id.llWechatMoments:
                if (listener != null)
                    listener.onPlatformSelected(WechatMoments.NAME);
                break;
        }
    }

    private void startEnterAnimation()
    {
        // Moves the content layout from 880 pixels below its place up to its place over 500 ms.
        // fillAfter keeps it at the end position.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 880, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        contentLayout.startAnimation(animation);
    }

    /**
     * Receives the NAME constant of the chosen share platform.
     */
    public interface ShareListener
    {
        void onPlatformSelected(String platformName);
    }
}
