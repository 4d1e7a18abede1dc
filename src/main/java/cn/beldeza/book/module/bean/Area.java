package cn.beldeza.book.module.bean;

/**
 * 城市(区域)数据
 *
 */
public class Area {
    public static final int StatusOpened = 1;//已开放
    public static final int StatusSoon = 2;//即将开放
    public static final int StatusUnknown = 3;//未知状态

    public String name = "";//名称
    public String code = "";//城市码
    /**
     * Defaults to 0, which matches none of the Status constants above.
     */
    public int status = 0;//状态
}
