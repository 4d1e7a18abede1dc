/*
 * Holds process-wide UI and session state as mutable static fields that any screen reads and
 * writes directly. Nothing here saves them, so they go back to these defaults when the process
 * restarts.
 */
package cn.beldeza.book.utils;

import cn.beldeza.book.module.bean.Area;
import cn.beldeza.book.module.bean.Region;

import java.util.List;

public class AppConfig {
    /**
     * rootRegion and areaList start as null and stay null until some caller assigns them, so
     * readers must allow for null.
     */
    public static String regionName = "";
    public static Region rootRegion;
    public static List<Area> areaList;
    public static int currentPage = 1;
    public static int sortMode = 0;
    public static int viewMode = 0;
    public static int fontSizeIndex = 0;// 字体大小索引
    public static boolean nightMode = false;
    public static String accountToken = "";
    public static int userStatus = 0;
    public static String nickname = "";
    public static String avatarUrl = "";
    public static int readingMode = 1;
    public static boolean soundEnabled = true;
    public static int brightnessLevel = 0;
    public static boolean notifyEnabled = true;
    public static boolean autoSync = true;
    public static boolean pageTurnAnim = true;
    public static boolean showTips = true;
    public static int downloadState = 0;
    public static String addrTipSuffix = "";// 送书上门地址页的提示
    public static String deliveryRemark = "";// 配送方式页的提示
    public static boolean autoLocate = true;
    public static boolean locationChecked = false;
    public static boolean cityChanged = false;
    public static int cityIndex = 0;
    public static int sexIndex = 0;// 性别：0 男，1 女，2 保密
    public static int editMode = 0;// 书房：0 浏览，1 管理（选择图书）
    public static boolean drawerOpened = false;// 书房侧栏是否打开
    public static int bookPicFlag = 0;// 手动录入是否已拍图书照片
    public static int backPressState = 0;// 1 时书柜页消费返回键
}
