/*
 * Holds one city's name, code, status and coordinates as public fields with accessors. It does not
 * implement Serializable, so it cannot be passed as a Serializable extra.
 */
package cn.beldeza.book.module.bean;

import java.util.List;

/**
 * 城市数据
 */
public class City {

    public String city = "";//名称
    public String code = "";//城市码
    public int status = 0;//状态（同Province的状态值）
    /**
     * The coordinates are Strings, so they must be parsed before use as numbers.
     */
    public String latitude = "";//纬度
    public String longitude = "";//经度
    /**
     * Has no accessor and no initializer, so it stays null unless code assigns the field directly.
     */
    public List<Area> areaList;//区县列表

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
