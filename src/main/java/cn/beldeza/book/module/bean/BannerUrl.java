/*
 * Holds one home banner's image address, link and title. Each defaults to an empty string, so an
 * Intent receiver gets "" rather than null unless a setter stored null.
 */
package cn.beldeza.book.module.bean;

import java.io.Serializable;

/**
 * 首页轮播图，Serializable以便通过Intent传给BannerUrlActivity
 */
public class BannerUrl implements Serializable {

    private String img = "";//图片地址
    private String url = "";//链接地址
    private String title = "";//标题

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
