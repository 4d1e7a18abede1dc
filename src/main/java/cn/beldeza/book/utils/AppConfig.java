package cn.beldeza.book.utils;

import cn.beldeza.book.module.bean.Area;
import cn.beldeza.book.module.bean.Region;

import java.util.List;

public class AppConfig {
    public static String regionName = "";
    public static Region region;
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
}
