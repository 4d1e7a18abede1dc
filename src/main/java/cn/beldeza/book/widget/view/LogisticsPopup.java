/*
 * Shows a block of logistics text supplied by the caller in a popup, which closes when the confirm
 * row is tapped or through the base class's default dismiss view.
 */
package cn.beldeza.book.widget.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldeza.book.R;

/**
 * 物流信息popup
 */

public class LogisticsPopup extends BasePopups.BasePopup {

    private View popupView;
    String info = "";
    public LogisticsPopup(Activity context, Object obj) {
        super(context);
        // obj must be a String for this cast to succeed, and it must not be null, since initViews
        // calls trim on it.
        info = (String) obj;
        initViews();
    }

    private void initViews() {
        LinearLayout llConfirm = (LinearLayout) popupView.findViewById(R.id.ll_confirm);

        ((TextView)popupView.findViewById(R.id.tv_remain)).setText("\t\t" + info.trim());
        llConfirm.setOnClickListener(confirmClickListener);
    }



    @Override
    protected Animation createShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        // Uses the base class's default view, so tapping it closes the popup.
        return getDefaultClickToDismissView();
    }

    @Override
    public View createPopupView() {
        popupView = LayoutInflater.from(getContext())
                .inflate(R.layout.popup_logistics_info, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.ll);
    }




    /**
     * 点击监听
     */
    View.OnClickListener confirmClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_confirm:
                    // The confirm row is the only view given this listener.
                    dismiss();
                    break;
            }
        }
    };
}
