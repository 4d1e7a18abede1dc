/*
 * Shows the receiver's name, phone and address for a waybill in a popup built on
 * BasePopups.BasePopup. The fields are filled in the constructor from the view that
 * createPopupView inflated, and the confirm row dismisses the popup. The base handles the
 * dismiss-on-click view and the view to animate through the overrides below.
 */
package cn.beldeza.book.widget.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import cn.beldeza.book.R;

/**
 * 运单信息popup: the receiver, phone and address to write on the waybill, with a confirm row
 * that closes it.
 */
public class WaybillInfoPopup extends BasePopups.BasePopup {

    /**
     * Set only in createPopupView. The text fields, the OK row and the animated view are all
     * looked up inside it.
     */
    private View popupView;

    public WaybillInfoPopup(Activity context, String name, String phone, String address) {
        // The base constructor must already have called createPopupView, because the lines that
        // follow read popupView and only that method sets it.
        super(context);
        ((TextView) popupView.findViewById(R.id.tv_waybill_name)).setText(name);
        ((TextView) popupView.findViewById(R.id.tv_waybill_phone)).setText(phone);
        ((TextView) popupView.findViewById(R.id.tv_waybill_address)).setText(address);
        popupView.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected Animation createShowAnimation() {
        // No show animation is supplied by this class.
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return getDefaultClickToDismissView();
    }

    @Override
    public View createPopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_waybill_info, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        // The view with id ll in popup_waybill_info is the one handed to the base as the view to
        // animate.
        return popupView.findViewById(R.id.ll);
    }
}
