/*
 * Holds one search category: an icon resource id, a name and the keyword used for searching.
 */
package cn.beldeza.book.module.bean;

import java.io.Serializable;

/**
 * 分类找书的分类：图标、名称和搜索关键字，Serializable以便通过Intent传递
 */
public class SearchPicAndName implements Serializable {

    /**
     * An Android resource id. Such ids can change between builds, so it should not be stored long
     * term.
     */
    private int icon = 0;//图标资源id
    private String iconName = "";//分类名称
    private String keyWord = "";//搜索关键字

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
