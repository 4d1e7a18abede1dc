/*
 * Holds an image URL string, a code and an outime string for one donated book, all set by the only
 * constructor.
 */
package cn.beldeza.book.module.bean;

public class DonateBook {
    String imageUrls;
    String code;
    /**
     * Kept as a String, so no date parsing or validation happens in this class.
     */
    String outime;
    public DonateBook(String imageUrls, String code, String outime) {
        this.imageUrls = imageUrls;
        this.code = code;
        this.outime = outime;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOutime() {
        return outime;
    }

    public void setOutime(String outime) {
        this.outime = outime;
    }
}
