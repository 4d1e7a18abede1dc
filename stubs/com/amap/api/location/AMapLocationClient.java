// Stand-in for the AMap location SDK (com.amap.api.location, no location service here): reports the place a setting names.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * startLocation delivers one fix, with error code 0, to the listener on the main thread: the place
 * that the system property "amap.location" names as "city,latitude,longitude", by default 济南市 at
 * 36.651216,117.120098. The options change nothing; stopLocation and onDestroy drop a fix not yet
 * delivered.
 */
public class AMapLocationClient {
    public static final String PROPERTY_LOCATION = "amap.location";
    private static final String DEFAULT_LOCATION = "济南市,36.651216,117.120098";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        handler.removeCallbacks(deliver);
        listener = null;
    }

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(readLocation());
            }
        }
    };

    private static AMapLocation readLocation() {
        String[] parts = System.getProperty(PROPERTY_LOCATION, DEFAULT_LOCATION).split(",");
        AMapLocation location = new AMapLocation("lbs");
        location.setCity(parts[0].trim());
        location.setLatitude(Double.parseDouble(parts[1].trim()));
        location.setLongitude(Double.parseDouble(parts[2].trim()));
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
