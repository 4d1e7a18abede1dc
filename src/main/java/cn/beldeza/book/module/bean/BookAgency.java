/*
 * Holds one library with its id, name, city code, book list and a checked flag for selection.
 */
package cn.beldeza.book.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图书提供者（图书馆）及其图书，Serializable以便列表通过Intent传递，且Book和Order会被序列化
 */
public class BookAgency implements Serializable {

    private String libraryId = "";//图书馆编号
    private String name = "";//图书馆名称
    private String cityCode = "";//所在城市码
    /**
     * Starts null. Serializing this object succeeds only if the list set here and every Book in it
     * are Serializable too; otherwise Java throws NotSerializableException.
     */
    private List<Book> books = null;//图书列表
    /**
     * Mutable through setChecked, so selection state travels with the object.
     */
    private boolean checked = false;//是否选中

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public List<Book> getBooks() {
        return books;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
