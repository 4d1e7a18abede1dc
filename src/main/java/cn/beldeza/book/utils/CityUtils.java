/*
 * Turns device locations into a city name and classifies a City against cached city lists. The
 * location listener passes each fix through resolveCityName, which reverse-geocodes it with the
 * static geocoder, and stores any non-empty result in the static city field. The geocoder must be
 * assigned before any callback arrives. matchCity checks a City's name against the opened list and
 * then the coming-soon list from AppPrefs, sets status 1, 2 or 3, and copies the code of the
 * matching entry.
 */
package cn.beldeza.book.utils;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import cn.beldeza.book.module.bean.City;

import java.io.IOException;
import java.util.List;

public class CityUtils {
    public static String city;
    private static Geocoder geocoder;

    /**
     * lastCity lives inside the anonymous listener and keeps the last resolved name between
     * callbacks. city is overwritten only by non-empty names.
     */
    private static final LocationListener locationListener = new LocationListener() {
        //如果位置发生变化,重新定位
        String lastCity;

        public void onLocationChanged(Location location) {
            lastCity = resolveCityName(location);
            if (lastCity != null && lastCity.length() != 0) city = lastCity;
        }

        public void onProviderDisabled(String provider) {
            // A disabled provider geocodes with no location, so resolveCityName queries the
            // coordinates 0,0.
            lastCity = resolveCityName(null);
            if (lastCity != null && lastCity.length() != 0) city = lastCity;
        }

        //provider被enable时触发此函数，比如GPS被打开
        public void onProviderEnabled(String provider) {

        }

        //provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

    };

    private static String resolveCityName(Location location) {

        String cityName = "";
        List<Address> addList = null;
        double latitude = 0;
        double longitude = 0;

        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } else {
            System.out.println("我累个擦");
            System.out.println("无法获取地理信息");
        }

        try {
            // A failed lookup leaves addList null, and the method then returns an empty string.
            addList = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (addList != null && addList.size() > 0) {
            // With maxResults set to 1 there is at most one address. A null locality is appended
            // as the text "null".
            for (int i = 0; i < addList.size(); i++) {
                //返回一个城市
                cityName += addList.get(i).getLocality();
            }
            // The last character is removed, so a locality of 北京市 gives 北京.
            if (cityName.length() != 0)
                cityName = cityName.substring(0, cityName.length() - 1);
        }
        return cityName;
    }

    public static void matchCity(City city) {
        if (city != null) {

            //开放城市
            if (AppPrefs.getCityOpened() != null && AppPrefs.getCityOpened().getCityList() != null && AppPrefs.getCityOpened().getCityList().size() > 0) {
                for (int i = 0; i < AppPrefs.getCityOpened().getCityList().size(); i++) {
                    City temp = AppPrefs.getCityOpened().getCityList().get(i);
                    // Matching is containment in either direction, so 北京 and 北京市 match each other.
                    // The first matching entry in list order wins.
                    if (temp.getCity().contains(city.getCity()) || city.getCity().contains(temp.getCity())) {
                        city.setStatus(1);
                        city.setCode(temp.getCode());
                        return;
                    }
                }
            }

            //敬请期待城市
            if (AppPrefs.getCitySoon() != null && AppPrefs.getCitySoon().getCityList() != null && AppPrefs.getCitySoon().getCityList().size() > 0) {
                for (int i = 0; i < AppPrefs.getCitySoon().getCityList().size(); i++) {
                    City temp = AppPrefs.getCitySoon().getCityList().get(i);
                    if (temp.getCity().contains(city.getCity()) || city.getCity().contains(temp.getCity())) {
                        city.setStatus(2);
                        city.setCode(temp.getCode());
                        return;
                    }
                }
            }

            // Status 3 means the name matched neither list. A null City is left untouched.
            city.setStatus(3);
        }
    }
}
