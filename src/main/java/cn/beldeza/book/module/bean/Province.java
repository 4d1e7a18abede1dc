/*
 * A public-field holder for a province, with a name, a code, a status taken from the three Status
 * constants, and its cities.
 */
package cn.beldeza.book.module.bean;

import java.util.List;

/**
 * 省份数据
 *
 */
public class Province {

    public static final int StatusOpened = 1;//已开放
    public static final int StatusSoon = 2;//即将开放
    public static final int StatusUnknown = 3;//未知状态

    /**
     * Has no initializer and starts as null, so code iterating it must check for null first.
     */
    public List<City> cityList;
    public String name = "";//名称
    public String code = "";//省份码
    public int status = 0;//状态
}
