/*
 * Runs a single high-accuracy location request with the AMap client and reports the outcome. On
 * success the city name is posted as a String on the default EventBus, and the view is then told
 * to show success. A non-zero error code shows the view's error state and logs the code and
 * message. A null location is ignored.
 */
package cn.beldeza.book.module.activity.Loaction;

import android.util.Log;

import cn.beldeza.book.App;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.greenrobot.eventbus.EventBus;

public class LocationPresenter extends LocationContract.BaseLocationPresenter {
    public AMapLocationClient locationClient = null;
    /**
     * Built when the presenter is constructed, but it reads view only when a result arrives, after
     * the constructor has set it. Error code 0 means success; replace removes every 市 character in
     * the city name, not only a trailing one.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        String city = amapLocation.getCity().replace("市","");
                        Log.e("6不6", "location Error, ErrCode:"
                                + city);
                        EventBus.getDefault().post(city);
                        view.showLocationSuccess();
                    } else {
                        //定位失败
                        view.showLocationError();
                        Log.v("6不6", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        };
    /**
     * 定位参数
     */
    public AMapLocationClientOption locationOption = null;


    LocationContract.LocationView view;

    public LocationPresenter(LocationContract.LocationView view) {
        this.view = view;
    }

    /**
     * Each call creates a new client and option set, attaches the shared listener, and asks for a
     * single fix rather than continuous updates.
     */
    @Override
    void startLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(App.getContext());
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(true);//单次定位
        locationOption.setOnceLocationLatest(true);

        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }
}
