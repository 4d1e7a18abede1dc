/*
 * Pairs a book name with an image URL string, both supplied by the only constructor and
 * replaceable later through the setters.
 */
package cn.beldeza.book.module.bean;

public class BookRecommend {
    String bookName;
    String imagesUrls;

    public BookRecommend(String bookName, String imagesUrls) {
        this.bookName = bookName;
        this.imagesUrls = imagesUrls;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getImagesUrls() {
        return imagesUrls;
    }

    public void setImagesUrls(String imagesUrls) {
        this.imagesUrls = imagesUrls;
    }
}
