/*
 * Describes one home-menu entry: a display name, a local image resource id, an optional image URL
 * and a flag identifying the entry.
 */
package cn.beldeza.book.module.bean;

public class MainMenus {
    /**
     * The eight menu codes are consecutive, 1000 to 1007, and are meant to go in the flag field so
     * a click handler can tell entries apart.
     */
    public static final int mMScan = 1000;//扫一扫
    public static final int mMChild = 1001;//儿童书籍
    public static final int mMBorrow = 1002;//我要借书
    public static final int mMCategory = 1003;//图书分类
    public static final int mMActive = 1004;//活动
    public static final int mMDonate = 1005;//图书赠予
    public static final int mMBuy = 1006;//购书
    public static final int mMOrder = 1007;//订单

    private String Name;
    private String imagesUrl;
    /**
     * An int resource id for a bundled image, kept separately from imagesUrl; neither field
     * overrides the other here.
     */
    private int imageLocal;
    private int flag;

    /**
     * imagesUrl is not a constructor parameter and is set to "", so getImagesUrl returns "" rather
     * than null until setImagesUrl is called.
     */
    public MainMenus(String name, int imageLocal, int flag) {
        this.Name = name;
        this.imageLocal = imageLocal;
        this.flag = flag;
        this.imagesUrl = "";
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public int getImageLocal() {
        return imageLocal;
    }

    public void setImageLocal(int imageLocal) {
        this.imageLocal = imageLocal;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

}
