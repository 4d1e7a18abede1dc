/*
 * Wraps a list of City objects; the list is null until setCityList is called.
 */
package cn.beldeza.book.module.bean;

import java.util.List;

/**
 * 城市列表（已开放/即将开放的城市）
 */
public class CityList {

    private List<City> cityList;

    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }
}
