/*
 * Wraps one shared location client. startLocation creates the client on first use, sets the
 * listener, applies a high-accuracy option with a 15-second interval, and starts locating.
 * stopLocation pauses the client.
 */
package cn.beldeza.book.utils;

import cn.beldeza.book.App;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public abstract class LocationUtils {
    // 声明AMapLocationClient类对象
    public static AMapLocationClient locationClient = null;
    // 声明AMapLocationClientOption对象
    public static AMapLocationClientOption locationOption = null;

    /**
     * 开始定位
     *
     * @param listener 定位回调监听
     */
    public static void startLocation(AMapLocationListener listener) {
        if (locationClient == null) {
            // 初始化定位
            locationClient = new AMapLocationClient(App.getContext());
        }
        // 设置定位回调监听
        locationClient.setLocationListener(listener);
        // 初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 此方法为每隔固定时间会发起一次定位请求
        locationOption.setInterval(15 * 1000);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public static void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation( );
        }
    }
    /**
     * 销毁定位
     */
    public static void destroyLocation()
    {
        // Clearing both fields lets a later startLocation build a new client. Calling stop or
        // destroy when there is no client does nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
}
