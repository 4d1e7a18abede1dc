/*
 * Offers navigation options in a popup. The way row is always shown, while the Baidu and Gaode
 * rows are made visible only when CommonUtils reports that app as installed. Tapping a row passes
 * that row's view to MapStyleListener and closes the popup, so the caller tells the choices apart
 * by comparing views.
 */
package cn.beldeza.book.widget.view;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.utils.CommonUtils;

/**
 * 地图导航方式选择popup
 */

public class MapStylePopup extends BasePopups.BasePopup {

    private View popupView;

    private LinearLayout llWay;
    private LinearLayout llBaiduMap;
    private LinearLayout llGaodeMap;
    private View divider;

    private MapStyleListener listener;
    public interface MapStyleListener{
        /**
         * Receives one of the popup's row views, never a new object.
         */
        void onStyleSelected(View way);
    }
    public MapStylePopup(Activity context, MapStyleListener listener) {
        super(context);
        super.setDismissWhenTouchOutside(true);
        this.listener = listener;
        // The rows must be looked up before their visibility is adjusted below.
        initViews();

        if(CommonUtils.MapAppUtils.isBaiduMapInstalled(App.getContext()))
            llBaiduMap.setVisibility(View.VISIBLE);
        if (CommonUtils.MapAppUtils.isAutoNaviInstalled(App.getContext()))
            llGaodeMap.setVisibility(View.VISIBLE);
        // The divider is hidden unless both apps are installed. For example, with only Baidu
        // installed the divider is GONE, and with both installed it keeps its layout visibility.
        if (!CommonUtils.MapAppUtils.isBaiduMapInstalled(App.getContext()) ||
                !CommonUtils.MapAppUtils.isAutoNaviInstalled(App.getContext()))
            divider.setVisibility(View.GONE);
        Log.d("MapStylePopup",CommonUtils.MapAppUtils.isAutoNaviInstalled(App.getContext())+"");

    }

    private void initViews() {

        llWay = (LinearLayout) popupView.findViewById(R.id.llWay);
        llWay.setOnClickListener(clickListener);

        llBaiduMap = (LinearLayout) popupView.findViewById(R.id.llBaiduMap);
        llBaiduMap.setOnClickListener(clickListener);

        llGaodeMap = (LinearLayout) popupView.findViewById(R.id.llGaodeMap);
        llGaodeMap.setOnClickListener(clickListener);

        divider = popupView.findViewById(R.id.view);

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
                .inflate(R.layout.popup_map_style, null);

        return popupView;
    }

    @Override
    public View getAnimaView() {
        return null;
    }

    @Override
    public void showPopupWindow(View anchor) {
        super.showPopupWindow(anchor);
    }

    /**
     *      点击回调事件处理
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.llWay:
                    // The listener is called without a null check, so one must be supplied. Each
                    // case reports the clicked row and then closes the popup.
                    listener.onStyleSelected(llWay);
                    dismiss();
                    break;

                case R.id.llBaiduMap:
                    listener.onStyleSelected(llBaiduMap);
                    dismiss();
                    break;

                case R.id.llGaodeMap:
                    listener.onStyleSelected(llGaodeMap);
                    dismiss();
                    break;
            }
        }
    };
}
