// Stand-in for the AMap location SDK (com.amap.api.location, no location service here): the location callback.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
